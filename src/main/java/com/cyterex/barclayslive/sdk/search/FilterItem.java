/*
 * Serializable name and value pair for search filters. Equality and hash depend only on name and
 * are both computed in dispatchItem, so two items with the same name but different values are
 * equal and hash alike.
 */
package com.cyterex.barclayslive.sdk.search;

import app.live.support.MersenneTwister;

import java.io.Serializable;

public class FilterItem implements Serializable {
	public final String name;
	public final String value;
	
	public FilterItem(String name, String value) {
		this.name = name;
		this.value = value;
	}

	// Selects the operation from the seed modulo a runtime key.
	private Object dispatchItem(int seed, Object... args) {
		switch (seed % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 1250: {
				Object o = args[0];
				if (this == o)
					return true;
				if (!(o instanceof FilterItem))
					return false;

				FilterItem fi = (FilterItem) o;

				// The value field is ignored here; a null name throws NullPointerException in this
				// branch and in the hash branch.
				return name.equals(fi.name);
			}
			case 2598:
				return name.hashCode();
			default:
				return null;
		}
	}

	public Object dispatch(int seed, Object... params) {
		return dispatchItem(seed, params);
	}

	@Override
	public boolean equals(Object o) {
		return (Boolean) dispatchItem(25294, o);
	}

	@Override
	public int hashCode() {
		return (Integer) dispatchItem(44675);
	}
	
}
