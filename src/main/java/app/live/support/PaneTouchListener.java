/*
 * Closes the WorkbookFragment's sliding pane when a touch ends while the pane is open and
 * slideable. It also finishes any active action mode. onTouch reports whether the event was
 * consumed.
 */
package app.live.support;

import android.view.MotionEvent;
import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;

public class PaneTouchListener implements View.OnTouchListener {

    public final WorkbookFragment fragment;

    public PaneTouchListener(WorkbookFragment workbookFragment) {
        this.fragment = workbookFragment;
    }

    private Object handleTouch(int caseCode, Object... args) {
        switch (caseCode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4145:
                boolean handled = false;
                // Outside the pane layout the touch is never consumed, so other views still
                // receive it.
                if (!this.fragment.isPaneLayout()) {
                    return Boolean.valueOf(false);
                }
                // Only ACTION_UP counts, so the pane closes once per tap rather than on every move
                // event.
                if (((MotionEvent) args[1]).getAction() == MotionEvent.ACTION_UP && this.fragment.slidingPane.isOpen()
                        && this.fragment.slidingPane.isSlideable()) {
                    handled = true;
                    this.fragment.slidingPane.closePane();
                    // Ends the action mode tied to the pane that was open; a null mode is skipped.
                    if (null != this.fragment.actionMode) {
                        this.fragment.actionMode.finish();
                    }
                }
                // True only when the pane was closed, which tells Android that the touch was
                // consumed.
                return Boolean.valueOf(handled);
            default:
                return null;
        }
    }

    public Object dispatch(int caseCode, Object... args) {
        return handleTouch(caseCode, args);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Unboxes the handler's result, so it relies on the handler returning a Boolean.
        return ((Boolean) handleTouch(358794, view, motionEvent)).booleanValue();
    }
}
