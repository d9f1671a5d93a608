/*
 * Models a labelled item with a click listener and an enabled flag; the public fields are also
 * reachable through getters, setters, or a dispatch that reads on remainders 1–3 and writes on
 * 4–6.
 */
package com.cyterex.barclayslive.app.live.model.generic;

import android.view.View;

import app.live.support.MersenneTwister;

public class GroupItem {
	public String label;
	public View.OnClickListener clickListener;
    public boolean enabled;
	public GroupItem(String label, View.OnClickListener clickListener, boolean enabled) {
		this.label = label;
		this.clickListener = clickListener;
        this.enabled = enabled;
	}
	// Resolves a field access by its numeric code.
	private Object handle(int code, Object... args) {
		Object result = null;
		// Remainders 1 to 3 return label, listener and the boxed enabled flag; 4 to 6 assign
		// args[0] to those fields and return null because result stays unset.
		switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
			case 1:
				result = label;
				break;
			case 2:
				result = clickListener;
				break;
			case 3:
				result = enabled;
				break;
			case 4:
				label = (String) args[0];
				break;
			case 5:
				clickListener = (View.OnClickListener) args[0];
				break;
			case 6:
				// A null args[0] throws NullPointerException on unboxing and a non-Boolean throws
				// ClassCastException; every write case needs at least one argument or args[0] is
				// out of bounds.
				enabled = (Boolean) args[0];
				break;
			default:
				return null;
		}
		return result;
	}
	public Object dispatch(int code, Object... args) {
		return handle(code, args);
	}
	public View.OnClickListener getClickListener() {
		return clickListener;
	}
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	public String getLabel() {
		return label;
	}
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
	public void setLabel(String label) {
		this.label = label;
	}
}
