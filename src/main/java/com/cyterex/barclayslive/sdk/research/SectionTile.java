package com.cyterex.barclayslive.sdk.research;

import com.cyterex.barclayslive.sdk.HasId;

import java.io.Serializable;

import org.json.JSONObject;

/** A tile of a research home or section: its id, title, the address it opens and its image. */
public class SectionTile implements HasId<String>, Serializable {

    public final String id;
    public final String title;
    public final String url;
    public final String imageUrl;

    public SectionTile(String id, String title, String url, String imageUrl) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public static SectionTile fromJson(JSONObject json) {
        return new SectionTile(json.optString("id"), json.optString("title"), json.optString("url"),
                json.optString("imageUrl"));
    }

    @Override
    public String getId() {
        return id;
    }
}
