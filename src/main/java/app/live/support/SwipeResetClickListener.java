/*
 * Cancels a pending swipe when clicked. It animates the swiped view back to an x offset of 0 over
 * the touch listener's animation duration. It then calls notifyDismissed with the stored view, the
 * recorded down position and false, and finally resets that position to INVALID_POSITION.
 */
package app.live.support;

import android.view.View;
import android.widget.AdapterView;

import com.cyterex.barclayslive.app.live.util.SwipeDismissListViewTouchListener;

public class SwipeResetClickListener implements View.OnClickListener
{

    public final SwipeDismissListViewTouchListener listener;
    /**
     * This stored view, not the clicked one, is the view passed to notifyDismissed.
     */
    public final View view;

    public SwipeResetClickListener(SwipeDismissListViewTouchListener listener, View view)
    {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(View dialog)
    {
        // setListener(null) removes any animator listener left from an earlier swipe animation, so
        // it does not also run when this return animation ends.
        listener.swipeView.animate().translationX(0).setDuration(listener.animationDuration).setListener(null);
        // downPosition is read before it is reset; reversing the two steps would pass
        // INVALID_POSITION.
        SwipeDismissListViewTouchListener.notifyDismissed(595094, listener, view, listener.downPosition, false);
        listener.downPosition = AdapterView.INVALID_POSITION;
    }

    private Object handleResetClick(Object[] __args)
    {
        // The clicked view is unpacked but not used; the stored view field is used instead.
        View dialog = (View)__args[0];
        

        listener.swipeView.animate().translationX(0).setDuration(listener.animationDuration).setListener(null);
        SwipeDismissListViewTouchListener.notifyDismissed(595094, listener, view, listener.downPosition, false);
        listener.downPosition = AdapterView.INVALID_POSITION;
        return null;
    }

    public Object dispatch(int __methodId, Object... __args)
    {
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 3390:
            return handleResetClick(__args);
        }

        return null;
    }


}
