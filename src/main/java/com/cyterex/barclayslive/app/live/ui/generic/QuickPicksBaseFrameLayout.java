/*
 * A FrameLayout with no behavior of its own. Its three constructors pass context, attributes and
 * default style straight to FrameLayout, so it can be inflated from XML.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QuickPicksBaseFrameLayout extends FrameLayout  {

	public QuickPicksBaseFrameLayout(Context context) {
		super(context);
	}

	public QuickPicksBaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QuickPicksBaseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
