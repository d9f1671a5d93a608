/*
 * Hides and disables a CustomKeyboard's key view once an animation on it ends. Each of the three
 * animation callbacks enters handleAnimation with its own code, and only the end callback changes
 * any state.
 */
package app.live.support;

import android.view.View;
import android.view.animation.Animation;

import com.cyterex.barclayslive.app.common.ui.views.keyboard.CustomKeyboard;

/**
 * Animation listener for the {@link CustomKeyboard} panel: when the animation
 * ends the keyboard view is hidden and disabled.
 */
public class KeyboardAnimationListener2 implements Animation.AnimationListener {

    public final CustomKeyboard keyboard;

    public KeyboardAnimationListener2(CustomKeyboard host) {
        this.keyboard = host;
    }

    private Object handleAnimation(int code, Object... args) {
        // Codes are reduced modulo a divisor derived from KeyProvider. A result of 3261 handles
        // the end, 3265 and 3270 only read the argument, and unmatched codes return null.
        switch (code % (0x83c49a4c ^ KeyProvider.get())) {
            case 3261:
                {
                    Animation animation = (Animation) args[0];
                    // GONE removes the view from layout as well as hiding it. The disable that
                    // follows stops the hidden view from taking input.
                    keyboard.keyboardView.setVisibility(View.GONE);
                    keyboard.keyboardView.setEnabled(false);
                    break;
                }
            case 3265:
                {
                    Animation animation = (Animation) args[0];
                    break;
                }
            case 3270:
                {
                    Animation animation = (Animation) args[0];
                    break;
                }
            default:
                return null;
        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return handleAnimation(code, args);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 393976 must reduce to 3261, the only case that hides the keyboard.
        handleAnimation(393976, animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        handleAnimation(345892, animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        handleAnimation(39336, animation);
    }
}
