/*
 * Groups a list of suggestions under one suggestion type, keeping both references exactly as
 * passed to the constructor.
 */
package com.cyterex.barclayslive.sdk.search;

import java.util.List;

public class SearchSuggestionsBundle {
    public SearchSuggestion.SuggestionType type;
    public List<SearchSuggestion> suggestions;

    public SearchSuggestionsBundle(SearchSuggestion.SuggestionType type, List<SearchSuggestion> suggestions) {
        this.type = type;
        this.suggestions = suggestions;
    }
}
