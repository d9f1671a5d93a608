/*
 * Animation callback for a biography toggle panel. When the animation ends, it sets the panel's
 * label to the less-biography string; start, cancel and repeat do nothing.
 */
package app.live.support;

import android.animation.Animator;

import com.cyterex.live.R;

public class BiographyAnimatorListener implements Animator.AnimatorListener {

    public final BiographyToggleClickListener panel;

    public BiographyAnimatorListener(final BiographyToggleClickListener panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(final Animator animation) {}

    @Override
    public void onAnimationEnd(final Animator animation) {
        // The label changes here rather than in onAnimationStart, so the new text appears only
        // once the animation finishes.
        panel.view.label.setText(R.string.analyst_less_biography);
    }

    @Override
    public void onAnimationCancel(final Animator animation) {}

    @Override
    public void onAnimationRepeat(final Animator animation) {}
}
