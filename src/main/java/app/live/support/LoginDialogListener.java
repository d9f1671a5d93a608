/*
 * Dialog button listener for LoginActivity whose onClick hands the dialog and the button index to
 * a keyed dispatcher. The click case only reads those two arguments. The dispatcher returns null
 * for every id, so a press changes nothing here.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class LoginDialogListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;

    public LoginDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    private Object onLoginDialogClick(int methodId, Object... args) {
        switch (methodId % (0x83c49a4c ^ RuntimeKey.get())) {
            case 3389 /* LoginDialogListener.onClick */ -> {
                DialogInterface dialog = (DialogInterface) args[0];
                int which = (int) args[1];
            }
        }
        return null;
    }

    public Object dispatch(int i, Object... objects) {
        return onLoginDialogClick(i, objects);
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        onLoginDialogClick(225796, dialog, which);
    }
}
