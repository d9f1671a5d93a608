/*
 * Touch listener that closes a popup window when a touch lands outside it. onTouch forwards the
 * view and the event to handle under a fixed code, and the matching case reports whether the event
 * was consumed.
 */
package app.live.support;

import android.view.MotionEvent;
import android.view.View;

import com.cyterex.barclayslive.app.live.ui.generic.DismissablePopupWindow;

public class DismissOnTouchListener implements View.OnTouchListener {

	public final DismissablePopupWindow window;

    public DismissOnTouchListener(DismissablePopupWindow window) {
        this.window = window;
    }

    // Runs the action selected by the operation code.
    private Object handle(int opcode,Object... _args){
        switch(opcode % (0x83c49a4c ^ MersenneTwister.nextInt())){
            case 4145:
            {
                final View v = (View)_args[0];
                final MotionEvent event = (MotionEvent)_args[1];
                boolean dismiss;
                // ACTION_OUTSIDE arrives only for touches outside the window's bounds. In that
                // case the window is dismissed and true is returned, so the event counts as
                // handled. Any other action returns false and the event passes on.
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    window.dismiss();
                    dismiss = true;
                }
                else{
                    dismiss = false;
                }
                return dismiss;
            }
        }
        return null;
    }

    public Object dispatch(int opcode, Object... args) {
        return handle(opcode, args);
    }

	@Override
    public boolean onTouch(final View v, final MotionEvent event) {

        return (Boolean)handle(304695,v,event);
	}
}
