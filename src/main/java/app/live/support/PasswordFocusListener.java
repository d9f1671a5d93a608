/*
 * When the login screen's password field gains focus, posts a PasswordKeyboardRunnable to that
 * field's queue. The runnable is built around this listener, so it can reach the stored activity
 * and InputMethodManager.
 */
package app.live.support;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class PasswordFocusListener implements View.OnFocusChangeListener {
    public final LoginActivity activity;
    public final InputMethodManager manager;

    public PasswordFocusListener(LoginActivity loginActivity, InputMethodManager inputMethodManager) {
        this.activity = loginActivity;
        this.manager = inputMethodManager;
    }

    // Routes an encoded action code to the matching handler.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 3593:
                onFocusChange((View) args[0], (Boolean) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing. Posting defers the runnable until after the focus callback
        // returns.
        if (hasFocus) {
            this.activity.mPasswordText.post(new PasswordKeyboardRunnable(this));
        }
    }
}
