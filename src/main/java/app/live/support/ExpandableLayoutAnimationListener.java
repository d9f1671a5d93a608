/*
 * Each animation frame writes the animator's current integer into the layout's height parameter
 * and requests a layout pass, through a private selector-based dispatch.
 */
package app.live.support;

import android.animation.ValueAnimator;

import com.cyterex.barclayslive.app.live.ui.generic.ExpandableRelativeLayout;

/** Listens to the property animator and changes the current view height. */
public class ExpandableLayoutAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableRelativeLayout layout;

    public ExpandableLayoutAnimationListener(ExpandableRelativeLayout layout) {
        this.layout = layout;
    }

    private Object dispatchLayoutAnimation(int selector, Object... args) {
        switch(selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3271:
                {
                    ValueAnimator animator = (ValueAnimator) args[0];
                    // The animator must produce Integer values, for example one made with ofInt; a
                    // float animator throws ClassCastException here. Setting the field alone does
                    // not re-measure the view; requestLayout makes the new height take effect.
                    this.layout.getLayoutParams().height = (Integer) animator.getAnimatedValue();
                    this.layout.requestLayout();
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * Forwards any selector unchanged to the private dispatch.
     */
    public Object dispatch(int selector, Object... args) {
        return this.dispatchLayoutAnimation(selector, args);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.dispatchLayoutAnimation(514206, animator);
    }
}
