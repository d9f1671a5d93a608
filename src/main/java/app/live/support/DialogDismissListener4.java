/*
 * Dialog button handler whose only effect is to dismiss the dialog that was clicked.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.sdk.net.base.AlertErrorListener;

public class DialogDismissListener4 implements DialogInterface.OnClickListener {
    public final AlertErrorListener alertListener;

    public DialogDismissListener4(AlertErrorListener alertListener) {
        this.alertListener = alertListener;
    }

    /**
     * Routes on the remainder of code modulo a key-derived value. Only the matching branch casts
     * the args to a dialog and a button index and dismisses the dialog. Every path returns null.
     */
    private Object dispatchClick(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.key())) {
            case 3389: {
                DialogInterface dialog = (DialogInterface) args[0];
                int which = ((Integer) args[1]).intValue();
                dialog.dismiss();
            }
        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return dispatchClick(code, args);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the dialog and the button through the router with a fixed code.
        this.dispatchClick(153664, dialog, which);
    }
}
