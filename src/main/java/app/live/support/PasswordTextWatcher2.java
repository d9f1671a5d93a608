/*
 * Reacts to password field edits for the login activity. afterTextChanged and onTextChanged each
 * send a fixed code to dispatch, which reduces it against a MersenneTwister value. One case
 * re-checks whether login can be enabled, another clears the activity's password text, and any
 * other remainder is handed to DefaultTextWatcher.
 */
package app.live.support;

import android.text.Editable;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.barclayslive.app.live.ui.generic.DefaultTextWatcher;

public class PasswordTextWatcher2 extends DefaultTextWatcher {
    public final LoginActivity activity;

    public Object dispatch(int seed, Object... args) {
        int op = seed % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (op) {
            case 631: {
                Editable editable = (Editable) args[0];
                activity.enableLoginIfReady();
                break;
            }
            case 4124: {
                CharSequence sequence = (CharSequence) args[0];
                ((Integer) args[1]).intValue();
                ((Integer) args[2]).intValue();
                ((Integer) args[3]).intValue();
                activity.mPasswordText.setText("");
                break;
            }
            default:
                // Calls super.dispatchCall rather than this class's override, so unmatched codes
                // reach the base watcher instead of looping back here. The reduced op is passed,
                // not the raw seed.
                return super.dispatchCall(op, args);
        }
        return null;
    }

    @Override
    public Object dispatchCall(int seed, Object... args) {
        return dispatch(seed, args);
    }


    public PasswordTextWatcher2(LoginActivity activity) {
        this.activity = activity;
    }




    @Override
    public void afterTextChanged(Editable arg1) {
        dispatch(367302, arg1);
    }


    @Override
    public void onTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
        dispatch(184454, arg1, arg2, arg3, arg4);
    }
}
