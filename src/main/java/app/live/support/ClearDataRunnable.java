/*
 * Runnable that, when run, looks up a system service by a name built by TrackingRunnable.decrypt,
 * casts it to ActivityManager and calls clearApplicationUserData, which wipes this app's stored
 * data.
 */
package app.live.support;

import android.app.ActivityManager;
import android.content.Context;

public class ClearDataRunnable implements Runnable {
    public final Context context;

    public ClearDataRunnable(Context context) {
        this.context = context;
    }

    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                ((ActivityManager) this.context.getSystemService(TrackingRunnable.decrypt("", (short) (MersenneTwister.nextInt() ^ 0xffffac6b), (short) (MersenneTwister.nextInt() ^ 0xffffc3ba)))).clearApplicationUserData();
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void run() {
        // Whether the wipe happens depends on which case this id's remainder reaches.
        handle(347359);
    }
}
