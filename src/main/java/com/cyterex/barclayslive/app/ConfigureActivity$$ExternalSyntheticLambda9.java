/*
 * Handles a failed access-link fetch on the main path started by
 * ConfigureActivity$$ExternalSyntheticLambda10. It logs the request error and ends setup with the
 * callback's onError, wrapping the error's text in a RuntimeException. onError and threadModel
 * route into dispatch, which acts only in case 766.
 */
package com.cyterex.barclayslive.app;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.MersenneTwister;
import app.live.support.ClippingCommentSaveListener2;

public final class ConfigureActivity$$ExternalSyntheticLambda9 implements ErrorListener {
    public final ConfigureActivity activity;
    public final ConfigureActivity.StartActivityCallback callback;

    public Object dispatch(int code, Object... args) {
        // A code that does not reduce to 766 under the seed-based modulus returns null, so the
        // callback is never told about the failure.
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 766: {
                Object[] logArgs = new Object[1];
                BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) args[0];
                logArgs[0] = barclaysLiveRequestError;
                ConfigureActivity configureActivity = this.activity;
                ConfigureActivity.StartActivityCallback startActivityCallback = this.callback;
                BLog.logDebug(configureActivity.logTag,
                        ClippingCommentSaveListener2.decode("", (short) (MersenneTwister.seed() ^ 0xffffcc31)), logArgs);
                // Unlike ConfigureActivity$$ExternalSyntheticLambda2 on the fallback path, a
                // failure here ends setup with an error instead of reporting success.
                startActivityCallback.onError(new RuntimeException(barclaysLiveRequestError.toString()));
                return null;
            }
            default:
                return null;
        }
    }

    public ConfigureActivity$$ExternalSyntheticLambda9(ConfigureActivity configureActivity, ConfigureActivity.StartActivityCallback startActivityCallback) {
        this.activity = configureActivity;
        this.callback = startActivityCallback;
    }

    @Override
    public final void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        dispatch(535745, barclaysLiveRequestError);
    }

    @Override
    public Object threadModel(int code, Object... args) {
        return dispatch(code, args);
    }
}
