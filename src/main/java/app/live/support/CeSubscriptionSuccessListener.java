/*
 * Handles a successful subscription response for a CeMultimediaManager. onSuccess passes the
 * result and the JSON response into handle. handle picks a branch from the remainder of the
 * command number divided by a value mixed with MersenneTwister.nextInt(). The subscription branch
 * clears the manager's pending subscriptionCall and then hands the data to two static dispatch
 * calls on the manager. A separate static helper checks whether a string has at least six
 * characters after trimming.
 */
package app.live.support;

import android.text.TextUtils;

import com.cyterex.barclayslive.app.live.manager.ce.CeMultimediaManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import org.json.JSONObject;

public class CeSubscriptionSuccessListener implements SuccessListener {
    public final CeMultimediaManager manager;

    public static Object dispatchStatic(int cmd, Object... args) {
        // The branch taken depends on both cmd and the value MersenneTwister.nextInt() returns at
        // call time.
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                String str = (String) args[0];
                // For example, "  abc  " trims to length 3 and gives FALSE, and null or empty
                // input also gives FALSE.
                return (!TextUtils.isEmpty(str) && str.trim().length() >= 6) ? Boolean.TRUE : Boolean.FALSE;
            default:
                return null;
        }
    }

    public CeSubscriptionSuccessListener(CeMultimediaManager m) {
        this.manager = m;
    }

    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                // args[0] is the result and args[1] is the JSON, the same order onSuccess uses.
                JSONObject json = (JSONObject) args[1];
                CeSubscriptionData data = (CeSubscriptionData) args[0];
                // subscriptionCall is cleared before the two follow-up calls run.
                this.manager.subscriptionCall = null;
                CeMultimediaManager.dispatchStatic(216411, this.manager, data);
                CeMultimediaManager.dispatchStatic(222423, this.manager);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public void onSuccess(Object result, JSONObject responseObj) {
        handle(84022, result, responseObj);
    }
}
