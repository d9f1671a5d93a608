/*
 * Click listener bound to one filter node in a magazine filter list. A tap asks the adapter,
 * through its static dispatcher, to apply the opposite of the node's current checked state.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.magazine.MagazineFilterListAdapter;
import com.cyterex.barclayslive.sdk.magazine.FilterNode;

public class FilterNodeClickListener implements View.OnClickListener {
    public final MagazineFilterListAdapter adapter;
    public final FilterNode node;

    public FilterNodeClickListener(MagazineFilterListAdapter adapter, FilterNode node) {
        this.adapter = adapter;
        this.node = node;
    }

    @Override
    public void onClick(View v) {
        handleFilterClick(358039, v);
    }

    public Object dispatch(int method, Object... args) {
        return handleFilterClick(method, args);
    }

    private Object handleFilterClick(int method, Object... args) {
        // the method id is reduced by a runtime key before routing
        switch (method % (0x83c49a4c ^ DispatchKey.value())) {
            case 3390: {
                View v = (View) args[0];
                // Passing !node.checked toggles the node: a checked node is sent false and an
                // unchecked one true. The node's own field is not changed here.
                MagazineFilterListAdapter.dispatchStatic(240441, adapter, node, !node.checked);
                return null;
            }
            default:
                return null;
        }
    }
}
