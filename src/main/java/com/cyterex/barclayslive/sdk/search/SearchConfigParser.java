package com.cyterex.barclayslive.sdk.search;

import com.cyterex.barclayslive.sdk.Parser;

import org.json.JSONObject;

/** Parses the search configuration: the state of the search service that the session uses. */
public class SearchConfigParser implements Parser<String> {
    // The answer's key is hidden in the code like all its keys, so it stays empty here.
    public static final String KEY_STATE = "";

    @Override
    public String parse(JSONObject json) {
        SearchConfig config = new SearchConfig();
        config.setValue(json.optString(KEY_STATE));
        return config.getValue();
    }
}
