/*
 * Click handler for one filter row that hands its FilterItem to the adapter's itemCallback, or
 * does nothing when no callback is set. dispatch code 3390 routes to onClick.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.search.FilterListAdapter;
import com.cyterex.barclayslive.sdk.search.FilterItem;

public class FilterItemClickListener2 implements View.OnClickListener {
    public final FilterListAdapter adapter;
    public final FilterItem item;

    public FilterItemClickListener2(FilterListAdapter adapter, FilterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public Object dispatch(int i, Object... os) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
                onClick((View) os[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View v) {
        // The callback is read at click time, so one set on the adapter after this listener was
        // built is still used.
        if (adapter.itemCallback != null) {
            adapter.itemCallback.onResult(item);
        }
    }
}
