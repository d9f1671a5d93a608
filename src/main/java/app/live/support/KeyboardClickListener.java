/*
 * Click handler that opens a custom on-screen keyboard for the clicked view when it is not already
 * showing.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.common.ui.views.keyboard.CustomKeyboard;

public class KeyboardClickListener implements View.OnClickListener {
    public final CustomKeyboard keyboard;

    public KeyboardClickListener(CustomKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * Routes on the remainder of code modulo a key-derived value. Codes that match no branch do
     * nothing and return null.
     */
    private Object handleClick(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.key())) {
            case 3390: {
                View v = (View) args[0];
                boolean visible = this.keyboard.isKeyboardVisible();
                // The early return means a tap while the keyboard is up does not call showKeyboard
                // a second time.
                if (visible) {
                    return null;
                }
                this.keyboard.showKeyboard(v);
            }
        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return handleClick(code, args);
    }

    @Override
    public void onClick(View view) {
        // Wraps the clicked view in the argument array under a fixed code.
        this.handleClick(412138, view);
    }
}
