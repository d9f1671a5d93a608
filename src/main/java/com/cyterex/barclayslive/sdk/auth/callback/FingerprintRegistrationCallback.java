package com.cyterex.barclayslive.sdk.auth.callback;

/**
 * Callback of the request that registers this device's fingerprint key.
 */
public abstract class FingerprintRegistrationCallback extends BaseCallback {

    public void onRegistered(Object response, org.json.JSONObject json) {
        onSuccess(response, json);
    }
}
