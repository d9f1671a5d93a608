package com.cyterex.barclayslive.app.live.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.fragment.SearchCategoryListFragment;
import com.cyterex.barclayslive.app.live.manager.ce.FilterMenuModelDataEngine;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.search.SearchResultCategory;
import com.cyterex.barclayslive.sdk.search.SearchResultCategoryItem;
import com.cyterex.live.R;

import app.live.support.SearchCategoryClickListener2;
import app.live.support.SearchErrorToastListener;
import app.live.support.SearchResultClickListener;
import app.live.support.SearchResultClickListener2;
import app.live.support.SearchSubscriptionListener;

import java.util.List;

/**
 * The items of a search result category as tiles: an analyst opens the analyst's page, a link its
 * web page, a filter model the publications that the model's filters select.
 */
public class SearchResultCategoryAdapter extends BaseAdapter {
    public static final String TAG = SearchResultCategoryAdapter.class.getSimpleName();
    public final Context context;
    public final Context analyticsContext;
    /** The page that shows the category; both names are the same page. */
    public final PageFragment fragment;
    public final PageFragment hostFragment;
    public final SearchResultCategory category;
    /** The running model request; both names are the same request. */
    public Cancellable currentRequest;
    public Cancellable pendingRequest;

    public SearchResultCategoryAdapter(Context context, PageFragment fragment, SearchResultCategory category) {
        this.context = context;
        this.analyticsContext = context;
        this.fragment = fragment;
        this.hostFragment = fragment;
        this.category = category;
    }

    // 1: the log tag; 4: load the filter model at an address and open its publications
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % 6011) {
            case 1:
                return TAG;
            case 4: {
                SearchResultCategoryAdapter adapter = (SearchResultCategoryAdapter) args[0];
                String url = (String) args[1];
                String title = (String) args[2];
                if (adapter.pendingRequest != null) {
                    return false;
                }
                adapter.pendingRequest = adapter.currentRequest = new FilterMenuModelDataEngine(adapter.context)
                        .fetchModelData(url, new SearchSubscriptionListener(adapter, title),
                                new SearchErrorToastListener(adapter, url, title));
                return true;
            }
            default:
                return null;
        }
    }

    public static Object dispatch(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static Object dispatchCategory(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    /** Appends a filter of the model's ids to the publications address, as the category list does. */
    public static void appendFilter(SearchResultCategoryAdapter adapter, StringBuilder builder, List ids, String name) {
        SearchCategoryListFragment.appendList(null, builder, ids, name);
    }

    @Override
    public int getCount() {
        return category.items.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tile_search_category, parent, false);
        }
        SearchResultCategoryItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.resultName)).setText(item.titleText);
        switch (category.type) {
            case ANALYST:
                convertView.setOnClickListener(new SearchResultClickListener(this, item, fragment.getNavigationActivity()));
                break;
            case FILTER_MODEL:
                convertView.setOnClickListener(new SearchCategoryClickListener2(this, item));
                break;
            default:
                convertView.setOnClickListener(new SearchResultClickListener2(this, item, fragment.getNavigationActivity()));
                break;
        }
        return convertView;
    }
}
