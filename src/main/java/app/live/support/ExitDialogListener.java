/*
 * Dialog button listener for LoginActivity that ends the whole process. onClick hands the dialog
 * and the button index to a keyed dispatcher, and its click case calls System.exit(0).
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;

    public ExitDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    private Object onExitClick(int methodId, Object... args) {
        switch (methodId % (0x83c49a4c ^ RuntimeKey.get())) {
            case 3389 /* ExitDialogListener.onClick */ -> {
                DialogInterface dialog = (DialogInterface) args[0];
                int which = (int) args[1];
                // The dialog and the button index are read but do not change the outcome: every
                // button press ends the process the same way.
                System.exit(0);
            }
        }
        return null;
    }

    public Object dispatch(int i, Object... objects) {
        return onExitClick(i, objects);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        onExitClick(213774, dialog, which);
    }
}
