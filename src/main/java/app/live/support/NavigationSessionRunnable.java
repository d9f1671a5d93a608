/*
 * Runs the session teardown for NavigationActivity: it detaches the activity's offline-service
 * listener, drops the offline service manager, then asks the service registry to log out the
 * current session. The activity's private fields are read and written through its generated
 * accessors. Completion is passed on to a LogoutRunnable wrapping this runnable.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.offline.OfflineService;

public class NavigationSessionRunnable implements Runnable {
    public final NavigationActivity activity;
    public final boolean forceRefresh;
    public final boolean notifyOnly;

    public NavigationSessionRunnable(NavigationActivity activity, boolean forceRefresh, boolean notifyOnly) {
        this.activity = activity;
        this.forceRefresh = forceRefresh;
        this.notifyOnly = notifyOnly;
    }

    private Object runSessionCleanup(int functionId, Object... args) {
        switch (functionId % (0x83c49a4c ^ KeyProvider.value())) {
            case 4732: {
                // The listener comes off the service before the manager reference is cleared,
                // because once the reference is null there is no path back to the service.
                if (NavigationActivity._$$Nest$fgetofflineServiceManager(this.activity) != null) {
                    OfflineService service = NavigationActivity._$$Nest$fgetofflineServiceManager(this.activity).service;
                    if (service != null) {
                        service.removeListener(NavigationActivity._$$Nest$fgetmNavigationOfflineServiceListener(this.activity));
                    }
                    NavigationActivity._$$Nest$fputofflineServiceManager(this.activity, null);
                }
                ServiceRegistry registry = NavigationActivity._$$Nest$fgetserviceRegistry(this.activity);
                // forceRefresh is handed to logout unchanged, along with the activity's current
                // session.
                registry.logout(this.activity, NavigationActivity._$$Nest$fgetmSession(this.activity),
                        this.forceRefresh, new LogoutRunnable(this));
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int functionId, Object... args) {
        return runSessionCleanup(functionId, args);
    }

    @Override
    public void run() {
        runSessionCleanup(329326);
    }
}
