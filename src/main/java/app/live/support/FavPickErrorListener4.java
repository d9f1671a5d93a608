/*
 * Error callback for a FavPickManager request. It first passes the error to the manager's static
 * dispatcher, then reports failure to the waiting success listener by calling onSuccess(false,
 * null). A static helper builds and shows a two-button CustomAlertDialog from positional
 * arguments.
 */
package app.live.support;

import android.app.Activity;
import android.view.View;

import com.cyterex.barclayslive.app.common.ui.views.CustomAlertDialog;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class FavPickErrorListener4 implements ErrorListener {

    /**
     * The Manager.
     */
    public final FavPickManager manager;

    /**
     * The Success listener.
     */
    public final SuccessListener listener;

    public FavPickErrorListener4(FavPickManager managerRef, SuccessListener successListener) {
        this.manager = managerRef;
        this.listener = successListener;
    }

    /**
     * Case 2 expects, in order: Activity, title, message, Boolean cancelable, secondary listener,
     * primary listener. A wrong type throws ClassCastException, and a null cancelable throws on
     * unboxing.
     */
    public static Object createAlertDialog(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 2: {
                Activity activity = (Activity) args[0];
                String title = (String) args[1];
                String message = (String) args[2];
                boolean cancelable = (Boolean) args[3];
                View.OnClickListener secondaryListener = (View.OnClickListener) args[4];
                View.OnClickListener primaryListener = (View.OnClickListener) args[5];

                CustomAlertDialog dialog = new CustomAlertDialog(activity);
                // The title is set only when SelectionClickListener's check returns false.
                // Otherwise the dialog keeps its default title.
                if (!(Boolean) SelectionClickListener.isBlankOrTrue(522959, title)) {
                    dialog.setTitle(title);
                }
                dialog.setMessageText(message);
                dialog.setCancelable(cancelable);
                // The primary listener goes to the positive button and the secondary to the
                // negative one, the reverse of their argument order.
                dialog.positiveButton.setOnClickListener(primaryListener);
                dialog.negativeButton.setOnClickListener(secondaryListener);
                // The negative button is made visible explicitly, so both buttons show.
                dialog.negativeButton.setVisibility(View.VISIBLE);
                dialog.show();

                // The dialog is returned already shown.
                return dialog;
            }
            default:
                return null;
        }
    }

    private Object handleError(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 766:
                // The manager handles the error before the listener hears of it. The false flag
                // with null data marks the failure.
                FavPickManager.dispatchStatic(66131, this.manager, (BarclaysLiveRequestError) args[0]);
                this.listener.onSuccess(false, null);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(final int selector, final Object... args) {
        return handleError(selector, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        handleError(541756, barclaysLiveRequestError);
    }

}
