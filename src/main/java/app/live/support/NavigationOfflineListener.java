/*
 * Connects NavigationActivity to the offline service lifecycle. On connection the activity is
 * notified, subscribed to service events and shown the current download progress, and on
 * disconnection the progress is hidden. Dispatch code 500 maps to connection and 5912 maps to
 * disconnection.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.offline.OfflineServiceManager;

public class NavigationOfflineListener implements OfflineServiceManager.OfflineServiceListener {
    public final NavigationActivity activity;

    public NavigationOfflineListener(NavigationActivity activity) {
        this.activity = activity;
    }

    // routes a call code to the matching handler
    @Override
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 500:
                onServiceConnected((OfflineService) args[0]);
                return null;
            case 5912:
                onServiceDisconnected();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onServiceConnected(OfflineService offlineService) {
        // The activity is told about the connection before the null check, so it is notified even
        // when the service is null. Listener registration and the progress update need a non-null
        // service.
        this.activity.fireOfflineServiceConnected(offlineService);
        if (offlineService != null) {
            offlineService.addListener(this.activity.mNavigationOfflineServiceListener);
            this.activity.updateNavigationDownloadProgress(offlineService);
        }
    }

    @Override
    public void onServiceDisconnected() {
        this.activity.hideNavigationDownloadProgress();
    }
}
