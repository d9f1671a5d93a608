/*
 * Success listener for a subscriptions request. onSuccess hands the data to dispatch, whose
 * matching case clears the manager's pending publications request. It then makes two
 * invokeInsertion calls on the manager, the first with the received data and the second with the
 * manager alone.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import org.json.JSONObject;

public class SubscriptionsListener implements SuccessListener {
    public final CeSubscriptionsManager manager;

    public SubscriptionsListener(CeSubscriptionsManager manager) {
        this.manager = manager;
    }
    @Override
    public Object dispatch(int commandId, Object... parameters) {
        switch (commandId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                CeSubscriptionData data = (CeSubscriptionData) parameters[0];
                JSONObject response = (JSONObject) parameters[1];
                // Clearing comes first, so code run by the two calls that reads this field finds
                // null.
                this.manager.publicationsRequest = null;
                CeSubscriptionsManager.invokeInsertion(42101, this.manager, data);
                CeSubscriptionsManager.invokeInsertion(264502, this.manager);
                break;
            default:
                break;
        }
        return null;
    }
    @Override
    public void onSuccess(Object data, JSONObject response) {
        this.dispatch(270363, data, response);
    }
}
