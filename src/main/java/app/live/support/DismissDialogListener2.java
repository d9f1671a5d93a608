/*
 * Dialog click listener that holds a NativeDeviceBridge and sends each click through a code-keyed
 * dispatcher. Its one handled case casts the arguments to a dialog and an Integer index, then
 * dismisses the dialog.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

public class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener {
    public final NativeDeviceBridge deviceBridge;

    public DismissDialogListener2(NativeDeviceBridge deviceBridge) {
        this.deviceBridge = deviceBridge;
    }

    private Object dispatchClick(int state, Object... args) {
            // The case is chosen by the remainder of the code modulo a value mixed with
            // MersenneTwister.nextInt(), so the branch taken depends on that call's result; any
            // other remainder returns null.
            switch(state % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 3389:
                    DialogInterface dialog = (DialogInterface) args[0];
                    ((Integer) args[1]).intValue();
                    dialog.dismiss();
                    return null;
            }
        return null;
    }

    public Object dispatch(int w, Object... args) {
        return dispatchClick(w, args);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dispatchClick(297928, new Object[]{dialog, Integer.valueOf(which)});
    }
}
