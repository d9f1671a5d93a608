package com.cyterex.barclayslive.sdk.inspector;

import com.cyterex.barclayslive.sdk.Parser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads {"packages":[{"packageName":..,"appName":..}]} into the rogue package list. */
public class RoguePackagesParser implements Parser<List<RoguePackages>> {

    public List<RoguePackages> parseRoguePackages(JSONObject json) {
        List<RoguePackages> packages = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray("packages");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && item.optString("packageName").length() > 0) {
                packages.add(new RoguePackages(item.optString("packageName"), item.optString("appName")));
            }
        }
        return packages;
    }

    @Override
    public List<RoguePackages> parse(JSONObject json) {
        return parseRoguePackages(json);
    }
}
