package com.cyterex.barclayslive.app.live.fragment.ce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.app.live.manager.ce.FilterMenuModelDataEngine;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.app.live.ui.generic.CustomSwipeRefreshLayout;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.search.FilterSection;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

import app.live.support.CeFilterSelectionListener;
import app.live.support.CeSubscriptionErrorListener;
import app.live.support.CeSubscriptionListener3;
import app.live.support.CeSubscriptionSuccessListener3;
import app.live.support.MersenneTwister;
import app.live.support.PublicationFavPickListener;
import app.live.support.SubscriptionErrorListener5;
import app.live.support.SubscriptionPublicationClickListener;
import app.live.support.SubscriptionRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A research subscription page: lists the publications of the current subscription key, refreshes
 * them by swipe, narrows them by the research menu's filters, and lets each be opened or bookmarked.
 */
public class CeSubscriptionFragment extends PageFragment {
    public CeSubscriptionsManager subscriptionsManager;
    // The same manager under the names its listeners use for its request, model and data state.
    public CeSubscriptionsManager model;
    public CeSubscriptionsManager requestState;
    public CeSubscriptionsManager subscriptionLoader;
    public CeSubscriptionsManager subscriptionData;
    public CePublicationSubListAdapter adapter;
    public CustomSwipeRefreshLayout refreshView;
    public TextView errorText;
    public final List<FilterSection> filterSections = new ArrayList<>();
    public List<FilterSection> filterSelection = filterSections;
    public String lastSourceTag;
    public Cancellable pendingRequest;
    public Cancellable request;
    public boolean subscriptionLoaded;
    public List<ResearchMenuManager.ResearchMenuItem> menuItems;
    public final CeSubscriptionsManager.CeSubscriptionListenerAdapter subscriptionListener = new CeSubscriptionListener3(this);

    // Static operations picked by the remainder of the id against the runtime key.
    public static Object dispatchStatic(int code, Object... args) {
        CeSubscriptionFragment fragment = (CeSubscriptionFragment) args[0];
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                // A filter was picked: its model data names the publications to show.
                CeFilterItem item = (CeFilterItem) args[1];
                fragment.startLoading();
                fragment.request = new FilterMenuModelDataEngine(fragment.getContext()).fetchModelData(item.value2,
                        new CeFilterSelectionListener(fragment, item), new SubscriptionErrorListener5(fragment, item));
                return null;
            }
            case 2: {
                CeSubscriptionData data = (CeSubscriptionData) args[1];
                fragment.stopRefreshing();
                if (data != null && data.data != null && data.data.pageInfo != null && data.data.pageInfo.pageTitle != null
                        && fragment.getActionBarHost() != null) {
                    fragment.getActionBarHost().updateActionBar(data.data.pageInfo.pageTitle, null);
                }
                showPublications(fragment, fragment.subscriptionsManager.publications);
                return null;
            }
            case 4:
                fragment.hideLoading();
                return null;
            case 5:
                return fragment.lastSourceTag != null && fragment.subscriptionsManager.isCurrent(fragment.lastSourceTag);
            case 6:
                fragment.loadSubscription();
                return null;
            case 215:
                return !fragment.subscriptionsManager.isLoading();
            default:
                return null;
        }
    }

    public static Object invokeStatic(int code, Object... args) {
        return dispatchStatic(code, args);
    }

    public static Object staticDispatch(int code, Object... args) {
        return dispatchStatic(code, args);
    }

    public static void showPublications(CeSubscriptionFragment fragment, List<Publication> publications) {
        if (fragment.adapter == null) {
            return;
        }
        fragment.adapter.setPublications(publications);
        fragment.errorText.setVisibility(publications == null || publications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static void onMenuItemsLoaded(CeSubscriptionFragment fragment, List<ResearchMenuManager.ResearchMenuItem> items) {
        fragment.menuItems = items;
        fragment.refreshFilters();
    }

    @Override
    public String getTitle() {
        return getString(R.string.ce_subscriptions);
    }

    public NavigationActivity getActionBarHost() {
        return getNavigationActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptionsManager = CeSubscriptionsManager.getInstance();
        model = requestState = subscriptionLoader = subscriptionData = subscriptionsManager;
        if (getArguments() != null && getArguments().getString("") != null) {
            subscriptionsManager.subscriptionType = getArguments().getString("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ce_multimedia, container, false);
        ListView listView = (ListView) view.findViewById(R.id.ce_subscriptionListView);
        refreshView = (CustomSwipeRefreshLayout) view.findViewById(R.id.ce_swipeLayout);
        errorText = (TextView) view.findViewById(R.id.ce_no_subscriptions);
        adapter = new CePublicationSubListAdapter(getActivity(), new ArrayList<>(), getTitle(), this);
        adapter.setItemListener(new SubscriptionPublicationClickListener(this));
        adapter.setActionListener(new PublicationFavPickListener(this));
        listView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SubscriptionRefreshListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        subscriptionsManager.addListener(subscriptionListener);
        if (!subscriptionLoaded) {
            loadSubscription();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        subscriptionsManager.removeListener(subscriptionListener);
    }

    /** Requests the publications of the current subscription key. */
    public void loadSubscription() {
        startLoading();
        String key = subscriptionsManager.subscriptionType != null ? subscriptionsManager.subscriptionType
                : subscriptionsManager.getActiveKey();
        subscriptionsManager.pendingRequest = subscriptionsManager.requestByKey(key,
                new CeSubscriptionSuccessListener3(this, key), new CeSubscriptionErrorListener(this));
    }

    /** The research menu's items become the filter sections of the filter dialog. */
    public void refreshFilters() {
        filterSelection = filterSections;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void startLoading() {
        errorText.setVisibility(View.GONE);
        showSpinner();
    }

    public void stopLoading() {
        hideSpinner();
    }

    public void hideLoading() {
        hideSpinner();
        refreshState();
    }

    public void stopRefreshing() {
        if (refreshView != null) {
            refreshView.setRefreshing(false);
        }
    }

    public void resetRefreshState() {
        hideLoading();
        stopRefreshing();
    }
}
