package com.cyterex.barclayslive.sdk.research;

import android.content.Context;
import android.util.Pair;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a research page: {"sections": [{"type", "code", "title", "tiles": [tile], "publications": [publication]}]}.
 * Publications are read by the publication parser.
 */
public class ResearchParser implements Parser<ResearchData> {

    public final Context context;

    public ResearchParser(Context context) {
        this.context = context;
    }

    @Override
    public ResearchData parse(JSONObject json) {
        List<ResearchSection> sections = new ArrayList<ResearchSection>();
        JSONArray array = json.optJSONArray("sections");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject section = array.optJSONObject(i);
            if (section == null) {
                continue;
            }
            String code = section.optString("code");
            ResearchSectionType type = ResearchSectionType.fromCode(section.optString("type", code));
            sections.add(new ResearchSection(type, code, ResearchHomeParser.parseTiles(section.optJSONArray("tiles")),
                    parsePublications(section.optJSONArray("publications")),
                    section.has("title") ? section.optString("title") : null));
        }
        return new ResearchData(sections);
    }

    public static List<Publication> parsePublications(JSONArray array) {
        return array == null ? new ArrayList<Publication>() : new PublicationParser().parsePublications(array);
    }

    /** Parses a list of publications: {"title", "publications": [publication]} into (title, publications). */
    public static class ResearchDataParser implements Parser<Pair<String, List<Publication>>> {

        @Override
        public Pair<String, List<Publication>> parse(JSONObject json) {
            return new Pair<String, List<Publication>>(json.optString("title"),
                    parsePublications(json.optJSONArray("publications")));
        }
    }
}
