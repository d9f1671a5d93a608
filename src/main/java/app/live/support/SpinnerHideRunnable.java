/*
 * Hides the bridge's loading spinner when run, after writing a verbose log under the bridge's tag;
 * run uses a fixed selector, and only a remainder of 4732 against the divisor built from
 * DispatchKey does this work.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;
import com.cyterex.barclayslive.sdk.util.BLog;

public class SpinnerHideRunnable implements Runnable {
    public final NativeDeviceBridge bridge;

    public SpinnerHideRunnable(NativeDeviceBridge nativeDeviceBridge) {
        this.bridge = nativeDeviceBridge;
    }

    private Object dispatchHide(int i, Object... os) {
        switch (i % (0x83c49a4c ^ DispatchKey.get())) {
            case 4732:
                {
                    String tag = NativeDeviceBridge._$$Nest$sfgetTAG();
                    Object[] objArr = new Object[0];
                    BLog.logVerbose(tag, MessageDecoder.decode("", (short) (ToggleKey.get() ^ 0xffffaebe)),
                            objArr);
                    // hide runs only while the controller reports itself attached, so an
                    // unattached spinner is left alone; the controller is fetched through the
                    // bridge accessor for each call rather than cached.
                    if (NativeDeviceBridge._$$Nest$fgetmLoadingSpinnerController(this.bridge).isAttached()) {
                        NativeDeviceBridge._$$Nest$fgetmLoadingSpinnerController(this.bridge).hide();
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... os) {
        return dispatchHide(i, os);
    }

    @Override
    public void run() {
        dispatchHide(16754);
    }
}
