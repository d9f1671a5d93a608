package com.cyterex.barclayslive.app.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationDrawerItem;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListAdapter;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListFolderHandler;
import com.cyterex.barclayslive.app.live.ui.navigation.TopLevelNavigation;
import com.cyterex.live.R;

import java.util.ArrayList;
import java.util.List;

import app.live.support.HelpSectionCallback2;
import app.live.support.LegalSectionCallback;
import app.live.support.NavigationGroupClickListener;

/**
 * A page of the navigation drawer: page 0 lists the screens, page 1 the account entries (offline,
 * settings, help, legal, feedback, logout). The shell is its host, navigator and navigation host.
 */
public class NavigationMenuFragment extends Fragment {

    public static final String TAG = NavigationMenuFragment.class.getSimpleName();
    public static final String ARG_PAGE = "page";

    public NavigationActivity host;
    public NavigationActivity navigator;
    public NavigationActivity navigationHost;
    public NavigationListAdapter adapter;
    public NavigationListFolderHandler folderHandler;

    public static NavigationMenuFragment newInstance(int page) {
        NavigationMenuFragment fragment = new NavigationMenuFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        host = navigator = navigationHost = (NavigationActivity) getActivity();
        View view = inflater.inflate(R.layout.navigation_menu_fragment, container, false);
        ExpandableListView list = (ExpandableListView) view.findViewById(R.id.navigation_list);
        adapter = new NavigationListAdapter(host, menuItems(getArguments() != null ? getArguments().getInt(ARG_PAGE) : 0));
        folderHandler = new NavigationListFolderHandler(host, adapter);
        HelpSectionCallback2 helpCallback = new HelpSectionCallback2(this);
        LegalSectionCallback legalCallback = new LegalSectionCallback(this);
        adapter.helpSectionListener = helpCallback::onResult;
        adapter.navigationListener = legalCallback::onResult;
        adapter.legalCallback = legalCallback;
        list.setGroupIndicator(null);
        list.setAdapter(adapter);
        list.setOnGroupClickListener(new NavigationGroupClickListener(this));
        return view;
    }

    public static List<NavigationDrawerItem> menuItems(int page) {
        List<NavigationDrawerItem> items = new ArrayList<>();
        if (page == 0) {
            items.add(item(R.string.action_ce_navigation_home, TopLevelNavigation.HOME.actionId, true));
            items.add(item(R.string.action_header_search, TopLevelNavigation.SEARCH.actionId, false));
            items.add(item(R.string.action_header_watch, TopLevelNavigation.WATCH.actionId, false));
            items.add(item(R.string.action_navigation_briefcase, TopLevelNavigation.WORKBOOK.actionId, true));
            items.add(item(R.string.action_header_listen, TopLevelNavigation.AUDIO.actionId, false));
            items.add(item(R.string.action_navigation_multimedia, TopLevelNavigation.VIDEO.actionId, false));
            items.add(item(R.string.action_header_analysts, TopLevelNavigation.ANALYSTS.actionId, false));
            items.add(item(R.string.ce_events, TopLevelNavigation.EVENTS.actionId, false));
            items.add(item(R.string.ce_subscriptions, TopLevelNavigation.SUBSCRIPTIONS.actionId, false));
        } else {
            items.add(item(R.string.action_header_offline_settings, TopLevelNavigation.OFFLINE.actionId, true));
            items.add(item(R.string.settings_general_header, TopLevelNavigation.SETTINGS.actionId, true));
            items.add(item(R.string.action_header_help, TopLevelNavigation.HELP.actionId, true));
            items.add(item(R.string.action_header_legal, R.id.action_legal, true));
            items.add(item(R.string.action_header_feedback, TopLevelNavigation.FEEDBACK.actionId, false));
            items.add(item(R.string.action_header_logout, TopLevelNavigation.LOGOUT.actionId, true));
        }
        return items;
    }

    public static NavigationDrawerItem item(int titleResId, int actionId, boolean offline) {
        return new NavigationDrawerItem(titleResId, -1, actionId, offline, null, false);
    }
}
