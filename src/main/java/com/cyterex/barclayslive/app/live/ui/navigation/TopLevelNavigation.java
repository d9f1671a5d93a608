package com.cyterex.barclayslive.app.live.ui.navigation;

import com.cyterex.live.R;

import app.live.support.MersenneTwister;

/**
 * The top-level screens that a navigation drawer entry opens, each joined to the entry's action id.
 */
public enum TopLevelNavigation {
    HOME(R.id.navigation_home),
    SEARCH(R.id.action_search),
    WATCH(R.id.navigation_watch),
    WORKBOOK(R.id.navigation_workbook),
    OFFLINE(R.id.navigation_offline),
    AUDIO(R.id.action_play_audio_publications),
    VIDEO(R.id.action_play_video_publications),
    ANALYSTS(R.id.navigation_analysts),
    EVENTS(R.id.navigation_events),
    SUBSCRIPTIONS(R.id.navigation_subscriptions),
    SETTINGS(R.id.navigation_settings),
    HELP(R.id.action_help),
    FEEDBACK(R.id.navigation_feedback),
    LOGOUT(R.id.navigation_logout);

    public final int actionId;

    TopLevelNavigation(int actionId) {
        this.actionId = actionId;
    }

    // 4: the entry of an action id, or null for an action that is no top-level screen
    public static Object forAction(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4:
                for (TopLevelNavigation navigation : values()) {
                    if (navigation.actionId == (Integer) args[0]) {
                        return navigation;
                    }
                }
                return null;
            default:
                return null;
        }
    }
}
