/*
 * Dismisses the given popup when a touch lands outside it. Only that case is reported as consumed,
 * so every other touch passes on to the view's normal handling.
 */
package app.live.support;

import android.view.MotionEvent;
import android.view.View;

import com.cyterex.barclayslive.app.live.ui.generic.DismissablePopupWindow;

public class DismissTouchListener implements View.OnTouchListener{
    public final DismissablePopupWindow popup;

    public DismissTouchListener(DismissablePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
            popup.dismiss();
            handled = true;
        }
        // Returns false for any action other than ACTION_OUTSIDE.
        return handled;
    }
}
