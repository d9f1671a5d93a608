/*
 * Animation listener tied to a CustomKeyboard. Each of the three callbacks passes its own key plus
 * the animation to one dispatcher, which picks a case by the key modulo a runtime value. Selector
 * 3261 makes the keyboard's view visible and enabled, while 3265 and 3270 return without effect.
 * STATE_OPEN and STATE_CLOSED are public static ints set to 1 and 2.
 */
package app.live.support;

import android.view.animation.Animation;
import android.view.View;

import com.cyterex.barclayslive.app.common.ui.views.keyboard.CustomKeyboard;

public class KeyboardAnimationListener implements Animation.AnimationListener {
    public static int STATE_OPEN = 1;
    public static int STATE_CLOSED = 2;
    public final CustomKeyboard keyboard;

    public KeyboardAnimationListener(CustomKeyboard customKeyboard) {
        this.keyboard = customKeyboard;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(final Animation animation) {
        dispatchInternal(532238, animation);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(final Animation animation) {
        dispatchInternal(369932, animation);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(final Animation animation) {
        dispatchInternal(315837, animation);
    }

    private Object dispatchInternal(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3261:
                Animation animation = (Animation) objArr[0];
                // Both calls act on keyboardView, the view held by the keyboard, not on the
                // CustomKeyboard object itself.
                this.keyboard.keyboardView.setVisibility(View.VISIBLE);
                this.keyboard.keyboardView.setEnabled(true);
                return null;
            case 3265:
                Animation animation2 = (Animation) objArr[0];
                return null;
            case 3270:
                Animation animation3 = (Animation) objArr[0];
                return null;
            default:
                return null;
        }
    }

    /**
     * Public entry that reaches the same cases as the three callbacks when it is given a raw key.
     */
    public Object dispatch(int i, Object... objArr) {
        return dispatchInternal(i, objArr);
    }
}
