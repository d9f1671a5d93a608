/*
 * Updates a search fragment when its input gains or loses focus. handle reads the trimmed input
 * text. With focus and a non-empty query, it shows the results view and starts a suggestion fetch,
 * stored as the current search, then refreshes state and visibility. Without focus, it calls a
 * static fragment step only when the fragment is in results mode.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.SearchFragment;

public class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchFragment fragment;

    public SearchFocusListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    private Object handle(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 3593: {
                View view = (View) args[0];
                ((Boolean) args[1]).booleanValue();
                SearchFragment searchFragment = this.fragment;
                // Because of trimming, input made only of spaces counts as empty and starts no
                // fetch.
                String query = searchFragment.searchInput.getText().toString().trim();
                if (searchFragment.searchInput.hasFocus()) {
                    if (!query.isEmpty()) {
                        searchFragment.resultsView.setVisibility(View.VISIBLE);
                        SearchFragment.dispatchStatic(150490, searchFragment);
                        searchFragment.currentSearch = searchFragment.searchManager.fetchSuggestions(
                                query, searchFragment.resultListener, searchFragment.failureListener);
                    }
                    // These two calls run on every focused change, even when the query is empty.
                    searchFragment.updateSearchState();
                    searchFragment.updateResultsVisibility();
                } else if (searchFragment.displayMode == DisplayMode.RESULTS) {
                    SearchFragment.dispatchStatic(270709, searchFragment);
                }
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int selector, Object... args) {
        return this.handle(selector, args);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.handle(129824, view, hasFocus);
    }
}
