/*
 * Handles a click on a search result category. The adapter is asked to act on the item's subtitle
 * and title only when this listener's categoryType equals the string returned by decryptLiteral.
 * onClick sends the view through dispatch to handleEvent. The Boolean returned by the adapter call
 * is unboxed and discarded.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.search.SearchResultCategoryAdapter;
import com.cyterex.barclayslive.sdk.search.SearchResultCategoryItem;

public class SearchCategoryClickListener implements View.OnClickListener {
    public final SearchResultCategoryAdapter adapter;

    /**
     * Compared against the decoded string on every click; a null value makes the comparison throw
     * NullPointerException.
     */
    public final String categoryType;
    /**
     * Item whose subtitleText and titleText are passed to the adapter, subtitle first.
     */
    public final SearchResultCategoryItem item;

    public SearchCategoryClickListener(SearchResultCategoryAdapter searchResultCategoryAdapter,
                                              String categoryType, SearchResultCategoryItem searchResultCategoryItem) {
        this.adapter = searchResultCategoryAdapter;

        this.categoryType = categoryType;
        this.item = searchResultCategoryItem;
    }

    @Override
    public void onClick(View v) {
        dispatch(147654, v);
    }

    private Object handleEvent(final int dispatchKey, final Object... dispatchArguments) {
        int switchChecker = dispatchKey % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (switchChecker) {
            case 3390: {
                View v = (View) dispatchArguments[0];
                short a = (short) (SeedProvider.nextSeed() ^ 0xffffc47f);
                String b = SubscriptionSuccessListener.decryptLiteral("", a);
                // A null result from decryptLiteral makes equals return false, so no adapter call
                // happens.
                if (categoryType.equals(b)) {
                    ((Boolean) SearchResultCategoryAdapter.dispatchCategory(300554, this.adapter, this.item.subtitleText,
                            this.item.titleText)).booleanValue();
                }
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int dispatchKey, Object... dispatchArguments) {
        return handleEvent(dispatchKey, dispatchArguments);
    }
}
