/*
 * Analyst entry in a multi-part section, usable as a SectionableItem; isEnabled and getLabel both
 * go through dispatchInternal with fixed codes.
 */
package com.cyterex.barclayslive.sdk.magazine;

import com.cyterex.barclayslive.sdk.util.SectionableItem;

import app.live.support.MersenneTwister;

public class MultiPartAnalyst implements SectionableItem {

    /**
     * description and summary start as empty strings rather than null, while title starts null.
     */
    public String description = new String();
    public String title;
    public String summary = new String();

    /**
     * Case 6006 answers false and case 6010 returns description; every other remainder gives null.
     */
    private Object dispatchInternal(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 6006:
                return Boolean.valueOf(false);
            case 6010:
                return this.description;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return dispatchInternal(i, args);
    }

    @Override
    public boolean isEnabled() {
        return ((Boolean) dispatchInternal(162292, new Object[0])).booleanValue();
    }

    @Override
    public String getLabel() {
        return (String) dispatchInternal(372681, new Object[0]);
    }
}
