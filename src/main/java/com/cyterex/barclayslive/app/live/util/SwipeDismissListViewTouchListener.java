/*
 * Turns horizontal drags on ListView rows into a swipe that slides a row's annotation view left to
 * reveal its delete view, and lets clients report a position as dismissed. Every public method and
 * onTouch forward to the private dispatch with an integer key, and the case that runs is that key
 * modulo a divisor built from MersenneTwister.nextInt(). Within a gesture, the down event picks
 * the touched row and sets swipeView, deleteWidth, downX and velocityTracker. The move and up
 * events then read those fields, and up and cancel clear them again.
 */
package com.cyterex.barclayslive.app.live.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cyterex.live.R;

import app.live.support.MersenneTwister;
import app.live.support.ListScrollListener;
import app.live.support.SwipeResetClickListener;
import app.live.support.SwipeDismissItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ListView.OnTouchListener} that can be
 * used to perform swipe-to-dismiss gestures on ListView. This class handles only swipe
 * gestures to the left, which reveal an item's delete view.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

    /**
     * Starts below 2 so the first touch event replaces it with the list's measured width.
     */
    public int viewWidth = 1;
    /**
     * Measured width of the row's delete text view; a drag longer than this opens the row, and an
     * open row rests at minus this offset.
     */
    public int deleteWidth;
    public List<SwipeDismissItem> pendingActions = new ArrayList<>();
    public int dismissCount = 0;
    /**
     * Adapter position of the row touched on down, or -1 after a cancel.
     */
    public int downPosition;
    /**
     * The annotation_item child of the touched row that is translated; set to null when canDismiss
     * rejects the row.
     */
    public View swipeView;
    public int touchSlop;
    /**
     * Sixteen times the system minimum fling velocity: if that minimum is 50 px/s, a fling must
     * reach 800 px/s to open a row.
     */
    public int flingThreshold;
    public int maxFlingVelocity;
    public long animationDuration;
    public ListView listView;
    public DismissCallbacks callbacks;
    /**
     * Raw screen x of the down event, used as the origin for every drag distance.
     */
    public float downX;
    /**
     * Becomes true once a drag passes touchSlop and stays true until up or cancel.
     */
    public boolean swiping;
    /**
     * Non-null only between a down on a dismissable row and the matching up or cancel; move and up
     * ignore the gesture while it is null.
     */
    public VelocityTracker velocityTracker;
    public boolean disabled;

    /**
     * The callback interface used by {@link SwipeDismissListViewTouchListener} to inform its client
     * about a successful dismissal of one or more list item positions.
     */
    public interface DismissCallbacks {
        /**
         * Dispatches the implementation's operations by key.
         */
        Object dispatchCallback(int key, Object... args);

        /**
         * Called to determine whether the given position can be dismissed.
         */
        boolean canDismiss(int position);

        /**
         * Called when the user has indicated they would like to dismiss one or more list item
         * positions.
         *
         * @param listView               The originating {@link ListView}.
         * @param reverseSortedPositions An array of positions to dismiss.
         */
        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    /**
     * Constructs a new swipe-to-dismiss touch listener for the given list view.
     *
     * @param listView The list view whose items should be dismissable.
     * @param callbacks The callback to trigger when the user has indicated that she would like to
     *                  dismiss one or more list items.
     */
    public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
        // Reads the slop and velocity limits in density-scaled pixels from the list's context, so
        // thresholds follow screen density.
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        flingThreshold = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.listView = listView;
        this.callbacks = callbacks;
    }

    /**
     * Enables or disables dismiss action.
     *
     * @param enabled Whether or not to enable dismissing of new items.
     */
    public void setEnabled(boolean enabled) {
        // The dispatch case that stores this value keeps its inverse, so disabled is true when
        // enabled is false.
        dispatch(108201, enabled);
    }

    /**
     * Returns an {@link AbsListView.OnScrollListener} to be added to the {@link
     * ListView} using {@link ListView#setOnScrollListener(android.widget.AbsListView.OnScrollListener)}.
     */
    public AbsListView.OnScrollListener getScrollListener() {
        // The matching case builds a new ListScrollListener around this listener each time, so
        // repeated calls return different objects.
        return (AbsListView.OnScrollListener) dispatch(330607, new Object[0]);
    }

    /**
     * Runs only when the key reduces to 5. It wraps the position from args[2] in a one-element
     * array and reports it through callbacks.onDismiss together with the owning list view.
     */
    public static Object notifyDismissed(int op, Object... args) {
        int selector = op % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (selector != 5) {
            return null;
        }
        SwipeDismissListViewTouchListener swipeDismissListViewTouchListener = (SwipeDismissListViewTouchListener) args[0];
        View view = (View) args[1];
        int[] positions = new int[]{((Integer) args[2]).intValue()};
        ((Boolean) args[3]).booleanValue();
        swipeDismissListViewTouchListener.callbacks.onDismiss(swipeDismissListViewTouchListener.listView, positions);
        return null;
    }

    /**
     * Gives callers outside this class access to the private dispatch.
     */
    public Object invoke(int op, Object... args) {
        return dispatch(op, args);
    }

    /**
     * Reports the item at the given adapter position as dismissed.
     */
    public void animateItemAt(int position) {
        // Dispatch maps the adapter position to a child index and reports it through
        // notifyDismissed.
        dispatch(330606, position);
    }

    @Override
    public boolean onTouch(View view, final MotionEvent motionEvent) {
        // Unboxes the result, so the key must reach the touch case, which returns a Boolean on
        // every path.
        return ((Boolean) dispatch(454970, view, motionEvent)).booleanValue();
    }

    /**
     * Dispatches the listener's operations by key.
     */
    private Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                return new ListScrollListener(this);
            case 1:
                int position = (Integer) args[0];
                // Turns an adapter position into a child index: position 7, first visible position
                // 5 and one header give 7 - (5 - 1) = 3. An index outside the visible children
                // passes a null view.
                int firstVisibleItemPosition = position - (listView.getFirstVisiblePosition() - listView.getHeaderViewsCount());
                notifyDismissed(595094, this, (firstVisibleItemPosition < 0 || firstVisibleItemPosition >= listView.getChildCount()) ? null : listView.getChildAt(firstVisibleItemPosition), Integer.valueOf(position), Boolean.valueOf(true));
                return null;
            case 3:
                disabled = !(Boolean) args[0];
                return null;
            case 4145:
                View view = (View) args[0];
                final MotionEvent motionEvent = (MotionEvent) args[1];
                // The width is 0 before layout, so it is read lazily on the first touch instead of
                // in the constructor.
                if (viewWidth < 2) {
                    viewWidth = listView.getWidth();
                }
                // Stops ancestors from taking the gesture away while the row is being dragged.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                Object result;
                switch (motionEvent.getActionMasked()) {
                    // ACTION_DOWN: unless the listener is disabled, finds the row under the
                    // finger.
                    case 0:
                        if (!disabled) {
                            Rect rect = new Rect();
                            int childCount = listView.getChildCount();
                            int[] location = new int[2];
                            // Hit rects are in the list's coordinates, so raw screen coordinates
                            // are shifted by the list's screen position before testing.
                            listView.getLocationOnScreen(location);
                            int rawX = ((int) motionEvent.getRawX()) - location[0];
                            int rawY = ((int) motionEvent.getRawY()) - location[1];
                            View touchedChild = null;
                            for (int index = 0; index < childCount; index += 1) {
                                View child = listView.getChildAt(index);
                                child.getHitRect(rect);
                                if (rect.contains(rawX, rawY)) {
                                    touchedChild = child;
                                    swipeView = child.findViewById(R.id.annotation_item);
                                    View deleteItemTextView = child.findViewById(R.id.deleteitemtext);
                                    // A tap on the delete text is given to SwipeResetClickListener
                                    // for this row, replacing any earlier listener.
                                    deleteItemTextView.setOnClickListener(new SwipeResetClickListener(this, child));
                                    deleteWidth = deleteItemTextView.getMeasuredWidth();
                                    break;
                                }
                            }
                            if (touchedChild != null) {
                                downX = motionEvent.getRawX();
                                downPosition = listView.getPositionForView(touchedChild);
                                // Only a dismissable row gets a velocity tracker; otherwise
                                // swipeView is cleared and later moves and ups do nothing.
                                if (callbacks.canDismiss(downPosition)) {
                                    velocityTracker = VelocityTracker.obtain();
                                    velocityTracker.addMovement(motionEvent);
                                } else {
                                    swipeView = null;
                                }
                            }
                            // Forwards the down to the view so normal press handling still
                            // happens, and returns true so the rest of the gesture arrives here.
                            view.onTouchEvent(motionEvent);
                            result = Boolean.valueOf(true);
                            break;
                        }
                        result = Boolean.valueOf(false);
                        break;
                    // ACTION_UP: decides whether the row ends open or closed, then clears the
                    // gesture state.
                    case 1:
                        if (velocityTracker != null) {
                            final float deltaX = motionEvent.getRawX() - downX;
                            velocityTracker.addMovement(motionEvent);
                            // Velocities are in pixels per second.
                            velocityTracker.computeCurrentVelocity(1000);
                            float velocityX = Math.abs(velocityTracker.getXVelocity());
                            float velocityY = Math.abs(velocityTracker.getYVelocity());
                            boolean dismissRight = false;
                            boolean dismiss = false;
                            listView.requestDisallowInterceptTouchEvent(true);
                            // Distance wins over speed: with deleteWidth 200, a release at deltaX
                            // -250 opens the row whatever the velocity.
                            if (Math.abs(deltaX) > deleteWidth) {
                                dismiss = true;
                                dismissRight = deltaX > 0.0f;
                            } else if (flingThreshold <= velocityX && velocityX <= maxFlingVelocity && velocityY < velocityX) {
                                dismiss = true;
                                dismissRight = velocityTracker.getXVelocity() > 0.0f;
                            }
                            // Only a leftward result leaves the row open at -deleteWidth; a
                            // rightward one or no result springs the row back to 0.
                            if (!dismiss || dismissRight) {
                                swipeView.animate().translationX(0.0f).setDuration(animationDuration).setListener(null);
                            } else {
                                swipeView.animate().translationX(-deleteWidth).setDuration(animationDuration).setListener(null);
                            }
                            // Recycles the tracker and resets the gesture so the next down starts
                            // clean.
                            velocityTracker.recycle();
                            velocityTracker = null;
                            downX = 0.0f;
                            swiping = false;
                            result = Boolean.valueOf(false);
                            break;
                        }
                        result = Boolean.valueOf(false);
                        break;
                    // ACTION_MOVE: follows the finger once the drag is clearly horizontal.
                    case 2:
                        if (!(velocityTracker == null || disabled)) {
                            velocityTracker.addMovement(motionEvent);
                            float dragX = motionEvent.getRawX() - downX;
                            if (Math.abs(dragX) > touchSlop) {
                                swiping = true;
                                listView.requestDisallowInterceptTouchEvent(true);
                                // Past the slop, the list receives a copy of the event marked
                                // ACTION_CANCEL (3), with the pointer index in the upper bits, so
                                // it drops its press and scroll handling for this gesture.
                                MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                                cancelEvent.setAction((motionEvent.getActionIndex() << 8) | 3);
                                listView.onTouchEvent(cancelEvent);
                                cancelEvent.recycle();
                            }
                            if (swiping) {
                                // The row follows the finger in both directions; up decides
                                // whether it stays open.
                                swipeView.setTranslationX(dragX);
                                result = Boolean.valueOf(true);
                                break;
                            }
                        }
                        result = Boolean.valueOf(false);
                        break;
                    // ACTION_CANCEL: animates the row back to 0 and resets all gesture fields,
                    // including downPosition.
                    case 3:
                        if (velocityTracker != null) {
                            if (swipeView != null) {
                                swipeView.animate().translationX(0.0f).setDuration(animationDuration).setListener(null);
                            }
                            velocityTracker.recycle();
                            velocityTracker = null;
                            downX = 0.0f;
                            swipeView = null;
                            downPosition = -1;
                            swiping = false;
                            result = Boolean.valueOf(false);
                            break;
                        }
                        result = Boolean.valueOf(false);
                        break;
                    default:
                        result = Boolean.valueOf(false);
                        break;
                }
                return result;
        }
        // A key that matches no case yields null.
        return null;
    }


}
