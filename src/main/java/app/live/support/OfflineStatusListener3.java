/*
 * Switches NavigationActivity between offline and online modes when OfflineManager reports a
 * status change. onOfflineStatusChanged boxes the flag and passes it through handle, whose action
 * switch picks the branch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;

public class OfflineStatusListener3
implements OfflineManager.OfflineStatusChangeListener {
    public final NavigationActivity activity;

    public OfflineStatusListener3(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    private Object handle(int action, Object ... args) {
        switch (action % (0x83c49a4c ^ KeyProvider.value())) {
            case 461: {
                boolean offline = (Boolean)args[0];
                // true calls the offline switch on the activity and false calls the online one. No
                // check is made that the state actually changed.
                if (offline) {
                    NavigationActivity._$$Nest$mswitchToOffline(this.activity);
                } else {
                    NavigationActivity._$$Nest$mswitchToOnline(this.activity);
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int action, Object ... args) {
        return handle(action, args);
    }

    @Override
    public void onOfflineStatusChanged(boolean offline) {
        this.handle(445275, offline);
    }
}
