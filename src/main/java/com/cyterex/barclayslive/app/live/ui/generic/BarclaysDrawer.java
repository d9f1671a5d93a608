/*
 * A DrawerLayout that, while the start drawer is open, does not intercept touches that land left
 * of the navigation view pager's right edge, so the pager's children receive them; all other
 * touches use the normal drawer handling.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cyterex.live.R;

public class BarclaysDrawer extends DrawerLayout {

	public BarclaysDrawer(Context context) {
		super(context);
	}

	public BarclaysDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarclaysDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The context must be an Activity that contains navigation_view_pager. For example, with a
		// pager 600 px wide, a touch at x = 400 returns false, while one at x = 700 goes to the
		// superclass.
		if (isDrawerOpen(Gravity.START)) {
			Activity context = (Activity) getContext();
			int viewPagerWidth = context.findViewById(R.id.navigation_view_pager).getWidth();
			if (ev.getX() < viewPagerWidth) {
				// Leave touches over the navigation pager to its children.
				return false;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}
}
