package com.cyterex.barclayslive.sdk.search;

import com.cyterex.barclayslive.sdk.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** Parsers of the Solr search service's answers, which share the search service's format. */
public class SearchSOLRResponseParser {

    // 1: the result categories of a collection answer (none without one)
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % 6011) {
            case 1: {
                JSONObject json = (JSONObject) args[0];
                SearchResultsBundle bundle = json == null ? null
                        : (SearchResultsBundle) SearchResponseParser.parseResponse(342628, json);
                return bundle == null || bundle.categories == null ? new ArrayList<SearchResultCategory>() : bundle.categories;
            }
            default:
                return null;
        }
    }

    /** The result categories of a collection answer. */
    public static class SearchCategoryParser implements Parser<List<SearchResultCategory>> {
        @Override
        public List<SearchResultCategory> parse(JSONObject json) {
            return (List<SearchResultCategory>) dispatchStatic(120221, json);
        }
    }

    /** The results of a search, with the filters that it ran with and the categories of its collection. */
    public static class SearchResultsParser implements Parser<SearchResultsBundle> {
        public final List<FilterItem> filters;
        public final List<SearchResultCategory> categories;

        public SearchResultsParser(List filters, List categories) {
            this.filters = filters;
            this.categories = categories;
        }

        @Override
        public SearchResultsBundle parse(JSONObject json) {
            SearchResultsBundle bundle = (SearchResultsBundle) SearchResponseParser.parseResponse(342628, json);
            if (bundle != null) {
                if (categories != null && !categories.isEmpty()) {
                    bundle.categories = categories;
                }
                if (filters != null) {
                    bundle.filterItems = filters;
                }
            }
            return bundle;
        }
    }

    /** The type-ahead suggestions. */
    public static class SearchSuggestionParser implements Parser<List<SearchSuggestionsBundle>> {
        @Override
        public List<SearchSuggestionsBundle> parse(JSONObject json) {
            return (List<SearchSuggestionsBundle>) SearchResponseParser.parseResponse(30057, json);
        }
    }
}
