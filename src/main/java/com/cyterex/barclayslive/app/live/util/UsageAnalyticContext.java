package com.cyterex.barclayslive.app.live.util;

/** The event and the kind of thing that a usage analytics record tells of. */
public final class UsageAnalyticContext {

    private UsageAnalyticContext() {
    }

    public enum Event {
        VIEW, OPEN, CLICK, TAP, START, STOP, SELECT, SORT, ACTION, BOOKMARK, BOOKMARK_ADDED, BOOKMARK_REMOVED,
        SETTING_CHANGED, PRIVACY_SETTINGS, FINGERPRINT_LOGIN, FILTER_CHANGE, FEEDBACK_SENT, DELETE_DATA,
        CONSENT_BANNER;

        public final String value = name().toLowerCase();
    }

    public enum Type {
        PAGE, CONTENT, PUBLICATION, ANALYST, SETTINGS, BUTTON, CLICK, ACTION, TOGGLE, SUBSCRIPTION, SEARCH,
        SEARCH_RESULT, PRIVACY, CONSENT, NAVIGATION, LEGAL, INTERACTION, FEEDBACK;

        public final String value = name().toLowerCase();
    }
}
