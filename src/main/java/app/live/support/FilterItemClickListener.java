/*
 * Toggles the checked state of one filter entry when its row is clicked, then redraws the list.
 * onClick passes a fixed number to handleClick, whose matching case reads the node at the stored
 * position from the adapter's items. A group node is set through FilterNode.setCheckedRecursive,
 * and a leaf simply has its checked flag flipped.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.magazine.FilterListAdapter;
import com.cyterex.barclayslive.sdk.magazine.FilterNode;

public class FilterItemClickListener implements View.OnClickListener {

    public final FilterListAdapter adapter;
    public final int position;

    public FilterItemClickListener(FilterListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        handleClick(490281, view);
    }

    // Dispatcher (internal call interface)
    private Object handleClick(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MethodKey.value())) {
            case 3390:
                // The position is fixed when the listener is built. If the items list has since
                // shrunk below it, get throws IndexOutOfBoundsException.
                FilterNode node = adapter.items.get(position);
                if (node.isGroup()) {
                    // The value applied to the whole group is the inverse of isAllChecked().
                    FilterNode.setCheckedRecursive(366688, node, node, !node.isAllChecked());
                } else {
                    node.checked = !node.checked;
                }
                // The whole list is notified, so rows changed through the group also redraw.
                adapter.notifyDataSetChanged();
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return handleClick(method, args);
    }
}
