/*
 * Handles a failed deal-availability check. It logs a fixed message without the request error and
 * then still calls ConfigureActivity.completeSetup with the permission list and entitlement
 * response it captured. A failed check therefore does not block setup. The availability preference
 * is left as it was, because nothing is written on this path. onError and threadModel route into
 * dispatch, which acts only in case 766.
 */
package com.cyterex.barclayslive.app;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.MersenneTwister;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;

import java.util.List;

import org.json.JSONObject;

public final class ConfigureActivity$$ExternalSyntheticLambda7 implements ErrorListener {
    public final ConfigureActivity activity;
    public final List permissions;
    public final JSONObject response;
    public final ConfigureActivity.StartActivityCallback callback;

    public Object dispatch(int code, Object... args) {
        // A code that does not reduce to 766 under the seed-based modulus returns null and setup
        // does not continue.
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 766: {
                // The error is cast but never logged or inspected. Only the constructed message
                // reaches BLog, with an empty argument array.
                BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) args[0];
                ConfigureActivity configureActivity = this.activity;
                ConfigureActivity.StartActivityCallback startActivityCallback = this.callback;
                List list = this.permissions;
                JSONObject jsonObject = this.response;
                String tag = configureActivity.logTag;
                Object[] logArgs = new Object[0];
                short key = (short) (RandomLong.seed() ^ 0xffffe02e);
                short step = (short) (RandomLong.seed() ^ 0xffffc23e);
                // Each message character is its code increased by (index * step ^ key). This is
                // the reverse direction of the subtraction used in
                // ConfigureActivity$$ExternalSyntheticLambda0.
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.forChar(ch);
                    codes[index] = transform.charFor((index * step ^ key) + transform.codeOf(ch));
                    index++;
                }
                BLog.logDebug(tag, new String(codes, 0, index), logArgs);
                // Setup continues exactly as on the success path of
                // ConfigureActivity$$ExternalSyntheticLambda6, only without storing an
                // availability flag.
                ConfigureActivity.completeSetup(configureActivity, startActivityCallback, list, jsonObject);
                return null;
            }
            default:
                return null;
        }
    }

    public ConfigureActivity$$ExternalSyntheticLambda7(ConfigureActivity configureActivity, ConfigureActivity.StartActivityCallback startActivityCallback, List list, JSONObject jsonObject) {
        this.activity = configureActivity;
        this.callback = startActivityCallback;
        this.permissions = list;
        this.response = jsonObject;
    }

    @Override
    public final void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        dispatch(48854, barclaysLiveRequestError);
    }

    @Override
    public Object threadModel(int code, Object... args) {
        return dispatch(code, args);
    }
}
