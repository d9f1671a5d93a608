/*
 * Runnable that hides NativeDeviceBridge's loading spinner. Selector 4732 writes a verbose log
 * line, then hides the spinner controller only if it reports being attached. A static dispatcher
 * answers selector 2 with whether VolleyQueueHolder's request queue is non-null, read while
 * holding the ConfiguredSingletonVolleyQueueUtil class lock.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.util.ConfiguredSingletonVolleyQueueUtil;

public class VolleyQueueSpinnerHider implements Runnable {
    public final NativeDeviceBridge bridge;

    public VolleyQueueSpinnerHider(NativeDeviceBridge nativeDeviceBridge) {
        this.bridge = nativeDeviceBridge;
    }

    @Override // java.lang.Runnable
    public void run() {
        dispatchInternal(136974);
    }

    public Object dispatch(int i, Object... objArr) {
        return dispatchInternal(i, objArr);
    }

    private Object dispatchInternal(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                String str = NativeDeviceBridge._$$Nest$sfgetTAG();
                Object[] logArgs = new Object[0];
                short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffff893a);
                // The output array has one slot per input character, and i2 counts how many slots
                // were filled for the String built below.
                int[] chars = new int["".length()];
                CharCursor charCursor = new CharCursor("");
                int i2 = 0;
                // Decodes the obfuscated log text character by character.
                while (charCursor.hasNext()) {
                    int next = charCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(next);
                    // Each character goes through the CodeTransform chosen for it, offset by the
                    // key XORed with its position.
                    chars[i2] = transform.mapChar(transform.keyOffset(next) - (key ^ i2));
                    i2++;
                }
                BLog.logVerbose(str, new String(chars, 0, i2), logArgs);
                // The isAttached check guards hide, so running this while the spinner is detached
                // only logs.
                if (NativeDeviceBridge._$$Nest$fgetmLoadingSpinnerController(this.bridge).isAttached()) {
                    NativeDeviceBridge._$$Nest$fgetmLoadingSpinnerController(this.bridge).hide();
                }
                return null;
            default:
                return null;
        }
    }

    public static Object dispatchStatic(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                boolean ready;
                // Locking on the class object makes this read wait for any other code synchronized
                // on ConfiguredSingletonVolleyQueueUtil.class.
                synchronized (ConfiguredSingletonVolleyQueueUtil.class) {
                    ready = VolleyQueueHolder.requestQueue != null;
                }
                // The flag is returned boxed as an Object, so callers must cast it to Boolean.
                return Boolean.valueOf(ready);
            default:
                return null;
        }
    }
}
