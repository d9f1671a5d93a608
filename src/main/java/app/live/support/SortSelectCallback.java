/*
 * Passes a chosen sort option from the sort selection view back to its owner. onResult and
 * dispatch enter dispatchSortSelected. On remainder 3183 it closes the view and then hands the
 * SortOption to the view's onSortSelected callback.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.search.SortSelectView;
import com.cyterex.barclayslive.sdk.search.SortOption;

public class SortSelectCallback implements Callback {
    @Override
    public void onResult(Object obj) {
        dispatchSortSelected(87337, obj);
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return dispatchSortSelected(i, objArr);
    }

    public final SortSelectView view;

    private Object dispatchSortSelected(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3183:
                SortOption sortOption = (SortOption) objArr[0];
                // The view is dismissed before the callback runs, so the callback finds it already
                // closed.
                this.view.dismiss();
                this.view.onSortSelected.onResult(sortOption);
                break;
        }
        return null;
    }

    public SortSelectCallback(SortSelectView sortSelectView) {
        this.view = sortSelectView;
    }
}
