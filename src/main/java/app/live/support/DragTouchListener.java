package app.live.support;

import android.view.MotionEvent;
import android.view.View;

import com.cyterex.barclayslive.sdk.multimedia.ui.MultimediaView;

public class DragTouchListener implements View.OnTouchListener{

    public boolean dragged;
    public float startY;
    public float startX;
    public int originY;
    public int originX;
    public final MultimediaView view;

    public DragTouchListener(MultimediaView view) {
        this.view = view;
    }

    private  Object  handleTouch(int i , Object... objArr){

        switch (i % (0x83c49a4c ^ KeyProvider.value())) {
            case 4145:
                View v = (View) objArr[0];

                MotionEvent event = (MotionEvent) objArr[1];
                boolean handled = false;
                // While a gesture is active the view is not moved, only the drag state is tracked.
                if (view.gestureDetector.isGestureActive())
                {
                    switch (event.getAction()) {
                        default:
                            break;

                        case MotionEvent.ACTION_DOWN:
                            startX = event.getRawX();
                            startY = event.getRawY();
                            dragged = false;
                            handled = true;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            dragged = event.getRawX() != startX && event.getRawY() != startY;
                            handled = true;
                            break;

                        case MotionEvent.ACTION_UP:
                            // Only a tap is passed on to the gesture detector.
                            if (!dragged)
                                view.gestureDetector.onTouchEvent(event);
                            handled = true;
                            break;
                    }
                } else {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Record where we started, so we can work out the new position.
                            originX = view.params.x;
                            originY = view.params.y;
                            startX = event.getRawX();
                            startY = event.getRawY();
                            dragged = false;
                            handled = true;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            view.params.x = originX - (int) (event.getRawX() - startX);
                            view.params.y = originY + (int) (event.getRawY() - startY);
                            view.wm.updateViewLayout(view.scrollView_videoView, view.params);

                            // Based on offset from origin rather than previous position.
                            dragged = (Math.abs(view.params.x - originX) >= 10) || (Math.abs(view.params.y - originY) >= 10);
                            handled = true;
                            break;
                        case MotionEvent.ACTION_UP:
                            if (!dragged && view.clickPending)
                                view.gestureDetector.onTouchEvent(event);

                            view.clickPending = false;
                            handled = true;
                            break;
                    }
                }

                return Boolean.valueOf(handled);

        }

  return null;
    }
    public Object dispatch(int i , Object... objects){

        return handleTouch(i, objects);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

                 return (boolean) handleTouch(515080,v,event);
    }

}
