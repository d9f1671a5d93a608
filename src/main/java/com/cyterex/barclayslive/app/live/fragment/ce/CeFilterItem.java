package com.cyterex.barclayslive.app.live.fragment.ce;

import com.cyterex.barclayslive.sdk.search.FilterItem;

import app.live.support.MersenneTwister;

public class CeFilterItem extends FilterItem {
    public final String category;
    public final String description;
    public final String label;
    public final String value2;

    // Picks the field by the remainder of the id against a runtime key; other ids go to the parent.
    private Object handle(int i, Object... objArr) {
        int i2 = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (i2) {
            case 1:
                return this.value2;
            case 2:
                return this.description;
            case 3:
                return this.label;
            case 4:
                return this.category;
            default:
                return super.dispatch(i2, objArr);
        }
    }

    public CeFilterItem(String str, String str2, String str3, String str4, String str5, String str6) {
        super(str, str2);
        this.value2 = str3;
        this.label = str4;
        this.description = str5;
        this.category = str6;
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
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
