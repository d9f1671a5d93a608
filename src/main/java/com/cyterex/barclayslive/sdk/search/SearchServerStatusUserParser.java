package com.cyterex.barclayslive.sdk.search;

import com.cyterex.barclayslive.sdk.Parser;

import org.json.JSONObject;

/** Parses the Solr search service's state for a user: the user's name and token. */
public class SearchServerStatusUserParser implements Parser<SearchServerStatusUser> {
    // The answer's keys are hidden in the code like all its keys, so they stay empty here.
    public static final String KEY_USERNAME = "";
    public static final String KEY_TOKEN = "";

    @Override
    public SearchServerStatusUser parse(JSONObject json) {
        return new SearchServerStatusUser(json.optString(KEY_USERNAME), json.optString(KEY_TOKEN));
    }
}
