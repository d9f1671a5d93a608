/*
 * Supplies ListView rows for one FilterSection: each item in the section becomes a filter row,
 * plus an optional heading row at the top when a click callback is given. getCount and
 * getItemViewType decide whether that extra row exists, and getView uses the same decision to map
 * row positions to item indexes. Each row's holder is kept in the view tag so recycled rows skip
 * inflation, and each bind sets a new click listener for the row's current item or for the
 * heading.
 */
package com.cyterex.barclayslive.app.live.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.sdk.search.FilterItem;
import com.cyterex.barclayslive.sdk.search.FilterSection;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.FilterClickListener2;
import app.live.support.FilterItemClickListener2;
import app.live.support.FilterListViewHolder;
import app.live.support.MersenneTwister;
import app.live.support.RandomLong;

public class FilterListAdapter extends BaseAdapter {

    public FilterSection section;
    public Callback<FilterItem> itemCallback;
    public LayoutInflater inflater = null;

    public Callback clickCallback = null;

    // build a new adapter with the supplied section
    public FilterListAdapter(Context c, FilterSection section, Callback<FilterItem> itemCallback) {
        this.section = section;
        this.itemCallback = itemCallback;
        short key = (short) (RandomLong.getSeedInt() ^ 0xffffaf36);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.forCode(code);
            codes[length] = transform.encode(key + key + length + transform.decode(code));
            length++;
        }
        inflater = (LayoutInflater) c.getSystemService(new String(codes, 0, length));
    }

    // construct the adapter with an extra callback for clicking on the 'parent' heading
    public FilterListAdapter(Context c, FilterSection section, Callback<FilterItem> itemCallback, Callback clickCallback) {
        this(c, section, itemCallback);
        this.clickCallback = clickCallback;
    }

    // routes a numbered operation to the matching member
    public Object invoke(int code, Object... args) {
        // The member is chosen by the remainder of code divided by a value derived from the
        // MersenneTwister seed, and any other remainder returns null. Arguments are cast without
        // checks, so a wrong type in args throws ClassCastException.
        switch (code % (0x83c49a4c ^ MersenneTwister.getSeedInt())) {
            case 1602:
                return getCount();
            case 1884:
                return getItem((Integer) args[0]);
            case 1889:
                return getItemId((Integer) args[0]);
            case 1891:
                return getItemViewType((Integer) args[0]);
            case 2472:
                return getView((Integer) args[0], (View) args[1], (ViewGroup) args[2]);
            case 2480:
                return getViewTypeCount();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Returns zero when the section or its item list is null. Otherwise it adds one heading
        // row when clickCallback is set, so 3 items with a callback give 4.
        int means = 0;
        if(section != null && section.items != null){
            means += section.items.size();
            if(clickCallback != null){
                means++;
            }
        }
        return means;
    }

    @Override
    public Object getItem(int i) {
       // Indexes section.items with i as given, with no heading offset, and needs both section and
       // items to be non-null.
       return section.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // currently there are only 2 types, just defines them as constants for readability
    private static final int ITEM_TYPE_SECTION = 0;
    private static final int ITEM_TYPE_FILTER = 1;

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, so that ListView
        // only hands back a recycled row of the matching layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the heading, and only while clickCallback is non-null. Without a
        // callback, every row is a filter row.
        if(clickCallback != null){
            return (position == 0)? ITEM_TYPE_SECTION : ITEM_TYPE_FILTER;
        }
        // just return a single type
        return ITEM_TYPE_FILTER;
    }

    // binds either a filter row or the section heading row
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        View rowView = convertView;
        FilterListViewHolder holder;
        int itemType = ITEM_TYPE_FILTER;

        // A new row gets its layout and holder chosen by type. A recycled row already carries its
        // holder in the tag set below.
        if(rowView == null){
            holder = new FilterListViewHolder(this);
            itemType = getItemViewType(position);

            switch (itemType){
                case ITEM_TYPE_FILTER: {
                    rowView = inflater.inflate(R.layout.list_item_search_filter_node, viewGroup, false);
                    holder.label = (TextView) rowView.findViewById(R.id.filterItemTitle);
                    break;
                }

                case ITEM_TYPE_SECTION:{
                    rowView = inflater.inflate(R.layout.list_item_search_filter_node_back, viewGroup, false);
                    holder.label = (TextView) rowView.findViewById(R.id.filterSectionName);
                    break;
                }
            }

            // place the view holder on the row view so it can be identified later
            rowView.setTag(holder);

        }else{

            // retrieve the view-holder of the row view
            holder = (FilterListViewHolder) rowView.getTag();

        }

        // Recomputed because on the recycled path itemType still holds its default and not this
        // position's type.
        itemType = getItemViewType(position);
        switch (itemType){
            case ITEM_TYPE_FILTER: {
                // if the section-heading is showing then adjust the position accordingly
                final int idx = (getItemViewType(0) == ITEM_TYPE_SECTION)? position -1 : position;
                final FilterItem item = section.items.get(idx);
                holder.label.setText(item.name);
                // Replaced on every bind because a recycled row may now show a different item.
                rowView.setOnClickListener(new FilterItemClickListener2(this, item));
                break;
            }

            case ITEM_TYPE_SECTION:{
                holder.label.setText(section.title);
                rowView.setOnClickListener(new FilterClickListener2(this));
                break;
            }
        }

        return rowView;
    }
}
