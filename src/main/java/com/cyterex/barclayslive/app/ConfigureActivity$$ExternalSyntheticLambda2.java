/*
 * Handles a failed access-link fetch on the fallback path started by
 * ConfigureActivity$$ExternalSyntheticLambda1. It logs the request error and then calls the
 * callback's onSuccess, so setup still completes even though neither the refresh token nor device
 * trust was updated. onError and threadModel route into dispatch, which acts only in case 766.
 */
package com.cyterex.barclayslive.app;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.TextCodec;

public final class ConfigureActivity$$ExternalSyntheticLambda2 implements ErrorListener {
    public final ConfigureActivity activity;
    public final ConfigureActivity.StartActivityCallback callback;

    public Object dispatch(int code, Object... args) {
        // Any code that does not reduce to 766 under the seed-based modulus returns null without
        // logging or calling back.
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 766: {
                Object[] logArgs = {(BarclaysLiveRequestError) args[0]};
                ConfigureActivity configureActivity = this.activity;
                ConfigureActivity.StartActivityCallback startActivityCallback = this.callback;
                BLog.logDebug(configureActivity.logTag,
                        TextCodec.decode("", (short) (RandomGenerator.seed() ^ 0x2293),
                                (short) (RandomGenerator.seed() ^ 0x1620)), logArgs);
                // Success is reported even though the entitlement step failed, so the caller
                // cannot tell this path from ConfigureActivity$$ExternalSyntheticLambda0 finishing
                // normally.
                startActivityCallback.onSuccess();
                return null;
            }
            default:
                return null;
        }
    }

    public ConfigureActivity$$ExternalSyntheticLambda2(ConfigureActivity configureActivity, ConfigureActivity.StartActivityCallback startActivityCallback) {
        this.activity = configureActivity;
        this.callback = startActivityCallback;
    }

    @Override
    public final void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        dispatch(583833, barclaysLiveRequestError);
    }

    @Override
    public Object threadModel(int code, Object... args) {
        return dispatch(code, args);
    }
}
