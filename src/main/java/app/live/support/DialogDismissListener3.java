/*
 * Dialog button handler that only dismisses the dialog it belongs to; the button pressed does not
 * change this.
 */
package app.live.support;

import android.content.DialogInterface;

public class DialogDismissListener3 implements DialogInterface.OnClickListener {

    public final VideoMessageHandler host;

    public DialogDismissListener3(final VideoMessageHandler host) {
        this.host = host;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
