/*
 * A ViewPager whose page swiping can be switched off with a public flag. Both touch entry points
 * pass through a dispatcher that forwards to ViewPager only while the flag is set and otherwise
 * reports the event as not handled.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.live.support.KeyProvider;

public class DisableableViewPager extends ViewPager {
    /**
     * A public field that is written directly to change swipe behaviour; both constructors start
     * it true.
     */
    public boolean swipeEnabled;

    public DisableableViewPager(Context context) {
        super(context);
        this.swipeEnabled = true;
    }

    public DisableableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.swipeEnabled = true;
    }

    // Swiping between pages only works while swipeEnabled is set.
    private Object dispatchPagerEvent(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 1:
                return Boolean.valueOf(this.swipeEnabled);
            case 48:
                MotionEvent motionEvent = (MotionEvent) args[0];
                // While swiping is disabled, returning false from intercept leaves the touches
                // with the children, and the pager never starts a page drag.
                return Boolean.valueOf(this.swipeEnabled ? super.onInterceptTouchEvent(motionEvent) : false);
            case 49:
                MotionEvent touchEvent = (MotionEvent) args[0];
                // Returning false means the pager does not consume the event, so a drag on the
                // pager itself does nothing while swiping is disabled.
                return Boolean.valueOf(this.swipeEnabled ? super.onTouchEvent(touchEvent) : false);
            default:
                return null;
        }
    }

    public Object dispatchCall(int code, Object... args) {
        return dispatchPagerEvent(code, args);
    }

    public boolean getSwipeEnabled() {
        // The boolean is boxed by the dispatcher and unboxed here.
        return ((Boolean) dispatchPagerEvent(312573, new Object[0])).booleanValue();
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return ((Boolean) dispatchPagerEvent(456884, motionEvent)).booleanValue();
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return ((Boolean) dispatchPagerEvent(438852, motionEvent)).booleanValue();
    }
}
