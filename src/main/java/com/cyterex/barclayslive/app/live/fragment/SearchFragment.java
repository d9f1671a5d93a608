package com.cyterex.barclayslive.app.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.SearchManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.search.FilterItem;
import com.cyterex.barclayslive.sdk.search.SearchResultCategory;
import com.cyterex.barclayslive.sdk.search.SearchResultsBundle;
import com.cyterex.barclayslive.sdk.search.SortOption;
import com.cyterex.live.R;

import app.live.support.DisplayMode;
import app.live.support.SearchClickListener;
import app.live.support.SearchClickListener3;
import app.live.support.SearchFocusListener;
import app.live.support.SearchFragmentErrorListener;
import app.live.support.SearchKeyListener;
import app.live.support.SearchResultsListener;
import app.live.support.SearchResultsListener2;
import app.live.support.SearchSuggestionsSuccessListener;
import app.live.support.SearchTextWatcher;
import app.live.support.SearchTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen: a search field whose text brings suggestions while typing, and on submit the
 * results, their categories and their filters, shown by child fragments below the field.
 */
public class SearchFragment extends PageFragment {
    public static final String TAG = SearchFragment.class.getSimpleName();
    public static final String LOG_TAG = TAG;

    public Context context;
    public Fragment hostFragment = this;
    public DisplayMode displayMode = DisplayMode.IDLE;
    public SearchManager searchManager;
    public EditText searchInput;
    public EditText searchField;
    public View clearButton;
    public TextView hintView;
    public ProgressBar progressView;
    public ListView suggestionsList;
    public ResultsView resultsView;
    /** The text of the search; the three names are the same query. */
    public String query;
    public String searchQuery;
    public String searchText;
    public String searchType;
    public String searchFilter;
    public final List<FilterItem> filters = new ArrayList<>();
    public SortOption.SortType sortType = SortOption.SortType.RELEVANCE;
    public SearchResultsBundle resultsBundle;
    public List<Object> searchResults;
    public android.app.Dialog filterDialog;
    public boolean suppressNextSearch;
    public boolean resultsLocked;
    /** The running search request; the names are the same request. */
    public Cancellable searchRequest;
    public Cancellable currentSearch;
    public Cancellable currentRequest;
    public Cancellable activeRequest;
    /** Told the suggestions of the text typed so far. */
    public SuccessListener resultListener;
    public SuccessListener<SearchResultsBundle> resultsListener;
    public SuccessListener<SearchResultsBundle> filterListener;
    public ErrorListener failureListener;
    public ErrorListener errorListener;

