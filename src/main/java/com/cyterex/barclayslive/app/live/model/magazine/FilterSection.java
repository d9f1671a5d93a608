/*
 * Represents a filter group with a title whose body is either a list of FilterOption entries or a
 * single View, depending on which constructor builds it. An expanded flag and an optional click
 * listener travel with it, and every field can be read or written through getters and setters or
 * through the numeric-code dispatch.
 */
package com.cyterex.barclayslive.app.live.model.magazine;

import android.view.View;

import app.live.support.MersenneTwister;

import java.util.List;

public class FilterSection {
    public String title;
    public List<FilterOption> options;
    public View.OnClickListener clickListener;
    public boolean expanded;
    public View view;

    /**
     * In this form view and clickListener start null; the options list is stored by reference, not
     * copied.
     */
    public FilterSection(String title, List<FilterOption> options, boolean expanded) {
        this.title = title;
        this.options = options;
        this.expanded = expanded;
    }

    /**
     * In this form options and clickListener start null.
     */
    public FilterSection(String title, View view, boolean expanded) {
        this.title = title;
        this.view = view;
        this.expanded = expanded;
    }

    // Resolves a field access by its numeric code.
    @SuppressWarnings("unchecked")
    private Object handle(int code, Object... args) {
        Object result = null;
        // Remainders 1 to 5 read title, listener, options, view and boxed expanded; 6 to 10 write
        // title, listener, options, expanded and view from args[0] and return null.
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 1:
                result = title;
                break;
            case 2:
                result = clickListener;
                break;
            case 3:
                result = options;
                break;
            case 4:
                result = view;
                break;
            case 5:
                result = expanded;
                break;
            case 6:
                title = (String) args[0];
                break;
            case 7:
                clickListener = (View.OnClickListener) args[0];
                break;
            case 8:
                // The unchecked cast checks only that args[0] is a List; element types are erased,
                // so a wrong element type fails later, where an entry is read as a FilterOption.
                options = (List<FilterOption>) args[0];
                break;
            case 9:
                // A null or non-Boolean args[0] throws on unboxing or the cast.
                expanded = (Boolean) args[0];
                break;
            case 10:
                view = (View) args[0];
                break;
            default:
                return null;
        }
        return result;
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public View getView() {
        return view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FilterOption> getOptions() {
        return options;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getTitle() {
        return title;
    }

    public void setOptions(List<FilterOption> options) {
        this.options = options;
    }
}
