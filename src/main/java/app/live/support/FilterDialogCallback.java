/*
 * Fills a filter dialog's list view once a callback reports completion, building a search filter
 * adapter over the stored filter list and the dialog's activity.
 */
package app.live.support;

import android.widget.ListView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.search.PopupFilterSelectDialog;
import com.cyterex.barclayslive.app.live.ui.search.SearchFilterAdapter;

import java.util.List;

/**
 * Binds the filter list to the dialog's list view when the callback runs.
 */
public class FilterDialogCallback implements Callback {
    public final PopupFilterSelectDialog dialog;
    public final ListView listView;
    public final List filterList;

    public FilterDialogCallback(PopupFilterSelectDialog dialog, ListView listView, List filterList) {
        this.dialog = dialog;
        this.listView = listView;
        this.filterList = filterList;
    }
    /**
     * The adapter is created only on the matching selector. Other selectors return null and leave
     * the list view's adapter unchanged.
     */
    private Object populateFilterList(int i, Object... a) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 3183:
                // The result must be null or a Void, so any other result object makes this cast
                // throw.
                Void result = (Void) a[0];
                this.listView.setAdapter(new SearchFilterAdapter(this.dialog.getActivity(), this.filterList));
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... a) {
        return populateFilterList(i, a);
    }

    @Override
    public void onResult(Object result) {
        populateFilterList(111381, result);
    }
}
