/*
 * Dialog button handler for a NavigationActivity. It dismisses the dialog, logs an info line under
 * the activity's tag, then signals the callback with a null result. The button index is not read,
 * so every button leads to the same path.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.sdk.util.BLog;

public class NavigationDialogClickListener2 implements DialogInterface.OnClickListener {

    /**
     * The Activity.
     */
    public final NavigationActivity activity;

    /**
     * The Callback.
     */
    public final Callback callback;

    /**
     * Instantiates a new Navigation dialog click listener2.
     *
     * @param activityRef the activity ref
     * @param callbackRef the callback ref
     */
    public NavigationDialogClickListener2(final NavigationActivity activityRef, final Callback callbackRef) {
        this.activity = activityRef;
        this.callback = callbackRef;
    }

    private Object handleConfirm(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 3389: {
                ((DialogInterface) args[0]).dismiss();
                // The tag is the activity's static TAG, so these lines group with the activity's
                // own log output.
                String tag = NavigationActivity.TAG;
                Object[] logArgs = new Object[0];
                // The message comes from TextDecoder with a LogKey-derived key, so it is fixed for
                // a given key value. logArgs is empty, so no format arguments are applied.
                BLog.logInfo(tag,
                        TextDecoder.decode("",
                        (short) (LogKey.value() ^ 0xffff91a6)), logArgs);
                // onResult gets null, so the callback learns only that the click happened, with no
                // payload.
                this.callback.onResult(null);
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(final int selector, final Object... args) {
        return handleConfirm(selector, args);
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        // Runs only if 424159 reduces to case 3389. Otherwise the dialog stays open and nothing is
        // logged.
        handleConfirm(424159, di, which);
    }
}
