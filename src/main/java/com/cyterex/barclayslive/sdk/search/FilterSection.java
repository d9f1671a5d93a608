/*
 * Holds a filter group's title, items and expanded flag for a search screen. Each setter passes
 * its argument to dispatchSection, whose branch is picked from the seed's remainder by a
 * runtime-derived divisor, and that branch assigns the matching field.
 */
package com.cyterex.barclayslive.sdk.search;

import android.view.View;

import app.live.support.MersenneTwister;

import java.io.Serializable;
import java.util.List;

public class FilterSection implements Serializable {
	public String title;
	public List<FilterItem> items;
	
	/**
	 * Marked transient, so the listener is not serialized and is null after the object is
	 * deserialized.
	 */
	public transient View.OnClickListener clickListener;
	public boolean expanded;
	
	public FilterSection(String title, List<FilterItem> items, boolean expanded) {
		this.title = title;
		this.items = items;
		this.expanded = expanded;
	}
	
	public void setTitle(String title) {
		dispatchSection(516947, title);
	}
	
    // Selects the operation from the seed modulo a runtime key.
    private Object dispatchSection(int seed, Object... args) {
        switch (seed % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                this.title = (String) args[0];
                return null;
            case 2:
                // The caller's list is stored by reference, not copied, so later changes to it
                // show up in this section.
                this.items = (List<FilterItem>) args[0];
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int seed, Object... params) {
        return dispatchSection(seed, params);
    }

	public void setItems(List<FilterItem> items) {
		dispatchSection(180332, items);
	}
}
