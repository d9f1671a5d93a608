/*
 * A LinearLayout that can keep touch events away from its children behind a single flag. The
 * getter, the setter and onInterceptTouchEvent all pass through one dispatcher that reads or
 * writes that flag.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.live.support.KeyProvider;

public class DisableableLinearLayout extends LinearLayout {
    /**
     * False by default, so the layout behaves like a plain LinearLayout until the flag is set.
     */
    public boolean touchDisabled = false;

    public DisableableLinearLayout(Context context) {
        super(context);
    }

    public DisableableLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DisableableLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // While touches are disabled, all touch events are intercepted so children never see them.
    private Object dispatchLayoutEvent(int code, Object... args) {
        // The case each public method reaches depends on the runtime divisor applied to its fixed
        // code.
        switch (code % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 1:
                return Boolean.valueOf(this.touchDisabled);
            case 2:
                this.touchDisabled = ((Boolean) args[0]).booleanValue();
                return null;
            case 6:
                // The || short-circuits, so while touches are disabled LinearLayout's own
                // intercept logic is never consulted and true is returned; otherwise the default
                // answer is used.
                return Boolean.valueOf(this.touchDisabled || super.onInterceptTouchEvent((MotionEvent) args[0]));
            default:
                return null;
        }
    }

    public Object dispatchCall(int code, Object... args) {
        return dispatchLayoutEvent(code, args);
    }

    public void setTouchDisabled(boolean disabled) {
        dispatchLayoutEvent(426783, Boolean.valueOf(disabled));
    }

    public boolean getTouchDisabled() {
        return ((Boolean) dispatchLayoutEvent(348639, new Object[0])).booleanValue();
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning true makes Android send the gesture to this layout's onTouchEvent and send
        // cancel events to the children.
        return ((Boolean) dispatchLayoutEvent(72138, motionEvent)).booleanValue();
    }
}
