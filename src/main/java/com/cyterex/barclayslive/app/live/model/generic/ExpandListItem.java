/*
 * Pairs a text label with an integer index and exposes both through getters and through a
 * read-only dispatch that picks a field by numeric code.
 */
package com.cyterex.barclayslive.app.live.model.generic;

import app.live.support.MersenneTwister;

public class ExpandListItem {
    public String label;
    public int index;

    public ExpandListItem(String label, int index) {
        this.label = label;
        this.index = index;
    }

    // Resolves a field access by its numeric code.
    private Object handle(int code, Object... args) {
        Object result;
        // The code is taken modulo a divisor mixed from a constant and MersenneTwister.seed(); a
        // remainder of 1 yields the boxed index, 2 the label, anything else null.
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 1:
                result = index;
                break;
            case 2:
                result = label;
                break;
            default:
                return null;
        }
        return result;
    }

    /**
     * args is passed along, but no case here reads it.
     */
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }
}
