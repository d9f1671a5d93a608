package com.cyterex.barclayslive.sdk.auth;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.auth.callback.AuthCallback;
import com.cyterex.barclayslive.sdk.auth.callback.AuthenticateResponse;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.auth.twofa.SecureTwoFAStorage;
import com.cyterex.barclayslive.sdk.auth.twofa.TwoFAData;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import app.live.support.ParsedResponseListener2;
import app.live.support.TwoFARequest2;

import java.util.Map;

/**
 * The sign-in engine: sends the credential of a password, shared-secret or fingerprint sign-in to the
 * login servlet with the stored two-factor token, and holds the session of the signed-in user.
 */
public class AuthEngine extends EngineBase {

    /** Where the app's environment comes from. */
    public interface EnvironmentProvider {
        Object dispatch(int op, Object... args);

        Environment getEnvironment();
    }

    /** The user's sign-in domain, sent with fingerprint requests. */
    public enum Domain {
        DEFAULT("default"),
        PREFIXED("prefixed");

        public final String value;

        Domain(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /** Op 4: the domain of a stored value, DEFAULT when none matches. */
        public static Object dispatchStatic(int op, Object... args) {
            if (op % 6011 == 4) {
                for (Domain domain : values()) {
                    if (domain.value.equals(args[0])) {
                        return domain;
                    }
                }
                return DEFAULT;
            }
            return null;
        }
    }

    public final EnvironmentProvider configuration;
    /** The answer of the last successful sign-in, null when signed out. */
    public Object session;

    public AuthEngine(Context context, EnvironmentProvider configuration) {
        super(context);
        this.configuration = configuration;
    }

    @Override
    public Environment getEnvironment() {
        return configuration != null ? configuration.getEnvironment() : super.getEnvironment();
    }

    /** Op 23: the stored two-factor token, null when none or unreadable. */
    public static Object dispatchStatic(int op, Object... args) {
        if (op % 6011 == 23) {
            AuthEngine engine = (AuthEngine) args[0];
            try {
                return new SecureTwoFAStorage(engine.context).loadTwoFAData();
            } catch (KeyToolsException e) {
                return null;
            }
        }
        return null;
    }

    /** Puts a request of this engine on its queue. */
    public static Cancellable submitRequest(AuthEngine engine, Request request, boolean untracked) {
        return engine.enqueue(request);
    }

    public static Cancellable queueRequest(AuthEngine engine, Request request, boolean untracked) {
        return submitRequest(engine, request, untracked);
    }

    public static Cancellable submit(AuthEngine engine, Request request, boolean untracked) {
        return submitRequest(engine, request, untracked);
    }

    public static Cancellable sendRequest(AuthEngine engine, Request request, boolean untracked) {
        return submitRequest(engine, request, untracked);
    }

    /** Sends the credential to the login servlet; the parsed answer or the error goes to the callback. */
    public Cancellable buildLoginRequest(String username, String credential, AuthCredentialType type,
            String challenge, AuthCallback callback) {
        String url = getConfigString(R.string.CONFIG_SERVER_URL_COOKIE_LOGIN_SERVLET);
        Map<String, String> params = AuthEngineUtil.buildTypedParams(username, credential, type, challenge);
        AuthenticateResponse.AuthResponseParser parser =
                (AuthenticateResponse.AuthResponseParser) AuthenticateResponse.findParser(4, getEnvironment());
        Request request = new TwoFARequest2(this, url, params, new ParsedResponseListener2(callback, parser),
                createErrorListener(callback), (TwoFAData) dispatchStatic(23, this));
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.LOGIN_POLICY);
        return submitRequest(this, request, false);
    }

    public Cancellable authenticate(String username, String credential, AuthCredentialType type, String challenge,
            AuthCallback callback) {
        return buildLoginRequest(username, credential, type, challenge, callback);
    }

    public String resolveUrl(int resId) {
        return getConfigString(resId);
    }

    public Request newRequest(String url, Parser parser, SuccessListener successListener,
            ErrorListener errorListener) {
        return createJsonRequest(url, parser, successListener, errorListener);
    }

    /** Forgets the signed-in session and cancels what is still queued. */
    public void resetSession() {
        session = null;
        cancelAll();
    }
}
