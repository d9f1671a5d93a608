/*
 * Pushes offline changes into a NativeDeviceBridge. A status change and a newly connected offline
 * service both write a verbose log and then call the bridge's onStatusChange. Each listener
 * callback enters handleEvent with its own code. A static routine reached through hexToBytes turns
 * hex text into bytes.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.OnOfflineServiceConnectedListener;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;
import com.cyterex.barclayslive.sdk.util.BLog;

/**
 * Subscribes to both the offline status feed and the offline service
 * connection and pushes each change into the {@link NativeDeviceBridge}.
 */
public final class NativeDeviceBridgeListener implements OnOfflineServiceConnectedListener,
        OfflineManager.OfflineStatusChangeListener {

    public final NativeDeviceBridge bridge;

    /** Converts a hex string into bytes; returns null for null or too short input. */
    public static Object hexToBytes(int code, Object... args) {
        // Only a reduced code of 3 converts; other codes return null.
        switch (code % (0x83c49a4c ^ KeyProvider.get())) {
            case 3:
                {
                    String fString = (String) args[0];
                    byte[] tempArr = null;
                    // Null or one-character text yields null. An odd length drops the last
                    // character, so "0a1" gives the single byte 0x0a.
                    if (fString != null && fString.length() >= 2) {
                        tempArr = new byte[fString.length() / 2];
                        for (int index = 0; index < tempArr.length; index++) {
                            // parseInt with radix 16 throws NumberFormatException on a non-hex
                            // pair. Values above 0x7f wrap to negative bytes, so "ff" becomes -1.
                            tempArr[index] = (byte) Integer.parseInt(fString.substring(index * 2, (index * 2) + 2), 16);
                        }
                    }
                    return tempArr;
                }
            default:
                return null;
        }
    }

    public NativeDeviceBridgeListener(NativeDeviceBridge bridge) {
        this.bridge = bridge;
    }

    private Object handleEvent(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.get())) {
            // A reduced code of 461 serves status changes and 500 serves service connections. The
            // mode flag and the service object are only unboxed or cast, never passed to the
            // bridge.
            case 461:
                {
                    ((Boolean) args[0]).booleanValue();
                    String tag = NativeDeviceBridge.TAG;
                    Object[] objArray = new Object[0];
                    BLog.logVerbose(tag, StringDecoder.decode("", (short) (HashMixer.seed() ^ 0x5e63)), objArray);
                    bridge.onStatusChange();
                    break;
                }
            case 500:
                {
                    OfflineService offlineService = (OfflineService) args[0];
                    String tag = NativeDeviceBridge.TAG;
                    Object[] objArray = new Object[0];
                    BLog.logVerbose(tag, PairKeyDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffeeeb), (short) (RandomGenerator2.initSeedInt() ^ 0xffffba87)), objArray);
                    bridge.onStatusChange();
                    break;
                }
            default:
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handleEvent(code, args);
    }

    @Override
    public void onOfflineStatusChanged(boolean isOfflineMode) {
        // 565495 must reduce to 461 for a status change to reach the bridge.
        handleEvent(565495, isOfflineMode);
    }

    @Override
    public void onOfflineServiceConnected(OfflineService offlineService) {
        // 529468 must reduce to 500 for a connection to reach the bridge.
        handleEvent(529468, offlineService);
    }
}
