package support;

import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import org.json.JSONObject;

/** Takes the subscriptions that the settings modal asked for: redraws its list and shows its contents. */
public class SubscriptionsLoadListener implements SuccessListener<CeSubscriptionData> {
    public final SettingsModal modal;

    public SubscriptionsLoadListener(SettingsModal modal) {
        this.modal = modal;
    }

    @Override
    public void onSuccess(CeSubscriptionData response, JSONObject requestContext) {
        if (modal.subscriptionAdapter != null) {
            modal.subscriptionAdapter.notifyDataSetChanged();
        }
        SettingsModal.invoke(408769, modal);
    }
}
