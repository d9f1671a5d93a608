/*
 * Enables the feedback window's send button only when a positive rating is set and the feedback
 * text is not blank, re-checked each time the rating bar changes through a key-selected dispatch
 * case.
 */
package app.live.support;

import android.widget.RatingBar;

import com.cyterex.barclayslive.app.live.ui.feedback.FeedbackWindowView;

/**
 * Rating bar change listener for the feedback window.
 */
public class FeedbackRatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final FeedbackWindowView view;

    public FeedbackRatingChangeListener(FeedbackWindowView feedbackView) {
        this.view = feedbackView;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        dispatchRatingChanged(358546, ratingBar, rating, fromUser);
    }

    public Object dispatch(int id, Object... args) {
        return dispatchRatingChanged(id, args);
    }

    private Object dispatchRatingChanged(int id, Object... args) {
        switch (id % (0x83c49a4c ^ KeyProvider.key())) {
            case 4811 - 914:

                RatingBar ratingBar = (RatingBar) args[0];
                float rating = (float) args[1];
                boolean fromUser = (boolean) args[2];
                // Both conditions must hold: a rating of 3 with only spaces typed gives false
                // because trim leaves nothing, and a rating of 0 with text also gives false. The
                // rating bar and fromUser flag are read but not used.
                boolean clickEnable = rating > 0.0f && (!this.view.feedbackInput.getText().toString().trim().isEmpty());
                this.view.sendButton.setEnabled(clickEnable);
                return null;

            default:
                return null;
        }
    }
}
