/*
 * Dialog button handler for a NavigationActivity: a click dismisses the dialog and then marks the
 * activity's session inactive.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;

public class LogoutDialogClickListener2 implements DialogInterface.OnClickListener {

    /**
     * The Activity.
     */
    public final NavigationActivity activity;

    /**
     * Instantiates a new Logout dialog click listener2.
     *
     * @param activityRef the activity ref
     */
    public LogoutDialogClickListener2(NavigationActivity activityRef) {
        this.activity = activityRef;
    }

    private Object handleConfirm(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 3389:
                ((DialogInterface) args[0]).dismiss();
                // The dialog is dismissed before the session is deactivated. The button index in
                // args[1] is never read, so any button takes this path.
                this.activity.mSession.setActive(false);
                return null;
            default:
                return null;
        }
    }

    /**
     * Returns false for every input; the argument is ignored.
     */
    public static boolean isEnabled(int i) {
        return false;
    }

    public Object dispatch(final int selector, final Object... args) {
        return handleConfirm(selector, args);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is boxed into args, but the handler uses only the dialog.
        handleConfirm(321972, dialogInterface, i);
    }

}
