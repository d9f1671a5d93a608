package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.search.PopupFilterSelectDialog;
import com.cyterex.barclayslive.sdk.search.FilterItem;

/** Listener that closes the filter selection dialog and passes on
 * the selected filter.
 */
public class PopupFilterSelectListener implements Callback {

    public final PopupFilterSelectDialog dialog;

    public PopupFilterSelectListener(PopupFilterSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onResult(Object ign0re) {

        final FilterItem selected = (FilterItem) ign0re;
        dialog.dismiss();

        // notify selection
        dialog.selectionCallback.onFilterItemSelected(selected);
    }


}
