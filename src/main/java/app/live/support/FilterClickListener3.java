/*
 * Reacts to a click by giving the list view a new FilterListAdapter for the stored section. The
 * adapter is built from the dialog's activity, a SearchFilterCallback4 tied to the dialog, and the
 * stored callback. onClick routes through populateFilterList with an action code, and the adapter
 * is set only when that code, taken modulo a value derived from MersenneTwister.nextInt(), hits
 * the matching case.
 */
package app.live.support;

import android.view.View;
import android.widget.ListView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.search.FilterListAdapter;
import com.cyterex.barclayslive.app.live.ui.search.SearchFilterSelectDialog;
import com.cyterex.barclayslive.sdk.search.FilterSection;

// Fills the list with the filter options of a section when clicked
public class FilterClickListener3 implements View.OnClickListener {
    public final SearchFilterSelectDialog dialog;
    public final ListView listView;
    public final FilterSection section;
    public final Callback callback;

    public FilterClickListener3(final SearchFilterSelectDialog dialog, final ListView listView,
                         final FilterSection section, final Callback callback) {
        this.dialog = dialog;
        this.listView = listView;
        this.section = section;
        this.callback = callback;
    }
    
    private Object populateFilterList(int actionCode, Object ... parameters) {
        switch(actionCode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
            View v = (View)parameters[0];
                // Each matching click replaces any existing adapter, so the list is rebuilt from
                // the section every time.
                this.listView.setAdapter(new FilterListAdapter(this.dialog.getActivity(), this.section, new SearchFilterCallback4(this.dialog), this.callback));
                break;
        }
        return null;
    }
    
    public Object dispatch(int actionCode, Object ... parameters) {
        return populateFilterList(actionCode, parameters);
    }

    @Override
    public void onClick(final View v) {
        populateFilterList(63500, v);
    }
    
}
