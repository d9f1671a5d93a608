/*
 * Receives the permission-URL list from the request made in
 * ConfigureActivity$$ExternalSyntheticLambda8 and forwards it to ConfigureActivity.dispatchStatic.
 * The forwarded arguments are the activity, the engine, the callback, the list and the response.
 * That argument order matches dispatchStatic's case 2, which calls checkEntitlements. onSuccess
 * and threadModel enter dispatch, which acts only in case 5879.
 */
package com.cyterex.barclayslive.app;

import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.entitlement.EntitlementEngine;

import app.live.support.MersenneTwister;

import java.util.List;

import org.json.JSONObject;

public final class ConfigureActivity$$ExternalSyntheticLambda3 implements SuccessListener {
    public final ConfigureActivity activity;
    /**
     * Kept so the same engine that fetched the permission URLs can be reused for the
     * deal-availability check.
     */
    public final EntitlementEngine entitlementEngine;
    public final ConfigureActivity.StartActivityCallback callback;

    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 5879: {
                Object result = args[0];
                JSONObject response = (JSONObject) args[1];
                // The five arguments must stay in this order, because dispatchStatic reads them by
                // position as activity, engine, callback, List and JSONObject.
                ConfigureActivity.dispatchStatic(366673, activity, entitlementEngine, callback, (List) result, response);
                return null;
            }
            default:
                return null;
        }
    }

    public ConfigureActivity$$ExternalSyntheticLambda3(ConfigureActivity configureActivity, EntitlementEngine entitlementEngine, ConfigureActivity.StartActivityCallback startActivityCallback) {
        this.activity = configureActivity;
        this.entitlementEngine = entitlementEngine;
        this.callback = startActivityCallback;
    }

    @Override
    public final void onSuccess(Object result, JSONObject response) {
        dispatch(324462, result, response);
    }

    @Override
    public Object threadModel(int code, Object... args) {
        return dispatch(code, args);
    }
}
