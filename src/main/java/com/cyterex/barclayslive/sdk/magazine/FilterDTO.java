/*
 * Holds a FilterNode together with a label string; the getters fetch both through
 * dispatchInternal, which picks its branch from a fixed code taken modulo a divisor computed from
 * MersenneTwister.nextInt() on every call.
 */
package com.cyterex.barclayslive.sdk.magazine;

import app.live.support.MersenneTwister;

public class FilterDTO {

    public FilterNode node;
    public String label;

    public FilterDTO(FilterNode node, String label) {
        this.node = node;
        this.label = label;
    }

    /**
     * Case 1 yields the node and case 2 the label; every other remainder gives null.
     */
    private Object dispatchInternal(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                return this.node;
            case 2:
                return this.label;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return dispatchInternal(i, args);
    }

    public FilterNode getNode() {
        return (FilterNode) dispatchInternal(547002, new Object[0]);
    }

    public String getLabel() {
        return (String) dispatchInternal(6013, new Object[0]);
    }
}
