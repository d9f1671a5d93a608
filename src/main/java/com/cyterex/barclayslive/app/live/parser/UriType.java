package com.cyterex.barclayslive.app.live.parser;

/**
 * The kinds of link that the app parses and opens.
 */
public enum UriType {
    HOME, LIVE_LAYOUT, LIVE_PAGE, LIVE_ARTICLE, SPOTLIGHT_LIST, PUBLICATION, PDF, RESEARCH_PUBLICATION, RESEARCH_MENU,
    LAUNCH_PAGE, COMPANY_SELECTED, LEGAL, ANALYST, BOOKMARKS, FOLDER, WORKBOOK, PAGE, SEARCH, SETTINGS, LOGIN, EXTERNAL
}
