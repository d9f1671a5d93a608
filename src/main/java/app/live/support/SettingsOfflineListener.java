/*
 * Connects the settings modal to the offline service once it is bound. handleOfflineEvent
 * registers the modal's own offline listener on the connected service and, while the modal still
 * has a view, calls a modal routine through SettingsModal.invoke. Disconnection does nothing
 * whichever case it reaches, since case 5912 and the default both return null.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.offline.OfflineServiceManager;
import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;

public class SettingsOfflineListener implements OfflineServiceManager.OfflineServiceListener {
    public final SettingsModal modal;

    public SettingsOfflineListener(SettingsModal modal) {
        this.modal = modal;
    }

    private Object handleOfflineEvent(int functionId, Object... args) {
        switch (functionId % (0x83c49a4c ^ KeyProvider.value())) {
            case 500: {
                OfflineService service = (OfflineService) args[0];
                service.addListener(this.modal.offlineListener);
                // A null view means the modal is not showing, so only the listener registration
                // takes place.
                if (this.modal.getView() != null) {
                    SettingsModal.invoke(198564, this.modal);
                }
                return null;
            }
            case 5912:
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int functionId, Object... args) {
        return handleOfflineEvent(functionId, args);
    }

    @Override
    public void onServiceConnected(OfflineService service) {
        handleOfflineEvent(228918, service);
    }

    @Override
    public void onServiceDisconnected() {
        handleOfflineEvent(180231);
    }
}
