/*
 * Click listener that holds a clipping list adapter and routes each click through its opcode
 * dispatcher. The only case casts the clicked view and returns null, and uses neither the view nor
 * the adapter.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingListAdapter;

public class ClippingClickListener2 implements View.OnClickListener {
    public final ClippingListAdapter adapter;

    public ClippingClickListener2(ClippingListAdapter clippingListAdapter) {
        this.adapter = clippingListAdapter;
    }

    /**
     * Every path returns null. The cast in case 3390 throws ClassCastException if the first
     * argument is not a View.
     */
    private Object handleClick(int op, Object... args) {
        switch (op % (0x83c49a4c ^ SeedStore.getCachedInt())) {
            case 3390:
                View view = (View) args[0];
                return null;
        }
        return null;
    }

    public Object dispatch(int op, Object... args) {
        return handleClick(op, args);
    }

    @Override
    public void onClick(View view) {
        handleClick(592468, view);
    }
}
