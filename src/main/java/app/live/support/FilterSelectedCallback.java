/*
 * Passes a filter chosen in the search filter dialog on to the subscription fragment, but only
 * when the item is a CeFilterItem. Other FilterItem types, and null, are dropped without effect.
 * onFilterSelected routes through the selector dispatch, which hands the cast item to
 * CeSubscriptionFragment's static handler.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeFilterItem;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.ui.search.SearchFilterSelectDialog;
import com.cyterex.barclayslive.sdk.search.FilterItem;

public class FilterSelectedCallback implements SearchFilterSelectDialog.OnFilterSelectedCallback {
    public final CeSubscriptionFragment fragment;

    public FilterSelectedCallback(CeSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    // Routes a selector to the matching handler body.
    public Object dispatch(int selector, Object... params) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 5659:
                {
                    FilterItem filterItem = (FilterItem) params[0];
                    // instanceof is false for null, so a null selection never reaches the
                    // fragment.
                    if (filterItem instanceof CeFilterItem) {
                        CeSubscriptionFragment.invokeStatic(90166, this.fragment, (CeFilterItem) filterItem);
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public Object invoke(int selector, Object... params) {
        return dispatch(selector, params);
    }

    @Override
    public void onFilterSelected(FilterItem filterItem) {
        dispatch(414407, filterItem);
    }
}
