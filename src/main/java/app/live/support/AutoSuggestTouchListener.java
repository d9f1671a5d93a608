/*
 * Touch listener for an auto-suggest list. On a touch it asks the view's grandparent not to
 * intercept the gesture, then reports the event as not consumed. The touch callback and outside
 * callers both reach the handling code through a request-code switch.
 */
package app.live.support;

import android.view.MotionEvent;
import android.view.View;

import com.cyterex.barclayslive.app.live.ui.generic.AutoSuggestListAdapter;

public class AutoSuggestTouchListener implements View.OnTouchListener {
    public final AutoSuggestListAdapter adapter;

    public AutoSuggestTouchListener(AutoSuggestListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Gives outside callers the same request-code switch that the touch callback uses.
     */
    public Object dispatch(int request, Object... args) {
        return handle(request, args);
    }
    private Object handle(int request, Object... args) {
        // request codes are matched modulo the shared switch key
        switch (request % (0x83c49a4c ^ SwitchKey.value())) {

            case 4145: {
                final View view = (View) args [0];
                final MotionEvent motionEvent = (MotionEvent) args [1];
                // The two getParent calls need the view to sit at least two levels deep, or the
                // second call has nothing to work on.
                view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the view still runs its own
                // touch handling.
                return false;
            }

        }
        return null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {return (boolean) handle(370816,view,motionEvent);}

}
