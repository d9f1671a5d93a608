/*
 * Runnable that logs out of the navigation activity: run calls dispatch, whose matching case
 * writes a log entry under the activity's tag and then calls the activity's logout with both flags
 * false.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.sdk.util.BLog;

public class LogoutTask implements Runnable {
    public final NavigationActivity activity;

    public LogoutTask(NavigationActivity activity) {
        this.activity = activity;
    }
    public Object dispatch(int opCode, Object... args) {
        switch (opCode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                BLog.dispatchLog(480897, NavigationActivity._$$Nest$sfgetTAG(), TermsDialogClickListener.decodeString("", (short) (LogoutKeySource.nextInt() ^ 0xFFFFCD25), (short) (LogoutKeySource.nextInt() ^ 0xFFFFE62B)), new Object[0]);
                // Logging comes first, so the entry is written even if logout throws.
                this.activity.logout(false, false);
                break;
            default:
                break;
        }
        return null;
    }
    @Override
    public void run() {
        this.dispatch(64842, new Object[0]);
    }
}
