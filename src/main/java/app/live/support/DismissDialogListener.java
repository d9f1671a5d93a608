/*
 * Dismisses a dialog when one of its buttons is clicked. onClick passes the dialog and button
 * index to a guarded handler, which calls dismiss whichever button was pressed.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final NativeDeviceBridge bridge;

    public DismissDialogListener(NativeDeviceBridge nativeDeviceBridge) {
        this.bridge = nativeDeviceBridge;
    }

    /**
     * Acts only when the reduced code is 3389. args[1] is unboxed, so a missing or non-Integer
     * second argument throws.
     */
    private Object handleDialogClick(int code, Object... args) {
        int code2 = code % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (code2 != 3389) {
            return null;
        }
        DialogInterface dialogInterface = (DialogInterface) args[0];
        ((Integer) args[1]).intValue();
        dialogInterface.dismiss();
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return handleDialogClick(code, args);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        handleDialogClick(430170, dialogInterface, Integer.valueOf(i));
    }
}
