/*
 * onResult feeds a private selector dispatch, and its handled case carries out the
 * dismiss-then-notify sequence on the dialog.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.search.SearchFilterSelectDialog;
import com.cyterex.barclayslive.sdk.search.FilterItem;

/** An event subscriber that dismisses the dialog when a filter item is selected,
 * then notifies the supplied filter callback.
 */
public class SearchFilterCallback4 implements Callback {
    public final SearchFilterSelectDialog dialog;

    public SearchFilterCallback4(SearchFilterSelectDialog dialog) {
        this.dialog = dialog;
    }

    private Object dispatchFilterSelection(int selector, Object... args) {
        switch(selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 3183:
			{
				// A result of another type throws ClassCastException; a null item is passed on to
				// the callback unchanged.
				FilterItem item = (FilterItem) args[0];
				dialog.dismiss();
				// The callback is read from the dialog after dismissal, so it must still be set at
				// that point.
				dialog.filterCallback.onFilterSelected(item);
				return null;
			}
		default:
			return null;
		}
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return this.dispatchFilterSelection(selector, args);
    }

    @Override
    public void onResult(Object result) {
        this.dispatchFilterSelection(147447, result);
    }
}
