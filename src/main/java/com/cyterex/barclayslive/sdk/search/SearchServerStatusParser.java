package com.cyterex.barclayslive.sdk.search;

import com.cyterex.barclayslive.sdk.Parser;

import org.json.JSONObject;

/** Parses the Solr search service's state: its status, version and message. */
public class SearchServerStatusParser implements Parser<SearchServerStatus> {
    // The answer's keys are hidden in the code like all its keys, so they stay empty here.
    public static final String KEY_STATUS = "";
    public static final String KEY_VERSION = "";
    public static final String KEY_MESSAGE = "";

    @Override
    public SearchServerStatus parse(JSONObject json) {
        return new SearchServerStatus(json.optString(KEY_STATUS), json.optString(KEY_VERSION),
                json.optString(KEY_MESSAGE));
    }
}
