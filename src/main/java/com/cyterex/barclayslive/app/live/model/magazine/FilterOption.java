/*
 * Describes one selectable filter choice as a value, a display label and a selected flag, all
 * public and also reachable through getters, setters and a numeric-code dispatch.
 */
package com.cyterex.barclayslive.app.live.model.magazine;

import app.live.support.MersenneTwister;

public class FilterOption {
    public String value;
    public String label;
    public boolean selected;

    public FilterOption(String value, String label, boolean selected) {
        this.value = value;
        this.label = label;
        this.selected = selected;
    }

    // Resolves a field access by its numeric code.
    private Object handle(int code, Object... args) {
        Object result = null;
        // Remainders 1 to 3 read value, label and boxed selected; 4 writes value, 5 writes
        // selected and 6 writes label, so write codes do not follow the read order; writes return
        // null.
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 1:
                result = value;
                break;
            case 2:
                result = label;
                break;
            case 3:
                result = selected;
                break;
            case 4:
                value = (String) args[0];
                break;
            case 5:
                // A null or non-Boolean args[0] throws here on unboxing or the cast.
                selected = (Boolean) args[0];
                break;
            case 6:
                label = (String) args[0];
                break;
            default:
                return null;
        }
        return result;
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getValue() {
        return value;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
