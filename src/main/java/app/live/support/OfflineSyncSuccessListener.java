/*
 * Reacts to a successful subscription request from the settings modal by starting an offline sync
 * when that feature is on. onSuccess forwards the data and the JSON response to handle under a
 * fixed code. The matching case checks the OFFLINE feature, then obtains the offline service
 * manager for the modal's context and asks its service to sync.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.feature.FeatureType;
import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.offline.OfflineServiceManager;
import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import org.json.JSONObject;

public class OfflineSyncSuccessListener implements SuccessListener {

	public final SettingsModal modal;

    public OfflineSyncSuccessListener(SettingsModal modal) {
        this.modal = modal;
    }

    // Runs the action selected by the operation code.
    private Object handle(int opcode,Object... args){
        switch(opcode % (0x83c49a4c ^ MersenneTwister.nextInt())){
            case 5879:{
                {
                    {
                        final SettingsModal modal = this.modal;
                        final Object result = args[0];
                        final JSONObject response = (JSONObject) args[1];
                        // The cast runs before any check, so data of another type throws
                        // ClassCastException even when offline is disabled. Neither the data nor
                        // the JSON response is used after this point.
                        final CeSubscriptionData data = (CeSubscriptionData) result;
                        if(modal.featureManager.isFeatureEnabled(FeatureType.OFFLINE)){
                            final OfflineService service = ((OfflineServiceManager)OfflineServiceManager.dispatchStatic(234440, modal.getContext())).service;
                            // If there is no service yet, no sync runs and the success is
                            // otherwise ignored.
                            if(service != null){
                                    service.performOfflineSync(true);
                            }
                        }
                    }}}}
        return null;
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return handle(opcode, args);
    }

    @Override
    public void onSuccess(Object data, JSONObject response) {
        handle(330473,data,response);
    }
}
