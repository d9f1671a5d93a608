/*
 * Opens or closes the navigation drawer of the activity held by a NativeDeviceBridge, with the
 * choice fixed by a flag set at construction. When the activity or its drawer layout is absent, it
 * logs an info message instead. The dispatch method calls run only when the code, taken modulo a
 * value built from MersenneTwister.nextInt() XOR a constant, equals its single case; any other
 * code does nothing and returns null.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;
import com.cyterex.barclayslive.sdk.util.BLog;

public class DrawerToggleRunnable implements Runnable {

    public final NativeDeviceBridge bridge;
    public final boolean closeDrawer;

    public DrawerToggleRunnable(NativeDeviceBridge bridge, boolean closeDrawer) {
        this.bridge = bridge;
        this.closeDrawer = closeDrawer;
    }

    // Routes an encoded operation code to the matching handler.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                run();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void run() {
        // Both the activity and its drawer layout must be non-null, because the drawer calls below
        // dereference them; otherwise control goes to the logging branch.
        if (bridge.mNavigationActivity != null && bridge.mNavigationActivity.getDrawerLayout() != null) {
            if(closeDrawer) {
                bridge.mNavigationActivity.getDrawerLayout().closeDrawer(bridge.mNavigationActivity.getDrawer());
            } else {
                bridge.mNavigationActivity.getDrawerLayout().openDrawer(bridge.mNavigationActivity.getDrawer());
            }
        } else {
            // Decode the log message
            short seed = (short) (MaskSource.mask() ^ 0x1b81);
            // The seed and pad come from MaskSource.mask() XOR fixed constants, and the short
            // casts truncate each to 16 bits.
            short pad = (short) (MaskSource.mask() ^ 0x661);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            // Each character picks its own CodeTransform from its code, and its key offset is
            // reduced by (index*pad) XOR seed, so the result depends on the position as well as
            // the character.
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                chars[index] = transform.mapChar(transform.keyOffset(ch) - (index * pad ^ seed));
                index++;
            }
            BLog.logInfo(NativeDeviceBridge.TAG, new String(chars, 0, index), new Object[0]);
        }
    }
}
