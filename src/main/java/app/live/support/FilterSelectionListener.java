package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeFilterItem;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.ui.search.SearchFilterSelectDialog;
import com.cyterex.barclayslive.sdk.search.FilterItem;

public class FilterSelectionListener implements SearchFilterSelectDialog.OnFilterSelectedCallback {

    public final CeSubscriptionFragment fragment;

    public FilterSelectionListener(CeSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    private Object onFilterSelected(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5659:
                FilterItem filterItem = (FilterItem) args[0];
                if (filterItem instanceof CeFilterItem) {
                    CeSubscriptionFragment.dispatchStatic(90166, this.fragment, (CeFilterItem) filterItem);
                }
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return onFilterSelected(id, args);
    }

    @Override
    public void onFilterSelected(FilterItem filterItem) {
        onFilterSelected(444462, filterItem);
    }
}
