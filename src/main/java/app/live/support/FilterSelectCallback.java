/*
 * Forwards a chosen filter item to the FilterSelectView's own callback, or dismisses the view when
 * none is set.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.search.FilterSelectView;
import com.cyterex.barclayslive.sdk.search.FilterItem;

public class FilterSelectCallback implements Callback {

    public final FilterSelectView view;

    /**
     * Constructor
     *
     * @param view      view to listen callback on
     */
    public FilterSelectCallback(FilterSelectView view) {
        this.view = view;
    }

    // Routes a keyed call to the matching handler.
    @Override
    public Object invoke(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchSeed.value())) {
            case 3183:
                onResult(args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onResult(Object result) {
        // The cast comes before the check, so a result of another type throws even when no
        // callback is set.
        FilterItem item = (FilterItem) result;
        if (view.callback != null) {
            view.callback.onResult(item);
        } else {
            view.dismiss();
        }
    }
}
