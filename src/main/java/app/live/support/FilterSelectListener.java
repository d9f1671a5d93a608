/*
 * Forwards a filter chosen in PopupFilterSelectDialog to CeSubscriptionFragment.dispatchStatic
 * with code 90166, passing the fragment and the item. The callback and dispatch share one private
 * handler, which acts only for remainder 5659.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeFilterItem;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.ui.search.PopupFilterSelectDialog;
import com.cyterex.barclayslive.sdk.search.FilterItem;

public class FilterSelectListener implements PopupFilterSelectDialog.OnFilterSelectedCallback {
    public final CeSubscriptionFragment fragment;

    public FilterSelectListener(CeSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    private Object onFilterSelected(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5659:
                FilterItem item = (FilterItem) args[0];
                // Only CeFilterItem instances are forwarded. Any other FilterItem is dropped
                // without error, and so is a null item, because instanceof is false for null.
                if (item instanceof CeFilterItem) {
                    CeSubscriptionFragment.dispatchStatic(90166, this.fragment, (CeFilterItem) item);
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return onFilterSelected(i, args);
    }

    @Override
    public void onFilterItemSelected(FilterItem filterItem) {
        onFilterSelected(149923, filterItem);
    }
}
