/*
 * Callback that forwards each result to the offline service's preference-change handler, keeping
 * no state of its own.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.offline.OfflineService;

public class OfflinePreferenceCallback
implements Callback {
    public final OfflineService service;

    private Object handle(int n, Object ... args) {
        switch (n % (0x83c49a4c ^ BLEReadCallback.mask())) {
            case 3183: {
                // The result is cast to Void and then ignored. Only the arrival of the callback
                // matters, and it triggers the service to re-read its preferences.
                Void result = (Void)args[0];
                OfflineService._$$Nest$monPreferenceChanges(this.service);
                return null;
            }
        }
        return null;
    }

    public OfflinePreferenceCallback(OfflineService offlineService) {
        this.service = offlineService;
    }

    @Override
    public Object dispatch(int n, Object ... args) {
        return this.handle(n, args);
    }

    @Override
    public void onResult(Object object) {
        this.handle(496085, object);
    }
}
