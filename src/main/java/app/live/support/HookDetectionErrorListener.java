/*
 * Logs request errors reported during hook detection and does not retry or rethrow them. The
 * manager is kept in a final field, and dispatch code 766 routes to onError.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.inspector.HookDetectionManager;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

public class HookDetectionErrorListener implements ErrorListener {
    public final HookDetectionManager hookDetectionManager;

    public HookDetectionErrorListener(HookDetectionManager hookDetectionManager) {
        this.hookDetectionManager = hookDetectionManager;
    }

    // routes a call code to the matching handler
    @Override
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 766:
                onError((BarclaysLiveRequestError) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onError(BarclaysLiveRequestError err) {
        // The tag comes from the static dispatch of HookDetectionManager. A null error throws
        // NullPointerException at toString.
        BLog.logInfo((String) HookDetectionManager.staticDispatch(486892), err.toString());
    }
}
