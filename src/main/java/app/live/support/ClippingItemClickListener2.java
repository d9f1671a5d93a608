/*
 * Click listener tied to a ClippingRecyclerViewAdapter that routes onClick through a keyed
 * dispatcher. The click case only reads the view from its arguments. The dispatcher returns null
 * for every id, so dispatch gives callers no result.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingRecyclerViewAdapter;

public class ClippingItemClickListener2 implements View.OnClickListener {

    public final ClippingRecyclerViewAdapter adapter;

    public ClippingItemClickListener2(ClippingRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }


    private Object onItemViewClick(int methodId, Object... args) {
        switch (methodId % (0x83c49a4c ^ RuntimeKey.get())) {
            case 3390 /* ClippingItemClickListener2.onClick */ -> {
                View v = (View) args[0];

            }
        }
        return null;
    }

    public Object dispatch(int i, Object... objects) {
        return onItemViewClick(i, objects);
    }

    @Override
    public void onClick(View v) {
        onItemViewClick(99566, v);
    }
}
