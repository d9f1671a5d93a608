package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.sdk.search.SearchResult;

import java.util.Comparator;

/**
 * Comparator for search result items, sorting by most recent first.
 */

public class SearchResultComparator3 implements Comparator {

    public final SearchFragment searchFragment;

    public SearchResultComparator3(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return ((Integer) invoke(97085, lhs, rhs)).intValue();
    }

    public Object invoke(int id, Object... args) {
        Object object = null;
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 909:
                SearchResult lhs = (SearchResult) args[0];
                SearchResult rhs = (SearchResult) args[1];
                // Most recent should appear first - so a 'greater' (later) date gives a negative number.
                int value = lhs.getPublishedDate().compareTo(rhs.publishedDate) * -1;
                return Integer.valueOf(value);
        }
        return object;
    }
}
