/*
 * Watches the password field. After each edit it asks the login activity to re-check whether login
 * can be enabled, then swaps the field's trailing eye icon.
 */
package app.live.support;

import android.text.Editable;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.barclayslive.app.live.ui.generic.DefaultTextWatcher;
import com.cyterex.live.R;

/**
 * TextWatcher for password input.
 */
public class PasswordTextWatcher extends DefaultTextWatcher {

    public final LoginActivity activity;

    public PasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    // Routes an indexed call to the matching handler.
    @Override
    public Object dispatch(int i, Object... os) {
        int index = i % (0x83c49a4c ^ DispatchKey.value());
        switch (index) {
            case 631:
                afterTextChanged((Editable) os[0]);
                return null;
            default:
                // Unmatched indexes go to the parent dispatch with the reduced index.
                return super.dispatch(index, os);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.enableLoginIfReady();

        // Non-empty text shows the closed-eye icon; empty text shows the open-eye icon.
        int rightDrawable = editable.length() > 0 ? R.drawable.ic_eye_closed : R.drawable.ic_eye_open;
        // Only the right slot gets a drawable; the zeros leave the left, top and bottom slots
        // empty.
        activity.mPasswordText.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0);
    }
}
