/*
 * Applies a filter item chosen in a filter dialog to a SearchFragment, reusing the fragment's
 * current search text and search type, and then closes the dialog.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.sdk.search.FilterItem;

public class SearchFilterCallback3 implements Callback {

    public final SearchFragment fragment;

    public SearchFilterCallback3(SearchFragment fragment) {
        this.fragment = fragment;
    }

    // Runs the result handler when the selector maps to it.
    @Override
    public Object dispatch(int selector, Object... args) {
        if (selector % (0x83c49a4c ^ KeySource.value()) == 3183) {
            onResult(args[0]);
        }
        return null;
    }

    @Override
    public void onResult(Object result) {
        FilterItem item = (FilterItem) result;
        // Clears the existing results first and then reapplies the search with the chosen item;
        // the dialog is dismissed only after both calls return.
        fragment.resetResults();
        fragment.applyFilter(item, fragment.searchText, fragment.searchType);
        fragment.filterDialog.dismiss();
    }
}
