/*
 * Logs the user out through the navigation activity whenever the callback fires, and ignores the
 * result data.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;

public class LogoutCallback2 implements Callback {
    public final NavigationActivity activity;

    public LogoutCallback2(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data) {
        handleLogout(333788, data);
    }

    private Object handleLogout(int n, Object... a) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3183: {
                Object data = a[0];
                // Both flags are passed as false, whatever the callback received.
                activity.logout(false, false);
                return null;
            }
        }
        return null;
    }


    @Override
    public Object dispatch(int i, Object... args) {
        return handleLogout(i, args);
    }

}
