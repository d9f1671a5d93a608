/*
 * Applies a sort option picked in search. onResult reads the option's type, sorts the fragment's
 * current query with it, then refreshes the results view for that query.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.sdk.search.SortOption;

public class SearchSortCallback implements Callback {

    public final SearchFragment fragment;

    public SearchSortCallback(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    // Routes an encoded action code to the matching handler.
    @Override
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 3183:
                onResult(args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onResult(Object result) {
        // The result must be a SortOption; any other type throws ClassCastException. The sort is
        // applied before the results view is refreshed.
        SortOption.SortType type = ((SortOption) result).type;
        fragment.applySort(fragment.query, type);
        fragment.resultsView.refresh(fragment.query);
    }
}
