/*
 * Forwards a chosen search filter to its publication list fragment. onResult sends the item
 * through a keyed dispatcher whose single handled remainder, 3183, hands the fragment and the
 * FilterItem to SearchPublicationListFragment.dispatchStatic. Other remainders return null.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.SearchPublicationListFragment;
import com.cyterex.barclayslive.sdk.search.FilterItem;

public class SearchFilterCallback implements Callback {
    public final SearchPublicationListFragment fragment;

    public SearchFilterCallback(SearchPublicationListFragment fragment) {
        this.fragment = fragment;
    }

    private Object dispatchFilter(int key, Object... args) {
        switch (key % (0x83c49a4c ^ RandomGenerator2.seed())) {
            case 3183: {
                FilterItem f = (FilterItem) args[0];
                SearchPublicationListFragment.dispatchStatic(516962, fragment, f);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int key, Object... args) {
        return dispatchFilter(key, args);
    }

    @Override
    public void onResult(Object f) {
        dispatchFilter(123403, f);
    }
}
