/*
 * Shows the custom keyboard for a view when it gains focus and hides it immediately when focus is
 * lost, so the keyboard follows whichever field holds focus. The focus callback and dispatch share
 * one private handler, which acts only for remainder 3593.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.common.ui.views.keyboard.CustomKeyboard;

public class KeyboardFocusListener implements View.OnFocusChangeListener {
    public final CustomKeyboard keyboard;

    public KeyboardFocusListener(CustomKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    private Object onFocusChanged(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3593:
                View view = (View) args[0];
                if (((Boolean) args[1]).booleanValue()) {
                    this.keyboard.showKeyboard(view);
                } else {
                    this.keyboard.hideKeyboardImmediately();
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return onFocusChanged(i, args);
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // The focus flag is boxed to travel through the Object varargs.
        onFocusChanged(177912, view, Boolean.valueOf(z));
    }
}
