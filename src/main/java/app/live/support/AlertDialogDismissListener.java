/*
 * Reacts to a custom alert dialog being dismissed by possibly notifying the inactivity timer.
 * onDismiss forwards the dialog to handleDismiss with a fixed selector. handleDismiss reduces that
 * selector modulo a key-derived divisor. On its one handled case it asks InactivityTimer.dispatch
 * for a flag and, when the flag is true, dispatches to the timer again with true.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.common.framework.inactivity.InactivityTimer;
import com.cyterex.barclayslive.app.common.ui.views.CustomAlertDialog;

public class AlertDialogDismissListener implements DialogInterface.OnDismissListener {
    public final CustomAlertDialog dialog;

    public AlertDialogDismissListener(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Selectors whose remainder is not the handled case do nothing, and every path returns null.
     */
    private Object handleDismiss(int x, Object... args) {
        switch (x % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3490:
                DialogInterface dialogInterface = (DialogInterface) args[0];
                // The first dispatch result is unboxed as a Boolean, so a null return would throw
                // a NullPointerException and a non-Boolean one a ClassCastException.
                if ((Boolean) InactivityTimer.dispatch(547005)) {
                    InactivityTimer.dispatch(24051, true);
                }
                break;
        }
        return null;
    }

    public Object dispatch(int selector, Object... args) {
        return handleDismiss(selector, args);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        handleDismiss(484370, dialogInterface);
    }

}
