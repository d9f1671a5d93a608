/*
 * Parser that ignores its JSON input and always returns null.
 */
package com.cyterex.barclayslive.sdk;

import org.json.JSONObject;

public class EmptyParser<T> implements Parser<T> {

    @Override
    public T parse(JSONObject json) {
        return null;
    }
}
