/*
 * Holds one page of search output (results, categories, filter sections and items, total count,
 * page index and size, and query) as public mutable fields set by the constructor. Filter presence
 * is read through hasFilterItems, or through invoke, which forwards to dispatch.
 */
package com.cyterex.barclayslive.sdk.search;

import app.live.support.MersenneTwister;

import java.util.List;

public class SearchResultsBundle {
    public List<SearchResult> results;
    public List<SearchResultCategory> categories;
    public List<FilterSection> filterSections;
    public List<FilterItem> filterItems;
    public int totalCount;
    public int pageIndex;
    public int pageSize;
    public String query;

    public SearchResultsBundle(List<SearchResult> results, List<SearchResultCategory> categories,
                              List<FilterSection> filterSections, List<FilterItem> filterItems,
                              int totalCount, int pageIndex, int pageSize, String query) {
        // The lists are stored by reference, so later changes made by the caller show through
        // here.
        this.results = results;
        this.categories = categories;
        this.filterSections = filterSections;
        this.filterItems = filterItems;
        this.totalCount = totalCount;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.query = query;
    }

    // Operation codes are reduced by a modulus derived from a runtime key
    private Object dispatch(int op, Object... args) {
        // A remainder of 1 gives the same answer as hasFilterItems. Any other remainder, including
        // a negative one from a negative op, gives null.
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                return filterItems.size() > 0;
            default:
                return null;
        }
    }

    public Object invoke(int op, Object... args) {
        return dispatch(op, args);
    }

    public boolean hasFilterItems() {
        // Throws NullPointerException when filterItems is null.
        return filterItems.size() > 0;
    }

}
