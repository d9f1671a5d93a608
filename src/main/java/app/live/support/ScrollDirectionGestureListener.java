package app.live.support;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Consumes scrolls that are at least as horizontal as they are vertical.
 */
public final class ScrollDirectionGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return Math.abs(distanceX) >= Math.abs(distanceY);
    }
}
