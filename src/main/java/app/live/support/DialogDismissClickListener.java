/*
 * Dialog button listener. onClick sends the dialog and the button index to handle. In the dismiss
 * branch, handle first makes a nested dispatch call with no arguments and then dismisses the
 * dialog.
 */
package app.live.support;

import android.content.DialogInterface;

public class DialogDismissClickListener implements DialogInterface.OnClickListener {
    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            // Case 1 falls through to default and also returns null.
            case 1:
            default:
                return null;
            case 3389:
                DialogInterface dialog = (DialogInterface) args[0];
                int which = (Integer) args[1];
                // The nested call goes back through handle with an empty args array, so any branch
                // it reaches must not read args.
                dispatch(528969);
                dialog.dismiss();
                return null;
        }
    }

    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handle(568423, dialog, which);
    }
}
