/*
 * Continues the fingerprint settings workflow when a dialog button is pressed. onClick forwards
 * the dialog and button index to dispatch. The handled case never checks which button was pressed,
 * so any click that reaches it calls proceed on the activity's workflow.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;

public class FingerprintDialogClickListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;

    private Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3389: {
                DialogInterface dialog = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();

                activity.mFingerprintSettingsWorkflow.proceed();

                return null;
            }
        }

        return null;
    }

    public Object dispatchCall(int op, Object... args) {
        return dispatch(op, args);
    }

    public FingerprintDialogClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg1, int arg2) {
        dispatch(105576, arg1, arg2);
    }
}
