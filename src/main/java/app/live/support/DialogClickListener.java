package app.live.support;

import android.content.DialogInterface;

/** "Turn off" of the warning shown when the performance consent is turned off: keeps the choice and closes the warning. */
public class DialogClickListener implements DialogInterface.OnClickListener {
    public final ConsentEventListener listener;

    public DialogClickListener(ConsentEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
