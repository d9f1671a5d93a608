/*
 * Handles a successful access-link fetch on the main path started by
 * ConfigureActivity$$ExternalSyntheticLambda10. It appends each returned link's name, and its
 * description when present, to the menu-item list received from the tenant step. It then requests
 * permission URLs for the single original access link using that combined list. Results go to
 * ConfigureActivity$$ExternalSyntheticLambda3 and errors to
 * ConfigureActivity$$ExternalSyntheticLambda4. onSuccess and threadModel route into dispatch,
 * which acts only in case 5879.
 */
package com.cyterex.barclayslive.app;

import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.entitlement.AccessLinkURL;
import com.cyterex.barclayslive.sdk.entitlement.EntitlementEngine;
import com.cyterex.barclayslive.sdk.entitlement.EntitlementRequest;

import app.live.support.MersenneTwister;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class ConfigureActivity$$ExternalSyntheticLambda8 implements SuccessListener {
    public final ConfigureActivity activity;
    /**
     * This is the same list object built in ConfigureActivity$$ExternalSyntheticLambda10, so the
     * loop below changes the caller's list in place.
     */
    public final List accessLinkIds;
    public final String accessLink;
    public final EntitlementEngine entitlementEngine;
    public final ConfigureActivity.StartActivityCallback callback;

    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 5879: {
                Object result = args[0];
                JSONObject response = (JSONObject) args[1];
                ConfigureActivity configureActivity = this.activity;
                List list = this.accessLinkIds;
                String accessLink = this.accessLink;
                EntitlementEngine engine = this.entitlementEngine;
                ConfigureActivity.StartActivityCallback startActivityCallback = this.callback;
                // Duplicates are kept. For example, menu items [a] plus links (a, desc d) and (b,
                // null) give [a, a, d, b].
                for (AccessLinkURL accessLinkURL : (List<AccessLinkURL>) result) {
                    list.add(accessLinkURL.name);
                    if (accessLinkURL.description != null) {
                        list.add(accessLinkURL.description);
                    }
                }
                // Collections.singletonList makes the access-link part of the request an immutable
                // list of one element, while the id list stays the mutable list above.
                engine.fetchPermissionUrls(new EntitlementRequest(Collections.singletonList(accessLink), list), new ConfigureActivity$$ExternalSyntheticLambda3(configureActivity, engine, startActivityCallback), new ConfigureActivity$$ExternalSyntheticLambda4(configureActivity, startActivityCallback));
                return null;
            }
            default:
                return null;
        }
    }

    public ConfigureActivity$$ExternalSyntheticLambda8(ConfigureActivity configureActivity, List list, String accessLink, EntitlementEngine entitlementEngine, ConfigureActivity.StartActivityCallback startActivityCallback) {
        this.activity = configureActivity;
        this.accessLinkIds = list;
        this.accessLink = accessLink;
        this.entitlementEngine = entitlementEngine;
        this.callback = startActivityCallback;
    }

    @Override
    public final void onSuccess(Object result, JSONObject response) {
        dispatch(132110, result, response);
    }

    @Override
    public Object threadModel(int code, Object... args) {
        return dispatch(code, args);
    }
}
