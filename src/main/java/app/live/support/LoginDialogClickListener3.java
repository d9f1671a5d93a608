/*
 * Dialog button listener for the login screen whose only action is to dismiss the dialog that was
 * clicked. onClick passes the dialog and the button index to handleClick. The matching case
 * ignores both the button index and the stored activity.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class LoginDialogClickListener3 implements DialogInterface.OnClickListener {

    public final LoginActivity activity;

    public LoginDialogClickListener3(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handleClick(568423, dialog, which);
    }

    // Dispatcher (internal call interface)
    private Object handleClick(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MethodKey.value())) {
            case 3389: {
                // args[0] is the dialog given to onClick, so this closes the same dialog whatever
                // button was pressed.
                DialogInterface dialog = (DialogInterface) args[0];
                dialog.dismiss();
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return handleClick(method, args);
    }
}
