/*
 * A RelativeLayout that animates its height between zero and its measured content height. The
 * starting expanded state comes from a styled attribute. When attached to a window, the layout
 * animates once if its visibility disagrees with that state. The animation listeners receive the
 * layout and the direction.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import app.live.support.ResourceIds;
import app.live.support.KeyProvider;
import app.live.support.ExpandableAnimatorListener;
import app.live.support.ExpandableLayoutAnimationListener;

public class ExpandableRelativeLayout extends RelativeLayout {
    /**
     * Read from the styled attribute at index 0 with false as default; the single-argument
     * constructor leaves it false.
     */
    public boolean expanded;

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.expandableLayoutAttrs);
        this.expanded = obtainStyledAttributes.getBoolean(0, false);
        // The TypedArray must be recycled once the value has been read.
        obtainStyledAttributes.recycle();
    }

    private Object dispatchExpandEvent(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 1:
                // Animates the height to the measured content height when hidden, or to zero when visible.
                int duration = ((Integer) args[0]).intValue();
                // The direction comes from the current visibility, not from expanded, and this
                // case never updates that field.
                boolean expanding = getVisibility() != View.VISIBLE;
                int targetHeight = 0;
                if (expanding) {
                    // Measures with the current exact width and an unspecified height to get the
                    // content's natural height; before the first layout, getWidth is 0, so that
                    // width is used.
                    measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    targetHeight = getMeasuredHeight();
                }
                // The animation starts from the current height. A hidden layout whose content
                // measures 240 animates from 0 to 240, and a visible one at 240 animates from 240
                // to 0.
                ValueAnimator animator = ValueAnimator.ofInt(getHeight(), targetHeight);
                animator.addUpdateListener(new ExpandableLayoutAnimationListener(this));
                animator.addListener(new ExpandableAnimatorListener(this, expanding));
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(duration);
                animator.start();
                return null;
            case 4:
                super.onAttachedToWindow();
                // Only a mismatch triggers a 300 ms animation; for example, expanded true while
                // GONE expands the layout.
                if ((getVisibility() != View.VISIBLE && this.expanded) || (getVisibility() == View.VISIBLE && !this.expanded)) {
                    animateToggle(300);
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatchCall(int code, Object... args) {
        return dispatchExpandEvent(code, args);
    }

    public void animateToggle(int duration) {
        dispatchExpandEvent(547002, Integer.valueOf(duration));
    }

    @Override
    public void onAttachedToWindow() {
        dispatchExpandEvent(180334, new Object[0]);
    }
}
