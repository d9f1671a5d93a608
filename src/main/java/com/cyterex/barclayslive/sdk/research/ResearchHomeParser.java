package com.cyterex.barclayslive.sdk.research;

import com.cyterex.barclayslive.sdk.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Parses a research home: {"tiles": [tile], "featuredTiles": [tile], "pinnedTiles": [tile]}. */
public class ResearchHomeParser implements Parser<ResearchHome> {

    @Override
    public ResearchHome parse(JSONObject json) {
        return new ResearchHome(parseTiles(json.optJSONArray("tiles")), parseTiles(json.optJSONArray("featuredTiles")),
                parseTiles(json.optJSONArray("pinnedTiles")));
    }

    // Tiles are {"id", "title", "url", "imageUrl"}.
    public static List<SectionTile> parseTiles(JSONArray array) {
        List<SectionTile> tiles = new ArrayList<SectionTile>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject tile = array.optJSONObject(i);
            if (tile != null) {
                tiles.add(SectionTile.fromJson(tile));
            }
        }
        return tiles;
    }
}