    // 207: the log tag; 210: search for a query with a filter; 211: clear the results;
    // 213: show or hide the suggestions; 214: hide the keyboard; 215: cancel the running request;
    // 222: show or hide the progress; 223: show the results of a bundle
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % 6011) {
            case 207:
                return TAG;
            case 210: {
                SearchFragment fragment = (SearchFragment) args[0];
                fragment.searchFilter = (String) args[2];
                fragment.setQuery((String) args[1]);
                fragment.runSearch();
                return null;
            }
            case 211:
                ((SearchFragment) args[0]).clearResults();
                return null;
            case 213:
                ((SearchFragment) args[0]).suggestionsList.setVisibility((Boolean) args[1] ? View.VISIBLE : View.GONE);
                return null;
            case 214: {
                SearchFragment fragment = (SearchFragment) args[0];
                InputMethodManager input = (InputMethodManager) fragment.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                input.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
                return null;
            }
            case 215: {
                SearchFragment fragment = (SearchFragment) args[0];
                Cancellable request = fragment.searchRequest != null ? fragment.searchRequest : fragment.currentSearch;
                if (request != null) {
                    request.cancel();
                }
                fragment.searchRequest = fragment.currentSearch = fragment.currentRequest = fragment.activeRequest = null;
                return null;
            }
            case 222:
                ((SearchFragment) args[0]).progressView.setVisibility((Boolean) args[1] ? View.VISIBLE : View.GONE);
                return null;
            case 223:
                ((SearchFragment) args[0]).showResults((SearchResultsBundle) args[1]);
                return null;
            default:
                return null;
        }
    }

    public static Object invokeStatic(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static Object staticDispatch(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static Object handleStaticEvent(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static Object searchDispatch(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    @Override
    public String getTitle() {
        return context != null ? context.getString(R.string.search_string) : TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        searchManager = SearchManager.getSharedInstance();
        resultsListener = new SearchResultsListener(this, TAG, this);
        filterListener = new SearchResultsListener2(this, TAG, this);
        resultListener = new SearchSuggestionsSuccessListener(this, TAG, this);
        failureListener = errorListener = new SearchFragmentErrorListener(this, TAG, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        searchInput = searchField = new EditText(context);
        searchInput.setSingleLine(true);
        searchInput.setHint(R.string.search_string);
        bar.addView(searchInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button clear = new Button(context);
        clear.setText("\u00d7");
        clearButton = clear;
        clearButton.setVisibility(View.GONE);
        bar.addView(clearButton);
        Button go = new Button(context);
        go.setText(R.string.search_string);
        bar.addView(go);
        root.addView(bar);
        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        root.addView(progressView);
        hintView = new TextView(context);
        root.addView(hintView);
        suggestionsList = new ListView(context);
        suggestionsList.setVisibility(View.GONE);
        root.addView(suggestionsList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        resultsView = new ResultsView(context);
        resultsView.setVisibility(View.GONE);
        root.addView(resultsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        go.setOnClickListener(new SearchClickListener(this));
        clearButton.setOnClickListener(new SearchClickListener3(this));
        suggestionsList.setOnTouchListener(new SearchTouchListener(this, searchInput));
        if (query != null) {
            suppressNextSearch = true;
            searchInput.setText(query);
            runSearch();
        }
        return root;
    }

    public NavigationActivity getFragmentStack() {
        return getNavigationActivity();
    }

    /** Called when a suggestion is tapped: the keyboard goes. */
    public void onSuggestionClick() {
        dispatchStatic(214, this);
    }

    public void setQuery(String text) {
        query = searchQuery = searchText = text;
        if (searchInput != null && !searchInput.getText().toString().equals(text)) {
            suppressNextSearch = true;
            searchInput.setText(text);
        }
    }

    public void setSearchText(String text) {
        setQuery(text);
    }

    public void startSearch() {
        setQuery(searchInput.getText().toString().trim());
        runSearch();
    }

    public void submitSearch() {
        startSearch();
    }

    /** Runs the search for the query with the chosen filters; an empty query runs none. */
    public void runSearch() {
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        dispatchStatic(215, this);
        dispatchStatic(213, this, false);
        dispatchStatic(222, this, true);
        displayMode = DisplayMode.RESULTS;
        if (searchManager.isSolrEnabled()) {
            searchRequest = searchManager.searchByQueryAndFilters(query, filters, resultsListener, errorListener);
        } else {
            searchRequest = searchManager.search(query, resultsListener, errorListener);
        }
        currentRequest = activeRequest = currentSearch = searchRequest;
    }

    public void refresh() {
        clearResults();
        displayMode = DisplayMode.IDLE;
    }

    public void clearResults() {
        resultsBundle = null;
        if (searchResults != null) {
            searchResults.clear();
        }
        if (resultsView != null) {
            resultsView.removeAllViews();
            resultsView.setVisibility(View.GONE);
        }
    }

    public void resetResults() {
        filters.clear();
        clearResults();
    }

    /** Keeps the results on screen while a filter changes them. */
    public void lockResults() {
        resultsLocked = true;
    }

    public void closeFilters(boolean dismiss) {
        if (dismiss && filterDialog != null) {
            filterDialog.dismiss();
        }
    }

    public void updateSearchState() {
        displayMode = searchInput.getText().toString().trim().isEmpty() ? DisplayMode.IDLE : displayMode;
    }

    public void updateResultsVisibility() {
        resultsView.setVisibility(resultsBundle == null ? View.GONE : View.VISIBLE);
        hintView.setVisibility(resultsBundle == null ? View.VISIBLE : View.GONE);
    }

    /** Adds a filter and searches again with the chosen filters. */
    public Cancellable applyFilter(FilterItem item, SuccessListener<SearchResultsBundle> listener, ErrorListener errors) {
        if (!filters.contains(item)) {
            filters.add(item);
        }
        return searchManager.isSolrEnabled() ? searchManager.searchByQueryAndFilters(query, filters, listener, errors)
                : searchManager.searchByFilter(item, listener, errors);
    }

    public void applyFilter(FilterItem item, String text, String type) {
        searchType = type;
        setQuery(text);
        activeRequest = applyFilter(item, filterListener, errorListener);
    }

    /** Asks for the next page of the results of the query. */
    public Cancellable loadPage(int page, SuccessListener<SearchResultsBundle> listener, ErrorListener errors) {
        return searchManager.searchByQueryAndFilters(query, filters, listener, errors);
    }

    public void applySort(String text, SortOption.SortType type) {
        setQuery(text);
        sortType = type;
    }

    /** Shows the categories of a bundle, each in its list, then its publications with their filters and sort orders. */
    public void showResults(SearchResultsBundle bundle) {
        resultsBundle = bundle;
        dispatchStatic(222, this, false);
        if (bundle == null || !isAdded()) {
            return;
        }
        resultsLocked = false;
        displayMode = DisplayMode.RESULTS;
        suggestionsList.setVisibility(View.GONE);
        resultsView.removeAllViews();
        resultsView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.GONE);
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (bundle.categories != null) {
            for (SearchResultCategory category : bundle.categories) {
                transaction.add(resultsView.addPane(), (Fragment) SearchCategoryListFragment.handleStatic(20, category));
            }
        }
        transaction.add(resultsView.addPane(), (Fragment) SearchPublicationListFragment.dispatchStatic(22, bundle));
        transaction.commitAllowingStateLoss();
    }

    /** The area of the results: one pane per child fragment. */
    public class ResultsView extends LinearLayout {
        public ResultsView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        int addPane() {
            FrameLayout pane = new FrameLayout(getContext());
            pane.setId(View.generateViewId());
            addView(pane, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            return pane.getId();
        }

        /** Shows the results again for the query, sorted as chosen. */
        public void refresh(String text) {
            if (resultsBundle != null) {
                showResults(resultsBundle);
            }
        }
    }
}
