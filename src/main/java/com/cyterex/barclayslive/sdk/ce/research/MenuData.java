/*
 * Groups a parsed menu response's title, root Menu and two TreeNode lists, items and extras, which
 * MenuParser fills in. The getters pass an id to lookup, which chooses a field by that id's
 * remainder against a divisor mixed from MersenneTwister.nextInt(). lookup returns null on no
 * match.
 */
package com.cyterex.barclayslive.sdk.ce.research;

import app.live.support.MersenneTwister;
import app.live.support.TreeNode;

import java.util.List;

public class MenuData {

	public String title;
	/**
	 * menu has no case in lookup and can be read only as a field.
	 */
	public Menu menu;
	public List<TreeNode> items;
	public List<TreeNode> extras;

	public String getTitle() { return (String) lookup(192355); }

	public Object dispatch(int id, Object... args) { return lookup(id, args); }

	public List<TreeNode> getExtras() { return (List<TreeNode>) lookup(1); }

	public List<TreeNode> getItems() { return (List<TreeNode>) lookup(498915); }

	private Object lookup(int id, Object... args) {
		switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 1: return extras;
			case 2: return items;
			case 3: return title;
		}
		return null;
	}
}
