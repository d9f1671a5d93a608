/*
 * Feeds an offline download service's events into the navigation activity's progress display.
 * Progress events turn the two counts into a percentage. When no downloads remain, the bar is
 * reset to 0 if the service status still counts as in progress, and hidden otherwise. Stop events
 * hide the bar, and status changes hand the service to the activity.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.offline.OfflineService;

/**
 * OfflineServiceListener implementation for NavigationActivity.
 */
public class NavigationDownloadListener implements OfflineService.OfflineServiceListener {
    
    public final NavigationActivity activity;

    // Routes an indexed static call to the matching value.
    public static Object dispatchStatic(int i, Object... os) {
        // Index 2, after the reduction, returns the shared constant; any other index returns null.
        switch (i % (0x83c49a4c ^ DispatchKey.value())) {
            case 2:
                return SharedConstants.VALUE;
            default:
                return null;
        }
    }
    
    public NavigationDownloadListener(NavigationActivity activity) {
        this.activity = activity;
    }

    // Routes an indexed call to the matching handler.
    @Override
    public Object dispatch(int i, Object... os) {
        // Every case breaks to the shared return, so this method always returns null.
        switch (i % (0x83c49a4c ^ DispatchKey.value())) {
            case 483:
                onDownloadStopped((OfflineService) os[0]);
                break;
            case 508:
                onDownloadProgress((OfflineService) os[0], (Integer) os[1], (Integer) os[2]);
                break;
            case 4239:
                onStatusChanged((OfflineService) os[0]);
                break;
            default:
                return null;
        }
        return null;
    }
    
    @Override
    public void onDownloadProgress(OfflineService plutoService, int articlesToDownload, int downloadsRemaining) {
        // The positive check avoids dividing by zero; for example, 3 and 4 give 3*100.0/4 = 75.0,
        // which is truncated to 75.
        if(downloadsRemaining > 0) {
            int progress = (int)(articlesToDownload * 100.0f / downloadsRemaining);
            activity.updateNavigationDownloadProgressUI(progress, plutoService.getStatus());
        } else {
            // With nothing remaining, the bar stays at 0 while the status still counts as in
            // progress, and is hidden otherwise.
            if(activity.isDownloadInProgress(plutoService.getStatus())) {
                activity.updateNavigationDownloadProgressUI(0, plutoService.getStatus());
            } else {
                activity.hideNavigationDownloadProgress();
            }
        }
    }
    
    @Override
    public void onDownloadStopped(OfflineService plutoService) {
        activity.hideNavigationDownloadProgress();
    }
    
    @Override
    public void onStatusChanged(OfflineService plutoService) {
        activity.updateNavigationDownloadProgress(plutoService);
    }
}
