/*
 * Holds one node of a menu tree in public fields that MenuParser fills, with children holding the
 * nested menus. The getters and dispatch pass a numeric id to lookup. lookup picks a field by the
 * remainder of that id against 0x83c49a4c XOR the next MersenneTwister.nextInt() value, and
 * returns null when no case matches.
 */
package com.cyterex.barclayslive.sdk.ce.research;

import app.live.support.MersenneTwister;

import java.util.List;

public class Menu {

	public String label;
	public String code;
	public String url;
	public String title;
	public String subtitle;
	public String description;
	public int order;
	/**
	 * label, code, url, children and lastModified have no case in lookup, so they can be read only
	 * as fields.
	 */
	public List<Menu> children;
	public long lastModified;
	public long version;
	public String iconUrl;

	/**
	 * The cast and unboxing throw if lookup returns null or a value of another type; getOrder
	 * unboxes in the same way.
	 */
	public long getVersion() { return (Long) lookup(480885); }

	public String getDescription() { return (String) lookup(372683); }

	public int getOrder() { return (Integer) lookup(516949); }

	public String getSubtitle() { return (String) lookup(516950); }

	public String getTitle() { return (String) lookup(420772); }

	public String getIconUrl() { return (String) lookup(180336); }

	/**
	 * Accepts any id and returns null when the computed remainder has no case.
	 */
	public Object dispatch(int id, Object... args) { return lookup(id, args); }

	private Object lookup(int id, Object... args) {
		switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 1: return description;
			case 3: return order;
			case 2: return title;
			case 4: return subtitle;
			case 6: return iconUrl;
			case 5: return version;
		}
		return null;
	}
}
