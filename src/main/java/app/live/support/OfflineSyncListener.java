/*
 * Starts or stops offline syncing when the online status changes. The status callback boxes its
 * flag and passes it with a fixed number to handleStatusChange. The matching case cancels the
 * service when offline and starts a sync when online.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.offline.OfflineService;

/**
 * Handles online/offline status changes by starting or cancelling the offline sync service.
 */
public class OfflineSyncListener implements OfflineManager.OfflineStatusChangeListener {

    /**
     * The offline service this listener controls.
     */
    public final OfflineService service;

    public OfflineSyncListener(OfflineService service) {
        this.service = service;
    }

    @Override
    public void onOfflineStatusChanged(boolean offline) {
        handleStatusChange(547462, offline);
    }

    // Dispatcher (internal call interface)
    private Object handleStatusChange(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MethodKey.value())) {
            case 461:
                // args[0] must be a non-null Boolean. The callback always supplies one, but a
                // caller of dispatch passing null gets a NullPointerException.
                if (((Boolean) args[0]).booleanValue()) {
                    this.service.cancel();
                } else {
                    this.service.performOfflineSync(false);
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return handleStatusChange(method, args);
    }
}
