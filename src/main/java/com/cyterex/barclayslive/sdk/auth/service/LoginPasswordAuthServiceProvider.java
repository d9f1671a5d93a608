/*
 * Signs a user in with a username and password by one of two paths. login posts the username to
 * the configured cookie-login servlet and parses a shared-secret response. It then hands the
 * password and the caller's callback to SharedSecretAuthCallback. loginLegacy first passes the
 * user id through staticDispatch, which may add a decoded prefix, and then calls the engine's
 * password authentication. Each path sends its result back through dispatch, and unmatched case
 * numbers, along with the logout-style cases, go to the superclass.
 */
package com.cyterex.barclayslive.sdk.auth.service;

import com.cyterex.barclayslive.sdk.auth.AuthCredentialType;
import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.AuthEngineUtil;
import com.cyterex.barclayslive.sdk.auth.callback.AuthCallback;
import com.cyterex.barclayslive.sdk.auth.callback.LogoutCallback;
import com.cyterex.barclayslive.sdk.auth.callback.ServerSharedSecretResponse;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.volley.JsonObjectMultipartPostRequest;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.live.R;

import app.live.support.AuthLogoutTask;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import app.live.support.OffsetSource;
import app.live.support.ParsedResponseListener2;
import support.SaltSource;
import app.live.support.SeedSource;
import app.live.support.SharedSecretAuthCallback;
import app.live.support.ShortLookup;
import app.live.support.FingerprintHideRunnable;

import java.util.Map;

import org.json.JSONObject;

public final class LoginPasswordAuthServiceProvider extends AuthLogoutTask {

    /**
     * Decoded once in the static initializer from SeedSource, ShortLookup and a fixed constant.
     */
    public static final String tokenMarker;
    /**
     * Decoded once in the static initializer with the SaltSource-based shift.
     */
    public static final String prefixPath;

