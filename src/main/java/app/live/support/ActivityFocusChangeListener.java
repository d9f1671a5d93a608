/*
 * Focus listener for the login screen: onFocusChange passes its view and focus flag into a
 * selector switch, and the one acting case posts a ShowKeyboardRunnable, built around this
 * listener, onto the activity's username field when the flag is true. Posting queues the runnable
 * on the field's message queue instead of running it inside the focus callback. Any other selector
 * does nothing and returns null.
 */
package app.live.support;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class ActivityFocusChangeListener implements View.OnFocusChangeListener {
    public final LoginActivity activity;

    public final InputMethodManager inputMethodManager;

    public ActivityFocusChangeListener(final LoginActivity activity, final InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    private Object handleFocusChange(final int n, final Object... array) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3593: {
                if ((boolean)array[1]) {
                    this.activity.mUsernameText.post(new ShowKeyboardRunnable(this));
                }
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(final int n, final Object... array) {
        return this.handleFocusChange(n, array);
    }

    @Override
    public void onFocusChange(final View view, final boolean b) {
        this.handleFocusChange(147857, view, b);
    }
}
