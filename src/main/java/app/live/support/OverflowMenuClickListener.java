/*
 * Binds one menu item to a row of the overflow menu. A tap forwards that item to the adapter's
 * itemCallback, if one is set.
 */
package app.live.support;

import android.view.MenuItem;
import android.view.View;

import com.cyterex.barclayslive.app.live.ui.navigation.OverflowMenuAdapter;

public class OverflowMenuClickListener implements View.OnClickListener {
    public final OverflowMenuAdapter adapter;
    public final MenuItem item;

    public OverflowMenuClickListener(OverflowMenuAdapter adapter, MenuItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        handleMenuClick(285907, v);
    }

    public Object dispatch(int method, Object... args) {
        return handleMenuClick(method, args);
    }

    private Object handleMenuClick(int method, Object... args) {
        // the method id is reduced by a runtime key before routing
        switch (method % (0x83c49a4c ^ DispatchKey.value())) {
            case 3390: {
                View v = (View) args[0];
                // The callback is read at click time, so a callback set or cleared after the row
                // was bound still takes effect. With none set, the tap is ignored.
                if (adapter.itemCallback != null) {
                    adapter.itemCallback.onResult(item);
                }
                return null;
            }
            default:
                return null;
        }
    }
}
