package com.cyterex.barclayslive.sdk.auth.callback;

import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import org.json.JSONObject;

/**
 * Callback of the terms-of-use request: the terms to accept, or the error.
 */
public abstract class TouCallback extends BaseCallback {

    public Object invoke(int op, Object... args) {
        return null;
    }

    public void onTouSuccess(Object details, JSONObject json) {
        onSuccess(details, json);
    }

    public void onTouFailure(BarclaysLiveRequestError error) {
        onError(error);
    }

    public void onTouError(BarclaysLiveRequestError error) {
        onError(error);
    }
}
