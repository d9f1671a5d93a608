/*
 * Click handler that replaces a list view's adapter with a new FilterListAdapter for one filter
 * section. The adapter receives the dialog's activity, the section, a selection listener tied to
 * the same dialog and the shared callback.
 */
package app.live.support;

import android.view.View;
import android.widget.ListView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.search.FilterListAdapter;
import com.cyterex.barclayslive.app.live.ui.search.PopupFilterSelectDialog;
import com.cyterex.barclayslive.sdk.search.FilterSection;

public class FilterClickListener implements View.OnClickListener {
    public final PopupFilterSelectDialog dialog;
    public final ListView listView;
    public final FilterSection section;
    public final Callback callback;

    public FilterClickListener(PopupFilterSelectDialog dialog, ListView listView, FilterSection section, Callback callback) {
        this.dialog = dialog;
        this.listView = listView;
        this.section = section;
        this.callback = callback;
    }

    @Override
    public void onClick(final View v) {
        // A new adapter and a new PopupFilterSelectListener are built on every click; neither is
        // reused.
        listView.setAdapter(new FilterListAdapter(dialog.getActivity(), section, new PopupFilterSelectListener(dialog), callback));
    }
}
