/*
 * Fills a search-filter list with a new SearchFilterAdapter built from the dialog's activity and
 * the filter list captured at construction. This happens when a Void result arrives through the
 * callback.
 */
package app.live.support;

import android.widget.ListView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.search.SearchFilterAdapter;
import com.cyterex.barclayslive.app.live.ui.search.SearchFilterSelectDialog;

import java.util.List;

public class SearchFilterCallback2 implements Callback {
    public final SearchFilterSelectDialog dialog;
    public final ListView listView;
    public final List filters;

    public SearchFilterCallback2(SearchFilterSelectDialog dialog, ListView listView, List filters) {
        this.dialog = dialog;
        this.listView = listView;
        this.filters = filters;
    }

    private Object updateAdapter(int dispatchId, Object... args) {
        switch (dispatchId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3183:
            {
                // The result carries no data and only acts as a signal. A non-null value of any
                // other type would fail this cast.
                Void unused = (Void) args[0];
                // Each call replaces any earlier adapter, so the list shows the filters list as it
                // stands at that moment.
                listView.setAdapter(new SearchFilterAdapter(dialog.getActivity(), filters));
            }
            break;
        }
        return null;
    }

    @Override
    public Object dispatch(int dispatchId, Object... args) {
        return updateAdapter(dispatchId, args);
    }

    @Override
    public void onResult(Object value) {
        // The fixed id 375865 targets case 3183.
        updateAdapter(375865, value);
    }
}
