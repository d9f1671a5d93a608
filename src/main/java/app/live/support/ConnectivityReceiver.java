/*
 * Responds to connectivity broadcasts by comparing the live connection state with the offline
 * manager's mode. Losing the connection while offline mode is set shows a notification and pushes
 * an offline state change. Regaining it while the app is offline tries to switch back online with
 * the current session and runs any pending event-sender connectivity tasks.
 */
package app.live.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;

public final class ConnectivityReceiver
extends BroadcastReceiver {
    public final NavigationActivity activity;

    /**
     * Shared helper: selector case 3 returns true only for a non-empty string. TextUtils.isEmpty
     * treats null as empty, so null also gives false.
     */
    public static Object dispatchStatic(int n, Object ... args) {
        switch (n % (0x83c49a4c ^ BLEReadCallback.mask())) {
            case 3: {
                return !TextUtils.isEmpty((String)args[0]);
            }
        }
        return null;
    }

    public ConnectivityReceiver(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    private Object handle(int n, Object ... args) {
        switch (n % (0x83c49a4c ^ BLEReadCallback.mask())) {
            case 4: {
                Context context = (Context)args[0];
                Intent intent = (Intent)args[1];
                // The connection state is read on every broadcast through another class's static
                // dispatcher. The context and intent from the broadcast are not consulted.
                boolean connected = (Boolean)BookmarkSyncListener3.dispatchStatic(234432, this.activity);
                // The two branches exclude each other. When neither condition holds, for example
                // online and connected, the broadcast has no effect.
                if (OfflineManager.isOfflineSetting() && !connected) {
                    NavigationActivity._$$Nest$mshowOfflineNotification(this.activity);
                    OfflineManager.dispatchState(456846);
                } else if (OfflineManager.isOffline() && connected) {
                    NavigationActivity._$$Nest$mattemptSwitchToOnlineWithCurrentSession(this.activity);
                    // The event sender is read twice; the null check guards the case where the
                    // activity has not created one.
                    if (NavigationActivity._$$Nest$fgetmTealiumEventSender(this.activity) != null) {
                        NavigationActivity._$$Nest$fgetmTealiumEventSender(this.activity).runConnectivityTasks();
                    }
                }
                return null;
            }
        }
        return null;
    }

    public Object dispatch(int n, Object ... args) {
        return this.handle(n, args);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.handle(456840, context, intent);
    }
}
