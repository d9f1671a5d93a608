/*
 * Runs a logout on the navigation activity held by a device bridge. run passes a fixed code to
 * dispatch, and only a remainder of 4732, taken against a constant XORed with
 * MersenneTwister.nextInt(), does the work.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

/**
 * Logs the bridge's navigation activity out.
 **/
public class LogoutRunnable2 implements Runnable {
    public final NativeDeviceBridge bridge;

    public LogoutRunnable2(NativeDeviceBridge nativeDeviceBridge) {
        this.bridge = nativeDeviceBridge;
    }

    @Override
    public void run() {
        dispatch(461568);
    }

    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                // Passes false to the navigation activity's logout method.
                NativeDeviceBridge._$$Nest$fgetmNavigationActivity(this.bridge).logout(false);
                return null;
            default:
                return null;
        }
    }

    public Object call(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