    // Decodes the constants when the class is loaded
    static {
        short seed = (short) (SeedSource.value() ^ 0xffffd114);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.of(ch);
            int decoded = transform.decode(ch);
            short[] table = ShortLookup.table;
            // Because of precedence, the added amount is table[i mod len] ^ (seed + seed + index).
            // For example, index 1 adds table[1] XOR (2*seed + 1) to the source code point.
            codes[index] = transform.encode((table[index % table.length] ^ seed + seed + index) + decoded);
            index++;
        }
        tokenMarker = new String(codes, 0, index);
        short salt = (short) (SaltSource.value() ^ 0xffff9eb1);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int index1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CodeTransform transform = CodeTransform.of(ch);
            // This simpler scheme uses no table: each code point is lowered by salt + index, so
            // index 3 subtracts salt + 3.
            codes1[index1] = transform.encode(transform.decode(ch) - (salt + index1));
            index1++;
        }
        prefixPath = new String(codes1, 0, index1);
    }

    public LoginPasswordAuthServiceProvider(AuthEngine authEngine) {
        super(authEngine);
    }

    // Runs the operation selected by the call code
    private Object handle(int code, Object... args) {
        int index = code % (0x83c49a4c ^ DispatchKey.value());
        switch (index) {
            case 1: {
                String username = (String) args[0];
                String password = (String) args[1];
                AuthCallback callback = (AuthCallback) args[2];
                // onStart fires synchronously before the request is even built, so the caller sees
                // it even if queuing later fails.
                callback.onStart();

                AuthEngine authEngine = super.authEngine;
                // The password is held by this callback rather than sent in the first request; it
                // is used once the shared-secret response arrives.
                SharedSecretAuthCallback sharedSecretCallback = new SharedSecretAuthCallback(this, password, username, callback);

                String loginServletUrl = authEngine.getConfigString(R.string.CONFIG_SERVER_URL_COOKIE_LOGIN_SERVLET);
                // The posted form carries only the username.
                Map<String, String> params = AuthEngineUtil.buildSingleParams(username);
                ServerSharedSecretResponse.ServerSharedSecretResponseParser parser = ServerSharedSecretResponse.PARSER;
                // Both success (after PARSER) and network errors (via the engine's listener)
                // report to the same shared-secret callback.
                ParsedResponseListener2 listener = new ParsedResponseListener2(sharedSecretCallback, parser);
                Response.ErrorListener errorListener = authEngine.createErrorListener(sharedSecretCallback);
                Request<JSONObject> serverSharedSecretServletRequest = new JsonObjectMultipartPostRequest(loginServletUrl, params, listener, errorListener);
                // The catalogue's NO_RETRY_40S policy replaces the request's default, so a failed
                // call is not resent automatically.
                serverSharedSecretServletRequest.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S);
                // Whatever queueRequest returns is passed back through this object's dispatch
                // under a fixed code, so it is handled either here or in the superclass.
                dispatch(36069, AuthEngine.queueRequest(authEngine, serverSharedSecretServletRequest, false));
                break;
            }
            case 2: {
                String userId = (String) args[0];
                String password = (String) args[1];
                AuthCallback authCallback = (AuthCallback) args[2];
                authCallback.onStart();

                // The id may come back with a prefix added, see staticDispatch; the password is
                // left unchanged.
                final String finalUsername = (String) staticDispatch(468868, this, userId);

                // A null fourth argument is passed with the PASSWORD credential type, and the
                // engine's result is again routed through dispatch.
                dispatch(66124, super.authEngine.authenticate(finalUsername, password, AuthCredentialType.PASSWORD, null, authCallback));
                break;
            }
            case 4: {
                super.dispatch(571049, (LogoutCallback) args[0]);
                break;
            }
            case 5: {
                super.dispatch(12027);
                break;
            }
            case 6: {
                super.dispatch(222413);
                break;
            }
            case 7: {
                super.dispatch(492909, (LogoutCallback) args[0]);
                break;
            }
            default:
                // Codes outside cases 1, 2 and 4 to 7 fall through to the superclass as their
                // reduced case number.
                return super.dispatch(index, args);
        }
        return null;
    }

    public static Object staticDispatch(int code, Object... args) {
        Object result;
        switch (code % (0x83c49a4c ^ DispatchKey.value())) {
            case 10: {
                LoginPasswordAuthServiceProvider provider = (LoginPasswordAuthServiceProvider) args[0];
                String userId = (String) args[1];
                // The result starts as the raw id and is returned unchanged only through the break
                // inside the marker check.
                result = userId;
                // The id is used as it is when it already carries the marker
                if ((Boolean) FingerprintHideRunnable.isNotSet(66123, result)) {
                    short salt = (short) (SaltSource.value() ^ 0xffffbeb4);
                    short step = (short) (SaltSource.value() ^ 0xfffff25d);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CodeTransform transform = CodeTransform.of(ch);
                        int decoded = transform.decode(ch);
                        short[] table = ShortLookup.table;
                        // Again ^ binds last: the term is table[i mod len] ^ (2*salt +
                        // index*step), added to the source code point.
                        codes[index] = transform.encode((table[index % table.length] ^ salt + salt + index * step) + decoded);
                        index++;
                    }
                    if (userId.contains(new String(codes, 0, index))) {
                        break;
                    }
                }
                short offset = (short) (OffsetSource.value() ^ 0x797b);
                short step = (short) (OffsetSource.value() ^ 0x7d72);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.of(ch);
                    int decoded = transform.decode(ch);
                    short[] table = ShortLookup.table;
                    // The prefix is decoded on every call, not cached, using OffsetSource at the
                    // time of the call.
                    codes[index] = transform.encode(decoded - (table[index % table.length] ^ index * step + offset));
                    index++;
                }
                String prefix = new String(codes, 0, index);
                // An id of "u1" that misses the marker check becomes the decoded prefix followed
                // by "u1".
                result = new StringBuilder(prefix).append(userId).toString();
                break;
            }
            case 11: {
                AuthEngine authEngine = (AuthEngine) args[0];
                // A new provider is made on every call with the given engine; no instance is
                // shared.
                result = new LoginPasswordAuthServiceProvider(authEngine);
                break;
            }
            default:
                return null;
        }
        return result;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    public void login(final String username, final String password, final AuthCallback callback) {
        // The session starts asynchronously; this returns before the servlet has answered.
        handle(210386, username, password, callback);
    }

    @Deprecated
    public void loginLegacy(final String userId, final String password, final AuthCallback authCallback) {
        // This path skips the shared-secret request and authenticates with the possibly prefixed
        // id directly.
        handle(126233, userId, password, authCallback);
    }

}
