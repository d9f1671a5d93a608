package com.cyterex.barclayslive.app.live.ui.settings;

import com.cyterex.barclayslive.app.live.offline.SettingsPreferences;
import com.cyterex.barclayslive.sdk.watch.Tile;

import java.util.ArrayList;
import java.util.List;

/** The home tiles of the settings, each with its chosen number of rows, saved in the settings preferences. */
public class SettingsTilesAdapter {
    public final SettingsPreferences context;
    public final List<Tile> tiles = new ArrayList<Tile>();

    public SettingsTilesAdapter(SettingsPreferences preferences, List<Tile> tiles) {
        this.context = preferences;
        this.tiles.addAll(tiles);
    }
}
