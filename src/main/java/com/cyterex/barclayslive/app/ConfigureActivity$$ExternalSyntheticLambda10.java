/*
 * Handles a successful tenant-configuration response. It converts the TenantConfig and saves it in
 * the session's preferences, then gathers every item from the config's menu accesses into one
 * mutable list. Next it fetches access links, passing that list, the original access link and the
 * engine to ConfigureActivity$$ExternalSyntheticLambda8; errors go to
 * ConfigureActivity$$ExternalSyntheticLambda9. onSuccess and threadModel route into dispatch,
 * which does its work only in case 5879.
 */
package com.cyterex.barclayslive.app;

import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.entitlement.EntitlementEngine;
import com.cyterex.barclayslive.sdk.tenant.TenantConfig;
import com.cyterex.barclayslive.sdk.tenant.TenantParser;

import app.live.support.MersenneTwister;
import app.live.support.RandomLong;
import app.live.support.AuthHeaderInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ConfigureActivity$$ExternalSyntheticLambda10 implements SuccessListener {
    public final ConfigureActivity activity;
    /**
     * The access link given to ConfigureActivity.start, carried through so a later step can put it
     * in the permission-URL request.
     */
    public final String accessLink;
    public final ConfigureActivity.StartActivityCallback callback;

    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 5879: {
                Object result = args[0];
                JSONObject response = (JSONObject) args[1];
                ConfigureActivity configureActivity = this.activity;
                String accessLink = this.accessLink;
                ConfigureActivity.StartActivityCallback startActivityCallback = this.callback;
                TenantConfig tenantConfig = (TenantConfig) result;
                Session session = configureActivity.session;
                // TenantParser.convertTenantConfig is also driven by a dispatch code, and its
                // result is cast to String for storage.
                String convertedConfig = (String) TenantParser.convertTenantConfig(144269, tenantConfig);
                // apply() writes the preference asynchronously, so the config is in the editor's
                // memory view at once but may not be on disk yet when the access-link fetch
                // starts.
                session.getPreferences().edit()
                        .putString(AuthHeaderInterceptor.decode("", (short) (RandomLong.seed() ^ 0xffffa4a4),
                                (short) (RandomLong.seed() ^ 0xffffa844)), convertedConfig).apply();
                // This list is handed on and later extended by
                // ConfigureActivity$$ExternalSyntheticLambda8, so its contents become the
                // permission-URL request's second argument.
                List arrayList = new ArrayList<>();
                // A null menuAccesses adds nothing, and menu accesses with null or empty items are
                // skipped. For example, accesses with items [a, b], null and [] leave the list as
                // [a, b].
                if (tenantConfig.menuAccesses != null) {
                    for (TenantConfig.MenuAccess menuAccess : tenantConfig.menuAccesses) {
                        if (menuAccess.items != null && !menuAccess.items.isEmpty()) {
                            arrayList.addAll(menuAccess.items);
                        }
                    }
                }
                EntitlementEngine entitlementEngine = new EntitlementEngine(configureActivity.context);
                // Both listeners keep the same callback, so the chain always ends in either
                // onSuccess or onError on that one callback.
                entitlementEngine.fetchAccessLinks(new ConfigureActivity$$ExternalSyntheticLambda8(configureActivity, arrayList, accessLink, entitlementEngine, startActivityCallback), new ConfigureActivity$$ExternalSyntheticLambda9(configureActivity, startActivityCallback));
                return null;
            }
            default:
                return null;
        }
    }

    public ConfigureActivity$$ExternalSyntheticLambda10(ConfigureActivity configureActivity, String accessLink, ConfigureActivity.StartActivityCallback startActivityCallback) {
        this.activity = configureActivity;
        this.accessLink = accessLink;
        this.callback = startActivityCallback;
    }

    @Override
    public final void onSuccess(Object result, JSONObject response) {
        dispatch(468726, result, response);
    }

    @Override
    public Object threadModel(int code, Object... args) {
        return dispatch(code, args);
    }
}
