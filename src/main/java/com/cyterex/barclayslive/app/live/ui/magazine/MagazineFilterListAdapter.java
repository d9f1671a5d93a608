package com.cyterex.barclayslive.app.live.ui.magazine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.magazine.FilterNode;
import com.cyterex.live.R;

import app.live.support.FilterNodeClickListener;
import app.live.support.MagazineFilterClickListener;
import app.live.support.MagazineFilterClickListener2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The magazine's filter tree, one level at a time: a back row to the parent level, then the
 * children of the open node, each ticked or not and, for a group, opening its own level. Ticks are
 * kept in the selection map until the dialog applies them.
 */
public class MagazineFilterListAdapter extends BaseAdapter {
    public final Context context;
    public final Map<FilterNode, Boolean> selectionMap = new LinkedHashMap<>();
    public FilterNode current;

    public MagazineFilterListAdapter(Context context, FilterNode root) {
        this.context = context;
        this.current = root;
    }

    // 1: tick or untick a node; 3: open a node's level
    public static Object dispatchStatic(int op, Object... args) {
        MagazineFilterListAdapter adapter = (MagazineFilterListAdapter) args[0];
        FilterNode node = (FilterNode) args[1];
        switch (op % 6011) {
            case 1:
                adapter.selectionMap.put(node, (Boolean) args[2]);
                adapter.notifyDataSetChanged();
                return null;
            case 3:
                if (node != null) {
                    adapter.current = node;
                    adapter.notifyDataSetChanged();
                }
                return null;
            default:
                return null;
        }
    }

    public static Object adapterDispatch(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static Object dispatchAdapter(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public boolean isChecked(FilterNode node) {
        Boolean checked = selectionMap.get(node);
        return checked != null ? checked : node.checked;
    }

    private int offset() {
        return current != null && current.parent != null ? 1 : 0;
    }

    @Override
    public int getCount() {
        return current == null ? 0 : current.children.size() + offset();
    }

    @Override
    public FilterNode getItem(int position) {
        return position < offset() ? current.parent : current.children.get(position - offset());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean back = position < offset();
        View view = LayoutInflater.from(context).inflate(back ? R.layout.list_item_search_filter_node_back
                : R.layout.list_item_search_filter_node, parent, false);
        FilterNode node = getItem(position);
        TextView title = (TextView) view.findViewById(back ? R.id.filterSectionName : R.id.filterItemTitle);
        if (back) {
            if (title != null) {
                title.setText(current.getText());
            }
            view.setOnClickListener(new MagazineFilterClickListener(this, current));
            return view;
        }
        if (title != null) {
            title.setText(node.getText());
        }
        view.setSelected(isChecked(node));
        view.setOnClickListener(node.children.isEmpty() ? new FilterNodeClickListener(this, node)
                : new MagazineFilterClickListener2(this, node));
        return view;
    }
}
