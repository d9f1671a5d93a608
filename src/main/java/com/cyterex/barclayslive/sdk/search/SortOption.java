package com.cyterex.barclayslive.sdk.search;

/** A sort order of the search results: its label, its type and whether it is the chosen one. */
public class SortOption {
    public final String label;
    public final SortType type;
    public boolean selected;

    public SortOption(String label, SortType type, boolean selected) {
        this.label = label;
        this.type = type;
        this.selected = selected;
    }

    /** The orders that the results can be sorted in. */
    public enum SortType {
        RELEVANCE, DATE;

        // The names under which the switch maps read the same orders.
        public static final SortType PRIMARY = RELEVANCE;
        public static final SortType SECONDARY = DATE;
    }
}
