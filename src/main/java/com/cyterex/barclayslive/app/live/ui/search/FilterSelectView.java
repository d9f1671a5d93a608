package com.cyterex.barclayslive.app.live.ui.search;

import android.content.Context;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.sdk.search.FilterItem;
import com.cyterex.barclayslive.sdk.search.FilterSection;

import app.live.support.FilterOptionClickListener;
import app.live.support.FilterSelectCallback;

import java.util.List;

/**
 * A pop-up that lists a search's filter sections; choosing a section lists its filters, and
 * choosing a filter hands it to the callback (or closes the pop-up without one).
 */
public class FilterSelectView extends PopupWindow {
    public final Context mContext;
    public final List<FilterSection> sections;
    public final SearchFilterAdapter adapter;
    public final ListView listView;
    public Callback<FilterItem> callback;

    public FilterSelectView(Context context, List<FilterSection> sections, Callback<FilterItem> callback) {
        super(context);
        this.mContext = context;
        this.sections = sections;
        this.callback = callback;
        this.adapter = new SearchFilterAdapter(context, sections);
        this.listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                new FilterOptionClickListener(this, position, new FilterSelectCallback(this)).onClick(view));
        setContentView(listView);
        setFocusable(true);
    }
}
