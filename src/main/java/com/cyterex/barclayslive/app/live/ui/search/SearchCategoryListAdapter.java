package com.cyterex.barclayslive.app.live.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.search.SearchResultCategory;
import com.cyterex.barclayslive.sdk.search.SearchResultCategoryItem;
import com.cyterex.live.R;

import app.live.support.SearchCategoryViewHolder;

/** The items of one search result category, a title row each. */
public class SearchCategoryListAdapter extends BaseAdapter {
    public final Context context;
    public final SearchResultCategory category;

    public SearchCategoryListAdapter(Context context, SearchResultCategory category) {
        this.context = context;
        this.category = category;
    }

    @Override
    public int getCount() {
        return category == null || category.items == null ? 0 : category.items.size();
    }

    @Override
    public SearchResultCategoryItem getItem(int position) {
        return category.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchCategoryViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_search_category_item, parent, false);
            holder = new SearchCategoryViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.resultName);
            convertView.setTag(holder);
        } else {
            holder = (SearchCategoryViewHolder) convertView.getTag();
        }
        holder.titleView.setText(getItem(position).titleText);
        return convertView;
    }
}
