/*
 * ListView adapter that shows a tree of FilterNode objects as a flat list of rows. The constructor
 * marks the root expanded and calls rebuildItems, which clears items and refills it starting from
 * the root. adapterOp's appending branch adds a node and descends into its children only when that
 * node is expanded. The BaseAdapter overrides all go through adapterOp with fixed keys. Each row
 * gets a background color by depth, a plus or minus icon if it is a group, and a selected,
 * semi-selected or deselected check icon. Taps pass the row index to FilterToggleListener or
 * FilterItemClickListener.
 */
package com.cyterex.barclayslive.app.live.ui.magazine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.magazine.FilterNode;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import app.live.support.FilterItemClickListener;
import app.live.support.FilterToggleListener;
import app.live.support.FilterViewHolder;
import app.live.support.LabelDecoder;
import app.live.support.RandomGenerator2;
import app.live.support.SeedGenerator;

import java.util.ArrayList;
import java.util.List;

public class FilterListAdapter extends BaseAdapter {
    /**
     * Flattened visible nodes; an index into this list is the row position given to the click
     * listeners.
     */
    public List<FilterNode> items;
    public LayoutInflater inflater = null;
    public Context context;
    public FilterNode rootNode;

    public FilterListAdapter(Context context, FilterNode rootNode){
        this.context = context;
        this.rootNode = rootNode;
        this.items = new ArrayList<FilterNode>();
        // decode the service name
        short mask = (short) (RandomGenerator2.initSeedInt() ^ 0xffffa635);
        short offset = (short) (RandomGenerator2.initSeedInt() ^ 0xffffe5d8);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.forCode(code);
            codes[index] = transform.fromValue(mask + index + transform.toValue(code) - offset);
            index++;
        }
        inflater = (LayoutInflater) this.context.getSystemService(new String(codes, 0, index));
        // The root is forced open so its children are listed on the first build.
        this.rootNode.expanded = true;
        rebuildItems(216400, this, this.rootNode);
    }

    public String getLabel() {
        return (String) adapterOp(396727);
    }

    @Override
    public int getCount() {
        return (Integer) adapterOp(350240);
    }

    @Override
    public Object getItem(int position) {
        return adapterOp(572929, position);
    }

    @Override
    public long getItemId(int position) {
        return (Long) adapterOp(55988, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return (View) adapterOp(176791, position, convertView, parent);
    }

    private Object adapterOp(int key, Object... args) {
        // Only the remainder of this reduction picks a branch; unmatched remainders return null.
        switch (key % (0x83c49a4c ^ DispatchKey.value())) {
            case 0x1:
                // The label is the root's text only when the root is a group, otherwise an empty
                // string.
                if (this.rootNode.isGroup()) {
                    return this.rootNode.getText();
                }
                return "";
            case 0x3:
                FilterNode inputNode = (FilterNode) args[0];
                // Appends the node before anything below it. For an expanded node, each child goes
                // back into adapterOp with key 270498, the same key rebuildItems uses for the
                // root, and a collapsed node adds only itself.
                this.items.add(inputNode);
                if (inputNode.expanded) {
                    for (FilterNode next : inputNode.children) {
                        adapterOp(270498, next);
                    }
                    break;
                }
                break;
            case 0x642:
                // The row count is the size of the flattened list, not the size of the whole tree.
                return Integer.valueOf(this.items.size());
            case 0x75c:
                // Returns the position argument unchanged, boxed.
                return Integer.valueOf(((Integer) args[0]).intValue());
            case 0x761:
                // Widens the int position to a long.
                return Long.valueOf((long) ((Integer) args[0]).intValue());
            case 0x9a8:
                int index = ((Integer) args[0]).intValue();
                View view = (View) args[1];
                ViewGroup parent = (ViewGroup) args[2];
                FilterViewHolder viewHolder;
                // Only new rows are inflated and given a holder; recycled rows take their holder
                // back from the view tag.
                if (view == null) {
                    view = this.inflater.inflate(R.layout.list_item_filter, null);
                    viewHolder = new FilterViewHolder(this);
                    viewHolder.titleView = (TextView) view.findViewById(R.id.filterItemTitle);
                    viewHolder.expandIcon = (ImageView) view.findViewById(R.id.filterItemExpand);
                    viewHolder.checkIcon = (ImageView) view.findViewById(R.id.filterItemSelect);
                    viewHolder.itemContainer = (ViewGroup) view.findViewById(R.id.filterItemSelectLayout);
                    viewHolder.headerContainer = (ViewGroup) view.findViewById(R.id.filterItemExpandBox);
                    viewHolder.iconView = (ImageView) view.findViewById(R.id.white_separator);
                    // The check icon is deselected only on first creation; for recycled rows the
                    // branches below set the drawable instead.
                    viewHolder.checkIcon.setSelected(false);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (FilterViewHolder) view.getTag();
                }
                FilterNode node = this.items.get(index);
                // Row 0 shows a fixed decoded label instead of the node's name.
                String title = index == 0 ? LabelDecoder.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x17bb)) : node.getName();
                viewHolder.titleView.setText(title);
                // Depth is counted by walking parent links. A node whose parent is the root, and
                // the root has no parent, gives tmp = root, then null, so level is 1.
                int level = 0;
                FilterNode tmp = node.parent;
                while (tmp != null) {
                    tmp = tmp.parent;
                    level++;
                }
                // Depths above 3 set no color, so a recycled row keeps the background it had
                // before.
                switch (level) {
                    case 0:
                        view.setBackgroundColor(this.context.getResources().getColor(R.color.filter_depth_0));
                        break;
                    case 1:
                        view.setBackgroundColor(this.context.getResources().getColor(R.color.filter_depth_1));
                        break;
                    case 2:
                        view.setBackgroundColor(this.context.getResources().getColor(R.color.filter_depth_2));
                        break;
                    case 3:
                        view.setBackgroundColor(this.context.getResources().getColor(R.color.filter_depth_3));
                        break;
                }
                if (node.isGroup()) {
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                    viewHolder.expandIcon.setVisibility(View.VISIBLE);
                    if (node.expanded) {
                        viewHolder.expandIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.filter_minus_blue));
                    } else {
                        viewHolder.expandIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.filter_plus));
                    }
                    // Only groups get a header click listener, and it is bound with the current
                    // row index because recycled views change position.
                    viewHolder.headerContainer.setOnClickListener(new FilterToggleListener(this, index));
                } else {
                    // INVISIBLE hides the icons but keeps their layout space.
                    viewHolder.expandIcon.setVisibility(View.INVISIBLE);
                    viewHolder.iconView.setVisibility(View.INVISIBLE);
                }
                if (node.isGroup()) {
                    // A group shows selected when all its children are checked, semi-selected when
                    // only some are, and deselected when none are.
                    if (node.hasCheckedChild()) {
                        if (node.isAllChecked()) {
                            viewHolder.checkIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.filter_selected));
                        } else {
                            viewHolder.checkIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.filter_semiselected));
                        }
                    } else {
                        viewHolder.checkIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.filter_deselected));
                    }
                } else if (node.checked) {
                    viewHolder.checkIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.filter_selected));
                } else {
                    viewHolder.checkIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.filter_deselected));
                }
                // Rebound on every call because a recycled view may now show a different index.
                viewHolder.itemContainer.setOnClickListener(new FilterItemClickListener(this, index));
                return view;
            default:
                return null;
        }
        // Reached only after the appending branch breaks out of the switch.
        return null;
    }


    public static Object rebuildItems(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchKey.value())) {
            case 0x4:
                FilterListAdapter filterListAdapter = (FilterListAdapter) args[0];
                FilterNode inputNode = (FilterNode) args[1];
                // Clearing first means a rebuild replaces the list instead of adding duplicates to
                // it.
                filterListAdapter.items.clear();
                filterListAdapter.adapterOp(270498, inputNode);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int key, Object... args) {
        return adapterOp(key, args);
    }
}
