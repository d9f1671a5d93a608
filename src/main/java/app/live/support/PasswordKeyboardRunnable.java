/*
 * Runnable that raises the soft keyboard for the host activity's password field. run sends a fixed
 * opcode through the seed-reduced dispatcher, and only case 4732 acts.
 */
package app.live.support;

import android.view.inputmethod.InputMethodManager;

public class PasswordKeyboardRunnable implements Runnable {
    public final PasswordFocusListener host;

    private Object showPasswordKeyboard(int op, Object... args) {
        switch (op % (0x83c49a4c ^ DispatchSeed.value())) {
            case 4732:
                {
                    // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the
                    // system may dismiss the keyboard more readily.
                    host.manager.showSoftInput(host.activity.mPasswordText, InputMethodManager.SHOW_IMPLICIT);
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... objArr) {
        return showPasswordKeyboard(i, objArr);
    }

    public PasswordKeyboardRunnable(PasswordFocusListener passwordFocusListener) {
        this.host = passwordFocusListener;
    }

    @Override
    public void run() {
        showPasswordKeyboard(419491);
    }
}
