package com.cyterex.barclayslive.sdk.publication;

import com.cyterex.barclayslive.sdk.Parser;

import org.json.JSONObject;

/**
 * Parses the server's answer to a highlight delete: true when the server answered the request.
 */
public class HighlightsDeleteParser implements Parser {

    @Override
    public Object parse(final JSONObject jsonObject) {
        return Boolean.valueOf(jsonObject != null);
    }
}
