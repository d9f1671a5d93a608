package app.live.support;

import android.animation.Animator;

import com.cyterex.live.R;

// Listener of the analyst biography's collapse animation: at its end the label offers the full text again.
public class BiographyAnimationListener implements Animator.AnimatorListener {

    public final BiographyToggleClickListener panel;

    public BiographyAnimationListener(final BiographyToggleClickListener panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(final Animator animation) {}

    @Override
    public void onAnimationEnd(final Animator animation) {
        panel.view.label.setText(R.string.analyst_more_biography);
    }

    @Override
    public void onAnimationCancel(final Animator animation) {}

    @Override
    public void onAnimationRepeat(final Animator animation) {}
}
