/*
 * Click listener that closes its feedback window. A click goes through the opcode dispatcher, and
 * the matching case calls dismiss on the window's self reference; the clicked view is ignored.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.feedback.FeedbackWindowView;

public class FeedbackDismissListener implements View.OnClickListener {
    public final FeedbackWindowView feedbackView;

    public FeedbackDismissListener(FeedbackWindowView feedbackWindowView) {
        this.feedbackView = feedbackWindowView;
    }

    private Object handleDismiss(int op, Object... args) {
        switch (op % (0x83c49a4c ^ SeedStore.getCachedInt())) {
            case 3390:
                View view = (View) args[0];
                // Requires feedbackView.self to be set when the click arrives, otherwise this
                // throws NullPointerException.
                this.feedbackView.self.dismiss();
                return null;
        }
        return null;
    }

    public Object dispatch(int op, Object... args) {
        return handleDismiss(op, args);
    }

    @Override
    public void onClick(View view) {
        handleDismiss(171698, view);
    }
}
