/*
 * Runnable that raises the soft keyboard for the host activity's passcode field. run sends a fixed
 * opcode through the seed-reduced dispatcher, and only case 4732 acts.
 */
package app.live.support;

import android.view.inputmethod.InputMethodManager;

public class PasscodeKeyboardRunnable implements Runnable {
    public final PasscodeFocusListener host;

    private Object showPasscodeKeyboard(int op, Object... args) {
        switch (op % (0x83c49a4c ^ DispatchSeed.value())) {
            case 4732:
                {
                    // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the
                    // system may dismiss the keyboard more readily.
                    host.inputMethodManager.showSoftInput(host.activity.mPasscodeText, InputMethodManager.SHOW_IMPLICIT);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void run() {
        showPasscodeKeyboard(521678);
    }

    public Object dispatch(int i, Object... objArr) {
        return showPasscodeKeyboard(i, objArr);
    }

    public PasscodeKeyboardRunnable(PasscodeFocusListener passcodeFocusListener) {
        this.host = passcodeFocusListener;
    }
}
