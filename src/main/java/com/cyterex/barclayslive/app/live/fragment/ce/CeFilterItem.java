/*
 * Filter entry that extends FilterItem with four extra read-only strings, set once in the
 * constructor. Each getter sends a fixed id to the router, whose remainder against a runtime key
 * selects the field to return.
 */
package com.cyterex.barclayslive.app.live.fragment.ce;

import com.cyterex.barclayslive.sdk.search.FilterItem;

import app.live.support.MersenneTwister;

public class CeFilterItem extends FilterItem {
    public final String category;
    public final String description;
    public final String label;
    public final String value2;

    // Picks the field by the remainder of the id against a runtime key; other ids go to the parent.
    private Object handle(int op, Object... args) {
        int selector = op % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (selector) {
            case 1:
                return this.value2;
            case 2:
                return this.description;
            case 3:
                return this.label;
            case 4:
                return this.category;
            default:
                // The parent receives the remainder, not the original id, so its own cases must
                // match remainders.
                return super.dispatch(selector, args);
        }
    }

    public CeFilterItem(String name, String value, String value2, String label, String description, String category) {
        // name and value go to FilterItem; the other four are kept only in this class.
        super(name, value);
        this.value2 = value2;
        this.label = label;
        this.description = description;
        this.category = category;
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }

    public String getValue2() {
        return (String) handle(474870);
    }

    public String getDescription() {
        return (String) handle(144266);
    }

    public String getLabel() {
        return (String) handle(222410);
    }

    public String getCategory() {
        return (String) handle(168312);
    }
}
