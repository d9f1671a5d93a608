package com.cyterex.barclayslive.sdk;

import org.json.JSONObject;

/**
 * Encapsulates functionality that parses JSON
 *
 * @param <T> The type that the JSON should be parsed into
 */
public interface Parser<T> {

    public T parse(JSONObject json);

    // The obfuscated implementations each carry a dispatch entry under one of these names.
    default Object dispatch(int code, Object... args) {
        return null;
    }
    default Object invoke(int code, Object... args) {
        return null;
    }
}
