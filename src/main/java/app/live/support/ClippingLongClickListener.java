/*
 * Long-click listener bound to one clipping. It hands that clipping to the adapter's selection
 * callback when one is set, and always reports the long click as not consumed.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingRecyclerViewAdapter;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

public class ClippingLongClickListener implements View.OnLongClickListener {
    public final ClippingRecyclerViewAdapter adapter;
    /**
     * The clipping this listener was built for, passed as-is to the selection callback.
     */
    public final Clipping clipping;

    public ClippingLongClickListener(ClippingRecyclerViewAdapter adapter, Clipping clipping) {
        this.adapter = adapter;
        this.clipping = clipping;
    }

    public Object dispatch(int request, Object... args) {
        return handle(request, args);
    }
    private Object handle(int request, Object... args) {
        // request codes are matched modulo the shared switch key
        switch (request % (0x83c49a4c ^ SwitchKey.value())) {

            case 3726: {
                final View view = (View) args [0];
                // The selection callback is optional; when it isn't set, a long click does nothing
                // here.
                if (adapter.onSelectClick!=null) adapter.onSelectClick.onResult(clipping);
                // Returning false tells Android the long click was not consumed.
                return false;
            }

        }
        return null;
    }

    @Override
    public boolean onLongClick(View view) {return (boolean) handle(358375,view);}

}
