package app.live.support;

import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

public class OfflineChangeListener implements OfflineManager.OfflineStatusChangeListener {

    private Object handleOfflineChange(int i, Object... args) {

        switch (i % (0x83c49a4c ^ DispatchKeyProvider.seed())) {
            // When the flag is set: release resources, dispatch an empty
            // CeSubscriptionData and cancel requests; otherwise only cancel requests.
            case 461: {
                boolean isOffline = (boolean) args[0];
                if (isOffline) {
                    CeSubscriptionsManager mgr = manager;
                    mgr.releaseResources();
                    CeSubscriptionsManager.dispatchStatic(42101, mgr, new CeSubscriptionData());
                    mgr.cancelRequests();
                } else {
                    manager.cancelRequests();
                }
                return null;
            }
        }

        return null;
    }

    public final CeSubscriptionsManager manager;

    public OfflineChangeListener(CeSubscriptionsManager manager) {
        this.manager = manager;
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return handleOfflineChange(i, args);
    }

    @Override
    public void onOfflineStatusChanged(boolean isOffline) {
        handleOfflineChange(120681, isOffline);
    }
}
