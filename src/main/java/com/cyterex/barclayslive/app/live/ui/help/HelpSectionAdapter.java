/*
 * Feeds an ExpandableListView with help sections as groups and each section's items as children,
 * showing only each one's name. The given sections are copied into the adapter's own list, and
 * every count, lookup and row draw indexes into it: groupPosition picks a section and
 * childPosition picks an entry in that section's items. Group and child rows use different layouts
 * but the same HelpSectionViewHolder, created once per inflated row and kept in the row's tag so
 * recycled rows skip findViewById.
 */
package com.cyterex.barclayslive.app.live.ui.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.ExpandableNamedGroup;
import com.cyterex.barclayslive.sdk.help.HelpSection;
import com.cyterex.live.R;

import app.live.support.HashMixer;
import app.live.support.HelpSectionViewHolder;
import app.live.support.SettingsToggleListener;

import java.util.ArrayList;
import java.util.List;

public class HelpSectionAdapter<T extends HelpSection<T>> extends BaseExpandableListAdapter {

    public final List<T> sections = new ArrayList<>();
    public final LayoutInflater inflater;

    public HelpSectionAdapter(Context context, List<T> helpSections) {
        // The inflater is fetched once from the context's system services and reused for every
        // row.
        inflater = (LayoutInflater) context.getSystemService(SettingsToggleListener.transformText("f\\ulss_jpipfzlz", (short) (HashMixer.value() ^ 0x527a)));


        sections.addAll(helpSections);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positional: group g has id g, and child c has id c inside its group, so the same
        // child id repeats across groups.
        return (long) childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ExpandableNamedGroup item = getChildItem(groupPosition, childPosition);

        // convertView is a recycled row; only when none is offered is a new row inflated and its
        // holder attached.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_item_help_item, parent, false);

            HelpSectionViewHolder viewHolder = new HelpSectionViewHolder(this);

            viewHolder.textView = (TextView) rowView.findViewById(R.id.name);

            rowView.setTag(viewHolder);
        }

        // New or recycled, the row's tag is the holder set at inflation, so the name is rebound
        // each time and a reused row shows the item at the current positions.
        HelpSectionViewHolder holder = (HelpSectionViewHolder) rowView.getTag();
        holder.textView.setText(item.name);

        return rowView;
    }

    public T getChildItem(int groupPosition, int childPosition) {
        // Out-of-range positions throw IndexOutOfBoundsException from List.get.
        return sections.get(groupPosition).items.get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sections.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ExpandableNamedGroup item = getGroupItem(groupPosition);

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_item_help_group, parent, false);

            HelpSectionViewHolder viewHolder = new HelpSectionViewHolder(this);

            viewHolder.textView = (TextView) rowView.findViewById(R.id.name);
            rowView.setTag(viewHolder);
        }

        HelpSectionViewHolder holder = (HelpSectionViewHolder) rowView.getTag();
        holder.textView.setText(item.name);

        return rowView;
    }

    public T getGroupItem(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, which lets the list pass child clicks to its
        // OnChildClickListener.
        return true;
    }
}
