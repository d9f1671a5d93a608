/*
 * Stores the text payload of a successful request on the disclaimer manager. onSuccess routes the
 * payload through the selector-driven handler, which writes it to the manager's disclaimer field.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.DisclaimerManager;
import com.cyterex.barclayslive.sdk.SuccessListener;

import org.json.JSONObject;

public class DisclaimerSuccessListener implements SuccessListener {
    public final DisclaimerManager disclaimerManager;

    public DisclaimerSuccessListener(DisclaimerManager disclaimerManager) {
        this.disclaimerManager = disclaimerManager;
    }

    /**
     * Runs only when the computed selector equals 5879. Every other selector returns null without
     * touching the manager.
     */
    private Object storeDisclaimerText(int i, Object... a) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 5879:
                Object payload = a[0];
                JSONObject jsonObject = (JSONObject) a[1];
                // The payload must be a String, or this cast throws ClassCastException before the
                // field is written.
                String str = (String)payload;
                this.disclaimerManager.disclaimer = str;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... a) {
        return storeDisclaimerText(i, a);
    }

    @Override // com.cyterex.barclayslive.sdk.SuccessListener
    public void onSuccess(Object payload, JSONObject jSONObject) {
        storeDisclaimerText(78011, payload, jSONObject);
    }
}
