/*
 * Feeds every touch on a multimedia view to that view's gesture detector and reports the touch as
 * consumed.
 */
package app.live.support;

import android.view.MotionEvent;
import android.view.View;

import com.cyterex.barclayslive.sdk.multimedia.ui.MultimediaView;

public class MultimediaTouchListener2 implements View.OnTouchListener {
    public final MultimediaView multimediaView;

    public MultimediaTouchListener2(MultimediaView multimediaView) {
        this.multimediaView = multimediaView;
    }

    private Object handleTouchEvent(int functionId, Object... args) {
        switch (functionId % (0x83c49a4c ^ KeyProvider.value())) {
            case 4145: {
                View view = (View) args[0];
                MotionEvent event = (MotionEvent) args[1];
                this.multimediaView.gestureDetector.onTouchEvent(event);
                // Returning true consumes the event so the view keeps receiving the rest of the
                // gesture; onTouch unboxes this value, so it needs this case, as the default's
                // null cannot be unboxed.
                return true;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int functionId, Object... args) {
        return handleTouchEvent(functionId, args);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return (Boolean) handleTouchEvent(118354, view, event);
    }
}
