/*
 * Tracks the bound offline service for an OfflineServiceManager. On connect it takes the service
 * from the local binder, stores it in the manager and notifies each listener; on disconnect it
 * clears the stored service and notifies each listener. Both ServiceConnection callbacks run
 * through handleConnectionEvent with their own codes, and each writes an error-level log before
 * doing anything else.
 */
package app.live.support;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.offline.OfflineServiceManager;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.HashSet;

/**
 * {@link android.content.ServiceConnection} for the {@link OfflineService}.
 * It stores the bound service in the owning {@link OfflineServiceManager}
 * and forwards the connect / disconnect callbacks to its listeners.
 */
public class OfflineServiceConnection implements ServiceConnection {

    public final OfflineServiceManager manager;

    public OfflineServiceConnection(OfflineServiceManager manager) {
        this.manager = manager;
    }

    private Object handleConnectionEvent(int code, Object... args) {
        // A reduced code of 4019 handles connect and 4021 handles disconnect; any other code
        // returns null.
        switch (code % (0x83c49a4c ^ KeyProvider.get())) {
            case 4019:
                {
                    ComponentName componentName = (ComponentName) args[0];
                    IBinder iBinder = (IBinder) args[1];
                    // The log tag comes from OfflineServiceManager's static getTag, called with a
                    // fixed code.
                    String tag = (String) OfflineServiceManager.getTag(360668);
                    Object[] objArray = new Object[0];

                    short key = (short) (RandomLong.nextInt() ^ 0xfffffddd);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int cp = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(cp);
                        codes[n] = transform.mapChar(transform.keyOffset(cp) - (key + key + n));
                        n++;
                    }
                    BLog.logError(tag, new String(codes, 0, n), objArray);

                    // The cast requires the binder to be the service's in-process LocalBinder; any
                    // other binder type throws ClassCastException.
                    manager.service = ((OfflineService.LocalBinder) iBinder).service;

                    // Iterating over a copy lets a listener add or remove listeners during its
                    // callback without a ConcurrentModificationException. The service is stored
                    // before this loop, so listeners can also read it from the manager.
                    for (OfflineServiceManager.OfflineServiceListener listener : new HashSet<>(manager.listeners)) {
                        listener.onServiceConnected(manager.service);
                    }
                    break;
                }
            case 4021:
                {
                    ComponentName componentName = (ComponentName) args[0];
                    String tag = (String) OfflineServiceManager.getTag(360668);
                    Object[] objArray = new Object[0];

                    BLog.logError(tag, FavPickErrorListener5.decode("", (short) (RandomLong.nextInt() ^ 0xfffff6cb)), objArray);

                    // The service is cleared before notifying, so listeners already see a manager
                    // with no service.
                    manager.service = null;

                    for (OfflineServiceManager.OfflineServiceListener listener : new HashSet<>(manager.listeners)) {
                        listener.onServiceDisconnected();
                    }
                    break;
                }
            default:
                return null;
        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return handleConnectionEvent(code, args);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // 220415 must reduce to 4019 here, and 136263 in onServiceDisconnected must reduce to
        // 4021.
        handleConnectionEvent(220415, componentName, iBinder);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        handleConnectionEvent(136263, componentName);
    }
}
