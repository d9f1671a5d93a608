package com.cyterex.barclayslive.sdk.magazine;

import app.live.support.MersenneTwister;

/**
 * A Barclays MultiPartSectionItem is the heading item of a multi part
 * section. Its heading text is used as the title for the section.
 * 
 */
public class MultiPartSectionItem implements MultiPartItem {
	public final String heading;

	public MultiPartSectionItem(String heading) {
		this.heading = heading;
	}

	// Dispatches a call by its id; used by invoke().
	public Object dispatch(int i, Object... args) {
		switch (i % (0x83c49a4c ^ MersenneTwister.nextKey())) {
		case 6006:
			return true;
		case 6010:
			return heading;
		default:
			return null;
		}
	}

	@Override
	public Object invoke(int i, Object... args) {
		return dispatch(i, args);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public String getHeadingText() {
		return heading;
	}
}
