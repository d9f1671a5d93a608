package app.live.support;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.cyterex.barclayslive.app.live.util.StackableKeyboardUtil;

/** Listener to check keyboard visibility.
 * We call this function everytime the layout changes and check if the soft keyboard
 * is visible. We do this by comparing the screen height with the
 * visible display frame. Push the anchored panel up to be just above the keyboard.
 */

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final StackableKeyboardUtil keyboard;

    public KeyboardLayoutListener(StackableKeyboardUtil keyboard) {
        this.keyboard = keyboard;
    }

    @Override public void onGlobalLayout() {
        if (keyboard.decorView == null || keyboard.anchorView == null) return;
        Rect r = new Rect();

        //when screen height changes (keyboard toggles) update paddings
        keyboard.decorView.getWindowVisibleDisplayFrame(r);
        int keyboardHeight = keyboard.decorView.getContext()
                .getResources().getDisplayMetrics().heightPixels - r.bottom;

        if (keyboardHeight == 0) {
            if (keyboard.anchorView.getPaddingBottom() != 0) {
                keyboard.anchorView.setPadding(0, 0, 0, 0);
            }
        } else {
            if (keyboard.anchorView.getPaddingBottom() != keyboardHeight) {
                keyboard.anchorView.setPadding(0, 0, 0, keyboardHeight);
            }
        }
    }
}
