/*
 * On a click, calls the filter adapter's clickCallback with null, so the callback receives a null
 * result. When no callback is set, the click does nothing, and the clicked view is never
 * consulted.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.search.FilterListAdapter;

public class FilterClickListener2 implements View.OnClickListener {
    public final FilterListAdapter adapter;

    public FilterClickListener2(FilterListAdapter adapter) {
        this.adapter = adapter;
    }

    private Object clearFilter(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
                View view = (View) args[0];
                if (adapter.clickCallback != null) {
                    adapter.clickCallback.onResult(null);
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return clearFilter(i, args);
    }

    @Override
    public void onClick(View v) {
        // This goes through dispatch, which reaches the same private handler.
        dispatch(153665, v);
    }
}
