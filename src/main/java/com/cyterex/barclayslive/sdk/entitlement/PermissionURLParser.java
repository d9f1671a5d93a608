package com.cyterex.barclayslive.sdk.entitlement;

import com.cyterex.barclayslive.sdk.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the permission URLs of the entitlement (MIFID blade) response into PermissionURL entries.
 */
public class PermissionURLParser implements Parser<List<PermissionURL>> {

    @Override
    public List<PermissionURL> parse(JSONObject json) {
        List<PermissionURL> urls = new ArrayList<>();
        JSONArray array = json.optJSONArray("permissions");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                urls.add(new PermissionURL(item.optBoolean("available"), item.optString("url"), item.optString("name")));
            }
        }
        return urls;
    }
}
