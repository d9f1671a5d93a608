/*
 * Forwards the name of a successfully fetched GeoLocation to a static OTPrivacyUtils handler.
 * onSuccess passes the result and JSON to a guarded handler, which uses only the result.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.OTPrivacyUtils;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.pecr.GeoLocation;

import org.json.JSONObject;

public class GeoLocationSuccessListener implements SuccessListener {
    public final OTPrivacyUtils utils;

    public GeoLocationSuccessListener(OTPrivacyUtils privacyUtils) {
        this.utils = privacyUtils;
    }

    private Object handle(int i, Object... args) {
        // Only a reduced code of 5879 proceeds. args[0] must be a GeoLocation, or the cast throws.
        if ((i % (0x83c49a4c ^ MersenneTwister.nextInt())) != 5879) {
            return null;
        }
        OTPrivacyUtils.dispatchStatic(174347, ((GeoLocation) args[0]).name);
        return null;
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }

    @Override
    public void onSuccess(Object obj, JSONObject json) {
        handle(534847, obj, json);
    }
}
