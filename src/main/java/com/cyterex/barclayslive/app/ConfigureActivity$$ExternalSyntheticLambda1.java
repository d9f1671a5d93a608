/*
 * Runs when the tenant-configuration request started in ConfigureActivity fails. Rather than
 * ending setup, it logs the request error and falls back to fetching access links for the
 * session's user name. That fetch uses ConfigureActivity$$ExternalSyntheticLambda0 for success and
 * ConfigureActivity$$ExternalSyntheticLambda2 for errors, and both keep the same activity and
 * callback. onError and threadModel route through dispatch, which does its work only in case 766.
 */
package com.cyterex.barclayslive.app;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.entitlement.EntitlementEngine;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.EntitlementErrorListener;
import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.EntitlementSuccessListener2;

public final class ConfigureActivity$$ExternalSyntheticLambda1 implements ErrorListener {
    public final ConfigureActivity activity;
    public final ConfigureActivity.StartActivityCallback callback;

    public Object dispatch(int code, Object... args) {
        // Only a code that reduces to 766 under this seed-based modulus reaches the fallback; any
        // other code returns null.
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 766: {
                // The request error is the single log argument, passed next to the message string
                // produced by ClippingCommentSaveListener2.decode.
                Object[] logArgs = {(BarclaysLiveRequestError) args[0]};
                ConfigureActivity configureActivity = this.activity;
                ConfigureActivity.StartActivityCallback startActivityCallback = this.callback;
                BLog.logDebug(configureActivity.logTag,
                        ClippingCommentSaveListener2.decode("", (short) (SeedGenerator.seed() ^ 0x2654)), logArgs);
                // A new EntitlementEngine is created from the activity's context for each failure,
                // so no engine state carries over between calls.
                EntitlementEngine entitlementEngine = new EntitlementEngine(configureActivity.context);
                String userName = configureActivity.session.getUserName();
                ConfigureActivity$$ExternalSyntheticLambda0 onAccessLinks = new ConfigureActivity$$ExternalSyntheticLambda0(configureActivity,
                        startActivityCallback);
                // The same error listener instance is given to both wrapper listeners, so either
                // failure route ends in ConfigureActivity$$ExternalSyntheticLambda2.
                ConfigureActivity$$ExternalSyntheticLambda2 onAccessLinksError = new ConfigureActivity$$ExternalSyntheticLambda2(configureActivity,
                        startActivityCallback);
                // The user name is read before the request is queued, so a later change to the
                // session does not affect this fetch.
                entitlementEngine.fetchAccessLinks(new EntitlementSuccessListener2(entitlementEngine, userName, onAccessLinks, onAccessLinksError),
                        new EntitlementErrorListener(entitlementEngine, onAccessLinksError));
                return null;
            }
            default:
                return null;
        }
    }

    public ConfigureActivity$$ExternalSyntheticLambda1(ConfigureActivity configureActivity, ConfigureActivity.StartActivityCallback startActivityCallback) {
        this.activity = configureActivity;
        this.callback = startActivityCallback;
    }

    @Override
    public final void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        dispatch(475635, barclaysLiveRequestError);
    }

    @Override
    public Object threadModel(int code, Object... args) {
        return dispatch(code, args);
    }
}
