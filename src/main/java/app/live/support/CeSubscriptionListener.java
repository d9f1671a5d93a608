/*
 * Receives success callbacks for a subscription request and takes the response as a
 * CeSubscriptionData. The manager passed in at construction is kept in a final field, and dispatch
 * maps code 5879 to onSuccess.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import org.json.JSONObject;

public class CeSubscriptionListener implements SuccessListener {
    public final CeSubscriptionsManager subscriptionsManager;

    public CeSubscriptionListener(CeSubscriptionsManager subscriptionsManager) {
        this.subscriptionsManager = subscriptionsManager;
    }

    // routes a call code to the matching handler
    @Override
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 5879:
                onSuccess(args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(Object response, JSONObject parsedResponse) {
        // A response of any other type throws ClassCastException here, while a null response casts
        // without error.
        CeSubscriptionData ceSubscriptionData = (CeSubscriptionData) response;
    }
}
