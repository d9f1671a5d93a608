package com.cyterex.barclayslive.app.live.ui.html;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;

/**
 * Swipes a row of the annotation list: a short swipe uncovers the delete button, a swipe across
 * the row deletes the highlight, and a tap chooses the row.
 */
public class AnnotationDeleteListener implements View.OnTouchListener {

    /** Told when the row is uncovered or swiped away. */
    public interface Callback {
        Object dispatch(int code, Object... args);

        void onDelete();

        void onSwipe(int position, View parentView);
    }

    public final View itemView;
    public final Callback callback;
    public final int deleteWidth;
    public final int position;
    public float downX;
    public boolean moved;

    public AnnotationDeleteListener(View itemView, Callback callback, int deleteWidth, int position) {
        this.itemView = itemView;
        this.callback = callback;
        this.deleteWidth = deleteWidth;
        this.position = position;
    }

    @Override
    public boolean onTouch(View row, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.min(0, event.getRawX() - downX);
                moved |= Math.abs(dx) > 10;
                row.setTranslationX(dx);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float dx = event.getRawX() - downX;
                if (!moved) {
                    ViewParent parent = itemView.getParent();
                    if (parent instanceof ListView) {
                        ((ListView) parent).performItemClick(itemView, position, position);
                    }
                } else if (-dx > row.getWidth() / 2f) {
                    row.setTranslationX(0);
                    callback.onDelete();
                } else if (-dx > deleteWidth / 2f) {
                    row.setTranslationX(-deleteWidth);
                    callback.onSwipe(position, row);
                } else {
                    row.setTranslationX(0);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                row.setTranslationX(0);
                return true;
            default:
                return false;
        }
    }
}
