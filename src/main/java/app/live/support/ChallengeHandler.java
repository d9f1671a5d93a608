/*
 * Second step of a fingerprint login. When the server's challenge arrives, it is signed with the
 * owner's signature and sent back as a fingerprint credential, and the outcome goes to the owner's
 * AuthCallback. onSuccess and onError feed one selector switch that is shared with dispatch. A
 * selector matching neither local case falls through to ChallengeCallback's own dispatch. Request
 * errors end at the callback's onError, and signing errors end at its onKeyError.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.AuthCredentialType;
import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.AuthEngineUtil;
import com.cyterex.barclayslive.sdk.auth.callback.AuthCallback;
import com.cyterex.barclayslive.sdk.auth.callback.AuthenticateResponse;
import com.cyterex.barclayslive.sdk.auth.callback.ChallengeCallback;
import com.cyterex.barclayslive.sdk.auth.callback.ChallengeResponse;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyUtils;
import com.cyterex.barclayslive.sdk.auth.twofa.TwoFAData;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.live.R;

import java.util.Map;

import org.json.JSONObject;

public class ChallengeHandler extends ChallengeCallback {
    public final FingerprintAuthListener2 owner;

    public ChallengeHandler(final FingerprintAuthListener2 owner) {
        this.owner = owner;
    }

    private Object handleChallenge(final int n, final Object... array) {
        // The reduced key is computed once, so the default branch can pass the same value on to
        // the superclass.
        final int key = n % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (key) {
            case 5: {
                // A failed challenge request is passed straight to the owner's callback; nothing
                // here retries it.
                this.owner.callback.onError((BarclaysLiveRequestError)array[0]);
                break;
            }
            case 7: {
                final ChallengeResponse challengeResponse = (ChallengeResponse)array[0];
                final JSONObject jsonObject = (JSONObject)array[1];
                try {
                    // Signing runs first. A KeyToolsException here means no request is built at
                    // all, and the error goes to onKeyError instead.
                    final String signPayload = KeyUtils.signPayload(this.owner.signature, challengeResponse.getChallenge());
                    final AuthLogoutTask provider = this.owner.provider;
                    final AuthEngine authEngine = this.owner.provider.authEngine;
                    final AuthEngine.Domain domain = this.owner.domain;
                    final String username = this.owner.username;
                    final String challenge = this.owner.challenge;
                    final AuthCallback callback = this.owner.callback;
                    // Two-factor data from the engine is attached to the request. The credential
                    // parameters are built from the domain, the username, the signed payload and
                    // the owner's challenge string.
                    final TwoFAData twoFAData = (TwoFAData)AuthEngine.dispatchStatic(222430, authEngine);
                    final String url = authEngine.getConfigString(R.string.CONFIG_SERVER_URL_COOKIE_LOGIN_SERVLET);
                    final Map params = AuthEngineUtil.buildDomainCredentialParams(domain, username, signPayload, AuthCredentialType.FINGERPRINT, challenge);
                    // The parser is chosen for the engine's configured environment and wrapped
                    // together with the callback. Network failures go through the engine's error
                    // listener for that same callback.
                    final AuthenticateResponse.AuthResponseParser parser = (AuthenticateResponse.AuthResponseParser)AuthenticateResponse.findParser(408752, authEngine.configuration.getEnvironment());
                    final ParsedResponseListener2 responseListener = new ParsedResponseListener2(callback, parser);
                    final Response.ErrorListener errorListener = authEngine.createErrorListener(callback);
                    final Request<JSONObject> request = new TwoFARequest2(authEngine, url, params, responseListener, errorListener, twoFAData);
                    // The login retry policy replaces the request's own policy before the request
                    // is submitted.
                    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.LOGIN_POLICY);
                    // Whatever AuthEngine.submit returns is handed to the provider's dispatch
                    // under that dispatch's own selector.
                    provider.dispatch(180333, AuthEngine.submit(authEngine, request, false));
                    break;
                }
                catch (KeyToolsException ex) {
                    this.owner.callback.onKeyError(ex);
                    break;
                }
            }
            default: {
                // Selectors this class does not handle are answered by ChallengeCallback.
                return super.dispatch(key, array);
            }
        }
        return null;
    }

    @Override
    public Object dispatch(final int n, final Object... array) {
        return this.handleChallenge(n, array);
    }

    @Override
    public void onError(final BarclaysLiveRequestError barclaysLiveRequestError) {
        this.handleChallenge(510940, barclaysLiveRequestError);
    }

    @Override
    public void onSuccess(final Object o, final JSONObject jsonObject) {
        this.handleChallenge(162304, o, jsonObject);
    }
}
