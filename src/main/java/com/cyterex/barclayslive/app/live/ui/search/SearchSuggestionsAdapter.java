package com.cyterex.barclayslive.app.live.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.sdk.search.SearchSuggestion;
import com.cyterex.live.R;

import app.live.support.SearchSuggestionClickListener2;

import java.util.List;

/** The type-ahead suggestions of the search screen: a header row per kind, then its suggestions. */
public class SearchSuggestionsAdapter extends BaseAdapter {
    public final Context context;
    /** The search screen; both names are the same fragment. */
    public final SearchFragment host;
    public final SearchFragment searchFragment;
    /** Told when a suggestion is tapped. */
    public final SearchFragment presenter;
    public final List<SearchSuggestion> suggestions;

    public SearchSuggestionsAdapter(Context context, SearchFragment fragment, List<SearchSuggestion> suggestions) {
        this.context = context;
        this.host = fragment;
        this.searchFragment = fragment;
        this.presenter = fragment;
        this.suggestions = suggestions;
    }

    // 1: open a query in a web view; 4: search the rest of a query that starts with the given prefix
    public static Object dispatch(int op, Object... args) {
        SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter) args[0];
        switch (op % 6011) {
            case 1: {
                WebViewFragment fragment = WebViewFragment.createWith(WebViewFragment.FragmentType.DEFAULT,
                        (String) args[1], (String) args[2]);
                adapter.host.getFragmentStack().addFragmentToTop(fragment);
                return null;
            }
            case 4: {
                String query = (String) args[2];
                String prefix = args[3] != null ? (String) args[3] : (String) args[4];
                if (query == null || prefix == null || prefix.isEmpty() || !query.startsWith(prefix)) {
                    return false;
                }
                adapter.host.setSearchText(query.substring(prefix.length()));
                adapter.host.submitSearch();
                return true;
            }
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public SearchSuggestion getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).title == null ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchSuggestion suggestion = getItem(position);
        boolean header = suggestion.title == null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(header ? R.layout.list_item_search_header
                    : R.layout.list_item_auto_suggest, parent, false);
        }
        if (header) {
            TextView text = (TextView) convertView.findViewById(R.id.filterSectionName);
            if (text != null) {
                text.setText(suggestion.type.name());
            }
            convertView.setOnClickListener(null);
        } else {
            ((TextView) convertView.findViewById(R.id.autoSuggestName)).setText(suggestion.title);
            ((TextView) convertView.findViewById(R.id.autoSuggestLocation)).setText(suggestion.detail);
            convertView.setOnClickListener(new SearchSuggestionClickListener2(this, suggestion, suggestion.value));
        }
        return convertView;
    }
}
