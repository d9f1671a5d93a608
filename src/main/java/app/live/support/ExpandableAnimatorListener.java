package app.live.support;

import android.animation.Animator;
import android.view.View;

import com.cyterex.barclayslive.app.live.ui.generic.ExpandableRelativeLayout;

/**
 * Base listener to change layout details to go along with an animator.
 * Only VISIBLE and INVISIBLE are used in animations.
 */

public class ExpandableAnimatorListener implements Animator.AnimatorListener {

    public final ExpandableRelativeLayout layout;
    public final boolean showOnEnd;

    public ExpandableAnimatorListener(ExpandableRelativeLayout layout, boolean showOnEnd) {
        this.layout = layout;
        this.showOnEnd = showOnEnd;
    }

    @Override public void onAnimationStart(Animator animation) {
        if(showOnEnd) layout.setVisibility(View.VISIBLE);
    }
    @Override public void onAnimationEnd(Animator animation) {
        if(!showOnEnd) layout.setVisibility(View.INVISIBLE);
    }

    @Override public void onAnimationCancel(Animator animation) {}

    @Override public void onAnimationRepeat(Animator animation) {}
}
