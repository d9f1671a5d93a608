package com.cyterex.barclayslive.sdk;

import org.json.JSONObject;

/**
 * Interface for success callbacks
 *
 * @param <T> The type of the response
 */
public interface SuccessListener<T> {

    public void onSuccess(T response, JSONObject requestContext);

    // The obfuscated implementations each carry a dispatch entry under one of these names.
    default Object dispatch(int code, Object... args) {
        return null;
    }
    default Object invoke(int code, Object... args) {
        return null;
    }
    default Object call(int code, Object... args) {
        return null;
    }
    default Object threadModel(int code, Object... args) {
        return null;
    }
}
