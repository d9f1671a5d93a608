/*
 * Handles a successful access-link fetch from the fallback that
 * ConfigureActivity$$ExternalSyntheticLambda1 starts after the tenant request fails. It saves a
 * refresh token taken from the response, records whether the device is trusted, and then reports
 * success. onSuccess and threadModel both pass into dispatch. dispatch works only when the code
 * reduces to case 5879 and returns null for any other code. If reading the JSON fails, the
 * exception is logged with its cause and passed to the callback's onError instead.
 */
package com.cyterex.barclayslive.app;

import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.MersenneTwister;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.HashMixer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigureActivity$$ExternalSyntheticLambda0 implements SuccessListener {
    /**
     * Set once by the constructor; supplies the session, the log tag and the hasValidUrls check
     * used below.
     */
    public final ConfigureActivity activity;
    public final ConfigureActivity.StartActivityCallback callback;

    public Object dispatch(int code, Object... args) {
        // The code is reduced modulo a value built from MersenneTwister.seed(), so any code that
        // does not reduce to 5879 has no effect and returns null.
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 5879: {
                Object result = args[0];
                JSONObject response = (JSONObject) args[1];
                ConfigureActivity configureActivity = this.activity;
                ConfigureActivity.StartActivityCallback startActivityCallback = this.callback;
                // The result is cast to the List that hasValidUrls expects, and the response must
                // hold a JSON array under tokenKey.
                List permissions = (List) result;
                try {
                    Session session = configureActivity.session;
                    String tokenKey = TrackingRunnable.decode("", (short) (HashMixer.seed() ^ 0x23be),
                            (short) (HashMixer.seed() ^ 0x7eb3));
                    // getJSONArray throws before setRefreshToken runs when the key is missing or
                    // the value is not an array, so on that path nothing is stored and the catch
                    // block runs.
                    session.setRefreshToken(response.getJSONArray(tokenKey).toString());
                    // Trust is recomputed from this same permission list before onSuccess, so the
                    // callback already sees the updated session.
                    configureActivity.session.setDeviceTrusted(ConfigureActivity.hasValidUrls(configureActivity, permissions));
                    startActivityCallback.onSuccess();
                } catch (JSONException e) {
                    String tag = configureActivity.logTag;
                    Object[] logArgs = new Object[0];
                    short key = (short) (MersenneTwister.seed() ^ 0xfffff8b9);
                    short step = (short) (MersenneTwister.seed() ^ 0xffffa6e2);
                    // Builds the log message one code point at a time, moving each code by (index
                    // * step ^ key) through the CodeTransform chosen for that character.
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CodeTransform transform = CodeTransform.forChar(ch);
                        codes[index] = transform.charFor(transform.codeOf(ch) - (index * step ^ key));
                        index++;
                    }
                    BLog.logDebugWithCause(tag, new String(codes, 0, index), e, logArgs);
                    // On the JSON failure path the callback gets onError and never onSuccess.
                    startActivityCallback.onError(e);
                }
                return null;
            }
            default:
                return null;
        }
    }

    public ConfigureActivity$$ExternalSyntheticLambda0(ConfigureActivity configureActivity, ConfigureActivity.StartActivityCallback startActivityCallback) {
        this.activity = configureActivity;
        this.callback = startActivityCallback;
    }

    @Override
    public final void onSuccess(Object result, JSONObject response) {
        dispatch(11890, result, response);
    }

    @Override
    public Object threadModel(int code, Object... args) {
        return dispatch(code, args);
    }
}
