/*
 * Sends the fingerprint terms-of-use request when run. run passes a fixed code to runRequest,
 * which takes the auth engine from the provider and builds a request for the configured
 * terms-of-use URL, parsed by TouDetails.PARSER. It then gives the request a short retry policy
 * and sends it. One TouAcceptanceCallback, holding this runnable, serves as both the success and
 * the error listener.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.callback.TouCallback;
import com.cyterex.barclayslive.sdk.auth.service.FingerprintAuthServiceProvider;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.tou.TouDetails;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

/**
 * Requests the fingerprint terms of use from the server.
 */
public class FingerprintTouRunnable implements Runnable {
    public final FingerprintAuthServiceProvider provider;
    public final TouCallback callback;

    public FingerprintTouRunnable(FingerprintAuthServiceProvider provider, TouCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    private Object runRequest(int code, Object... args) {
        switch (
                ((code
                        % (0x83c49a4c ^ MersenneTwister.nextInt())))
        ) {
            case 4732:
                // The provider must actually be an AuthLogoutTask, or this cast throws
                // ClassCastException before any request is built.
                AuthEngine engineImpl = ((AuthLogoutTask) provider).authEngine;
                TouAcceptanceCallback touCallback = new TouAcceptanceCallback(this);

                int id = R.string.CONFIG_SERVER_URL_FINGERPRINT_TOU;
                Request tou = engineImpl.newRequest(engineImpl.resolveUrl(id), TouDetails.PARSER, touCallback, touCallback);

                // The retry policy is set before sendRequest, so the request goes out with it.
                tou.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                AuthEngine.sendRequest(engineImpl, tou, true);
        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return this.runRequest(code, args);
    }

    @Override
    public void run() {
        runRequest(185062);
    }
}
