package app.live.support;

import android.content.DialogInterface;

/**
 * Listener that dismisses the overlay permission dialog.
 */
public class DismissDialogListener4 implements DialogInterface.OnClickListener {
    public final OverlayPermissionCallback callback;

    public DismissDialogListener4(OverlayPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
