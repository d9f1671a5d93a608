package com.cyterex.barclayslive.app.live.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.search.FilterSection;
import com.cyterex.live.R;

import java.util.ArrayList;
import java.util.List;

/** The filter sections of a search, one row each, the chosen one marked. */
public class SearchFilterAdapter extends BaseAdapter {
    public final Context context;
    public final List<Item> items = new ArrayList<>();

    public SearchFilterAdapter(Context context, List sections) {
        this.context = context;
        for (Object section : sections) {
            items.add(new Item((FilterSection) section));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_search_filter, parent, false);
        }
        Item item = items.get(position);
        ((TextView) convertView.findViewById(R.id.filterItemTitle)).setText(item.section.title);
        convertView.setSelected(item.selected);
        return convertView;
    }

    /** A section and whether it is the chosen one. */
    public static class Item {
        public final FilterSection section;
        public boolean selected;

        public Item(FilterSection section) {
            this.section = section;
        }
    }
}
