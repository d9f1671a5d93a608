/*
 * Handles a click on a magazine filter row by passing its adapter and filter node, with the flag
 * true, to MagazineFilterListAdapter.dispatchAdapter. onClick and dispatch enter dispatchClick,
 * which does this only when the code, reduced by a MersenneTwister-based divisor, leaves 3390. The
 * clicked view itself is not used.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.magazine.MagazineFilterListAdapter;
import com.cyterex.barclayslive.sdk.magazine.FilterNode;

public class MagazineFilterClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        dispatchClick(424160, view);
    }

    public Object dispatch(int i, Object... objArr) {
        return dispatchClick(i, objArr);
    }

    public final MagazineFilterListAdapter adapter;
    public final FilterNode node;

    private Object dispatchClick(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
                View view = (View) objArr[0];
                // The node is fixed at construction, so each row needs its own listener instance
                // to report its own node.
                MagazineFilterListAdapter.dispatchAdapter(402740, this.adapter, this.node, true);
                return null;
            default:
                return null;
        }
    }

    public MagazineFilterClickListener2(MagazineFilterListAdapter magazineFilterListAdapter, FilterNode filterNode) {
        this.adapter = magazineFilterListAdapter;
        this.node = filterNode;
    }
}
