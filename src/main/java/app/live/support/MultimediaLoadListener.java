/*
 * When a multimedia subscription load succeeds, stores the raw JSON in the manager's cache under
 * the CeMultimedia entry and clears the manager's pending call reference. It then hands the
 * decoded subscription data back to the manager through its static dispatch. onSuccess forwards
 * both arguments into dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.ce.CeMultimediaManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import org.json.JSONObject;

public class MultimediaLoadListener implements SuccessListener {
    public final CeMultimediaManager manager;

    /**
     * Listens until the multimedia is loaded.
     * 
     * @param manager The multimedia manager
     */
    public MultimediaLoadListener(CeMultimediaManager manager) {
        this.manager = manager;
    }

    @Override
    public Object dispatch(int fn, Object... args) {
        Object result = null;

        switch (fn % (0x83c49a4c ^ DispatchKeys.primary())) {
            case 5879:
                Object encodedData = args[0];
                JSONObject rawJson = (JSONObject) args[1];
                // The decoded object must be CeSubscriptionData or null; any other type throws
                // ClassCastException before anything is cached.
                CeSubscriptionData data = (CeSubscriptionData) encodedData;

                // Caching comes first, so the stored response is already in place when the manager
                // processes the data.
                manager.cache.store(DataFileProvider.CeMultimedia.INSTANCE, rawJson);

                // Cleared before the data is handed on, so the manager no longer holds the
                // finished call while it processes the result.
                manager.subscriptionCall = null;
                CeMultimediaManager.dispatchStatic(216411, manager, data);
                break;
        }

        return result;
    }

    @Override
    public void onSuccess(Object encodedData, JSONObject rawJson) {
        dispatch(96044, encodedData, rawJson);
    }
}
