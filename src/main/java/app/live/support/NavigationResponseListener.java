/*
 * Volley response listener that only writes the received JSON to the activity's log tag at verbose
 * level. It does not change any state.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;

import org.json.JSONObject;

public class NavigationResponseListener
implements Response.Listener {
    public final NavigationActivity activity;

    public NavigationResponseListener(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    private Object handle(int n, Object ... args) {
        switch (n % (0x83c49a4c ^ BLEReadCallback.mask())) {
            case 498: {
                // The response is cast to JSONObject before logging, so a response of any other
                // type throws ClassCastException here.
                Object[] logArgs = new Object[]{(JSONObject)args[0]};
                BLog.logVerbose(NavigationActivity._$$Nest$sfgetTAG(), DeleteClippingsListener.decodeString("", (short)(RandomGenerator.nextInt2() ^ 0x66cb), (short)(RandomGenerator.nextInt2() ^ 0x430a)), logArgs);
                return null;
            }
        }
        return null;
    }

    @Override
    public Object dispatchOp(int n, Object ... args) {
        return this.handle(n, args);
    }

    @Override
    public void onResponse(Object response) {
        // All responses go through one fixed selector into handle.
        this.handle(192850, response);
    }
}
