package com.cyterex.barclayslive.sdk;

import org.json.JSONObject;

/**
 * Encapsulates functionality that parses JSON
 *
 * @param <T> The type that the JSON should be parsed into
 */
public interface Parser<T> extends DispatchEntry {

    public T parse(JSONObject json);

    // The untyped form of parse, as a parser that overrides it names it.
    default Object parseObject(JSONObject json) {
        return parse(json);
    }

}
