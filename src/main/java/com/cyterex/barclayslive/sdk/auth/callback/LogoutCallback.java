package com.cyterex.barclayslive.sdk.auth.callback;

import org.json.JSONObject;

/**
 * Callback of a sign-out: told once the session is closed on this side.
 */
public abstract class LogoutCallback extends BaseCallback {

    public void onLogout(Object response, JSONObject json) {
        onSuccess(response, json);
    }

    public void onLogoutError(Object response, JSONObject json) {
        onSuccess(response, json);
    }
}
