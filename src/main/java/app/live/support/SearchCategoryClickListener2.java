/*
 * Click listener for one search result category item. onClick forwards to handle, whose click
 * branch passes the adapter, the item's subtitle and its title to the adapter's static dispatch.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.search.SearchResultCategoryAdapter;
import com.cyterex.barclayslive.sdk.search.SearchResultCategoryItem;

public class SearchCategoryClickListener2 implements View.OnClickListener {
    public final SearchResultCategoryAdapter adapter;
    public final SearchResultCategoryItem item;

    public SearchCategoryClickListener2(SearchResultCategoryAdapter a, SearchResultCategoryItem i) {
        this.adapter = a;
        this.item = i;
    }

    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390: {
                // The static call's result is unboxed from Boolean, so a null or non-Boolean
                // result throws even though the value is then discarded; the subtitle is passed
                // before the title.
                View view = (View) args[0];
                ((Boolean) SearchResultCategoryAdapter.dispatchStatic(300554, this.adapter, this.item.subtitleText, this.item.titleText)).booleanValue();
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public void onClick(View v) {
        handle(231808, v);
    }
}
