/*
 * Handles a successful subscriptions request. It clears the manager's pending request, passes the
 * result to an optional delegate, and then triggers a follow-up call on the subscriptions manager.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import org.json.JSONObject;

public class SubscriptionSuccessListener2 implements SuccessListener {
    public final CeSubscriptionsManager subscriptionsManager;
    public final SuccessListener delegateListener;

    public SubscriptionSuccessListener2(CeSubscriptionsManager subscriptionsManager, SuccessListener delegateSuccessListener) {
        this.subscriptionsManager = subscriptionsManager;
        this.delegateListener = delegateSuccessListener;
    }

    private Object handleSubscriptionSuccess(int i, Object... a) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 5879:
                Object payload = a[0];
                JSONObject jsonObject = (JSONObject) a[1];
                // The payload must be CeSubscriptionData, or this cast throws before any state
                // changes.
                CeSubscriptionData data = (CeSubscriptionData) payload;
                // The pending request is cleared before the delegate runs, so the delegate already
                // sees no pending request on the manager.
                this.subscriptionsManager.pendingRequest = null;
                SuccessListener listener = this.delegateListener;
                // A null delegate is allowed and is simply skipped.
                if (listener != null) {
                    listener.onSuccess(data, jsonObject);
                }
                // Runs after the delegate, whether or not one was supplied.
                CeSubscriptionsManager.staticDispatch(264502, this.subscriptionsManager);
                return null;
            default:
                return null;
        }
    }

    @Override // com.cyterex.barclayslive.sdk.SuccessListener
    public Object dispatch(int i, Object... a) {
        return handleSubscriptionSuccess(i, a);
    }

    @Override // com.cyterex.barclayslive.sdk.SuccessListener
    public void onSuccess(Object payload, JSONObject jsonObject) {
        handleSubscriptionSuccess(192220, payload, jsonObject);
    }
}
