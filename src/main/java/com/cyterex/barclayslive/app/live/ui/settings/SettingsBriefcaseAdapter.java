package com.cyterex.barclayslive.app.live.ui.settings;

import com.cyterex.barclayslive.app.live.offline.SettingsPreferences;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

import java.util.ArrayList;
import java.util.List;

/** The briefcase folders of the settings, each shown or hidden by its switch, saved in the settings preferences. */
public class SettingsBriefcaseAdapter {
    public final SettingsPreferences context;
    public final List<WorkbookFolder> folders = new ArrayList<WorkbookFolder>();

    public SettingsBriefcaseAdapter(SettingsPreferences preferences, List<WorkbookFolder> folders) {
        this.context = preferences;
        this.folders.addAll(folders);
    }
}
