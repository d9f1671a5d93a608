/*
 * Comparator that orders search results newest first by negating the comparison of their published
 * dates. compare goes through handle and unboxes the Integer it returns.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.SearchPublicationListFragment;
import com.cyterex.barclayslive.sdk.search.SearchResult;

import java.util.Comparator;

public class SearchResultComparator implements Comparator {
    public final SearchPublicationListFragment fragment;

    public SearchResultComparator(SearchPublicationListFragment f) {
        this.fragment = f;
    }

    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 909: {
                SearchResult first = (SearchResult) args[0];
                SearchResult second = (SearchResult) args[1];
                // The first date comes from getPublishedDate() and the second from the
                // publishedDate field. The negation reverses the order, so a later first date
                // gives a negative value and sorts earlier.
                return -first.getPublishedDate().compareTo(second.publishedDate);
            }
            default:
                return null;
        }
    }

    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // If handle returns null, unboxing it throws NullPointerException.
        return (Integer) handle(36975, lhs, rhs);
    }
}
