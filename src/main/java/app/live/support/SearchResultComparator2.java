/*
 * Orders search results by their index in ascending order, for use as a raw Comparator.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.sdk.search.SearchResult;

import java.util.Comparator;

public class SearchResultComparator2 implements Comparator {
    public final SearchFragment searchFragment;

    public SearchResultComparator2(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    private Object compareResults(int i, Object... a) {
        int ret;
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 1:
                SearchResult lhs = (SearchResult) a[0];
                SearchResult rhs = (SearchResult) a[1];
                // Equal indices give 0. Otherwise the larger index sorts later: indices 3 and 5
                // give -1, and 5 and 3 give 1.
                if (lhs.getIndex() == rhs.index) {
                    ret = 0;
                } else {
                    ret = lhs.index > rhs.index ? 1 : -1;
                }
                return ret;
            case 909:
                // Re-enters dispatch with another selector and unboxes its result, so that
                // selector must yield an Integer.
                Object dispatched = dispatch(432793, (SearchResult) a[0], (SearchResult) a[1]);
                return ((Integer) dispatched).intValue();
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... a) {
        return compareResults(i, a);
    }

    @Override // java.util.Comparator
    public int compare(Object arg0, Object arg1) {
        // Both arguments must be SearchResult instances, or the casts in the handler throw.
        return (Integer) compareResults(205283, arg0, arg1);
    }
}
