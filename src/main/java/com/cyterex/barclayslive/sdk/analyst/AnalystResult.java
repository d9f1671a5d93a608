/*
 * Bundles an analyst, a publication and a JSON array of items into one result holder whose fields
 * stay public and mutable.
 */
package com.cyterex.barclayslive.sdk.analyst;

import app.live.support.SeedGenerator;
import app.live.support.SettingsToggleListener;

import org.json.JSONArray;

public class AnalystResult {
    public static final String EMPTY = SettingsToggleListener.transformText("", (short) (SeedGenerator.seed() ^ 0x603));
    public Analyst analyst;
    public PublicationDTO publication;
    public JSONArray items;

    public AnalystResult(Analyst analyst, PublicationDTO publication, JSONArray items) {
        this.analyst = analyst;
        this.publication = publication;
        this.items = items;
    }

    /**
     * Returns the array reference held in items, so changes made through it show in this result.
     */
    public JSONArray getItems() { return items; }
}
