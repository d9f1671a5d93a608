package com.cyterex.barclayslive.sdk.help;

import com.cyterex.barclayslive.sdk.Parser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Parses the help answer into its FAQ groups: {"groups":[{"title", "items":[{"question","title","answer"}]}]}. */
public class HelpParser implements Parser<List<FAQGroup>> {

    @Override
    public List<FAQGroup> parse(JSONObject json) {
        List<FAQGroup> groups = new ArrayList<FAQGroup>();
        JSONArray jsonGroups = json.optJSONArray("groups");
        for (int i = 0; jsonGroups != null && i < jsonGroups.length(); i++) {
            JSONObject jsonGroup = jsonGroups.optJSONObject(i);
            List<FAQItem> items = new ArrayList<FAQItem>();
            JSONArray jsonItems = jsonGroup.optJSONArray("items");
            for (int j = 0; jsonItems != null && j < jsonItems.length(); j++) {
                JSONObject jsonItem = jsonItems.optJSONObject(j);
                items.add(new FAQItem(jsonItem.optString("question"), jsonItem.optString("title"),
                        jsonItem.optString("answer")));
            }
            groups.add(new FAQGroup(jsonGroup.optString("title"), items));
        }
        return groups;
    }
}
