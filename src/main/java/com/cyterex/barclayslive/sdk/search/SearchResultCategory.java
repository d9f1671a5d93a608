package com.cyterex.barclayslive.sdk.search;

import java.io.Serializable;
import java.util.List;

/** A category of search results: its kind, its title and its items. */
public class SearchResultCategory implements Serializable {
    public final SearchResultCategoryType type;
    public final String title;
    public final List<SearchResultCategoryItem> items;

    public SearchResultCategory(SearchResultCategoryType type, String title, List<SearchResultCategoryItem> items) {
        this.type = type;
        this.title = title;
        this.items = items;
    }

    /** What the items of a category open. */
    public enum SearchResultCategoryType {
        PUBLICATION, ANALYST, LINK, FILTER_MODEL;

        // The names under which the parser reads the same kinds.
        public static final SearchResultCategoryType PLAIN = PUBLICATION;
        public static final SearchResultCategoryType ANNOTATED = ANALYST;
        public static final SearchResultCategoryType COMPACT = LINK;
    }
}
