package com.cyterex.barclayslive.app.live.fragment.ce;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.offline.OfflineDatabase;
import com.cyterex.barclayslive.app.live.ui.ce.bookmark.BookMarkListAdapter;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.InfiniteScrollingListView;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

import app.live.support.BookMarkFavClickHandler;
import app.live.support.BookMarkFavClickHandler2;
import app.live.support.BookMarkTextWatcher;
import app.live.support.BookMarksClearClickListener;
import app.live.support.BookMarksErrorListener;
import app.live.support.BookMarksSuccessListener;
import app.live.support.BookmarkListListener;
import app.live.support.BookmarksSyncSuccessListener;
import app.live.support.ClearButtonTextWatcher;
import app.live.support.KeyboardHideFocusListener;
import app.live.support.MersenneTwister;
import app.live.support.SortMenuItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The saved-for-later page: lists the user's bookmarked publications (favourite picks), syncs them
 * with the server, filters them by the search box and sorts them by the chosen SortType.
 */
public class BookMarksFragment extends PageFragment {
    public BookMarkListAdapter adapter;
    public List<Publication> bookmarkList;
    public Publication currentPublication;
    public Publication selection;
    public View emptyView;
    public InfiniteScrollingListView listView;
    public CustomFontTextView noBookmarksText;
    public View searchBoxContainer;
    public Cancellable pendingRequest;
    public Cancellable syncTask;
    public long lastRefreshTime;
    public SortType sortType = SortType.RECENT;
    public final FavPickManager.BookMarkListener bookMarkListener = new BookmarkListListener(this);

    /** The orders the list can be shown in; RECENT keeps the server's order. */
    public enum SortType {
        RECENT, NEWEST, OLDEST, TITLE, SOURCE
    }

    // Static operations picked by the remainder of the id against the runtime key.
    public static Object dispatchStatic(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2: {
                int id = ((MenuItem) args[0]).getItemId();
                return id >= 0 && id < SortType.values().length ? SortType.values()[id] : null;
            }
            case 4:
                return compareDates(((Publication) args[1]).date, ((Publication) args[0]).date);
            case 5:
                return compareDates(((Publication) args[0]).date, ((Publication) args[1]).date);
            case 8: {
                String first = (String) args[1];
                String second = (String) args[2];
                return first == null ? (second == null ? 0 : 1) : second == null ? -1 : first.compareToIgnoreCase(second);
            }
            case 9:
                ((BookMarksFragment) args[0]).loadBookmarks();
                return null;
            case 11: {
                BookMarksFragment fragment = (BookMarksFragment) args[0];
                if (fragment.emptyView != null && fragment.adapter != null) {
                    fragment.emptyView.setVisibility(fragment.adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                }
                return null;
            }
            case 12: {
                BookMarksFragment fragment = (BookMarksFragment) args[0];
                fragment.hideLoading();
                if (fragment.emptyView != null) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                return null;
            }
            default:
                return null;
        }
    }

    public static Object invokeStatic(int code, Object... args) {
        return dispatchStatic(code, args);
    }

    private static int compareDates(Date first, Date second) {
        return first == null ? (second == null ? 0 : 1) : second == null ? -1 : first.compareTo(second);
    }

    /** The sync with the server has ended: the list is read again. */
    public static void onSyncCompleted(BookMarksFragment fragment) {
        fragment.lastRefreshTime = System.currentTimeMillis();
        fragment.loadBookmarks();
    }

    @Override
    public String getTitle() {
        return getString(R.string.action_ce_navigation_save_for_later);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ce_bookmark, container, false);
        ButterKnife.bind(this, view);
        emptyView = noBookmarksText;
        adapter = new BookMarkListAdapter(this);
        adapter.firstClickListener = new BookMarkFavClickHandler(this);
        adapter.secondClickListener = new BookMarkFavClickHandler2(this);
        bookmarkList = adapter.publications;
        listView.setAdapter(adapter);
        EditText searchBox = (EditText) ((ViewGroup) searchBoxContainer).getChildAt(0);
        Button clearButton = new Button(getContext());
        clearButton.setText(android.R.string.cancel);
        clearButton.setVisibility(View.GONE);
        ((ViewGroup) searchBoxContainer).addView(clearButton);
        clearButton.setOnClickListener(new BookMarksClearClickListener(this, searchBox, clearButton));
        searchBox.addTextChangedListener(new ClearButtonTextWatcher(this, clearButton));
        searchBox.addTextChangedListener(new BookMarkTextWatcher(this));
        searchBox.setOnFocusChangeListener(new KeyboardHideFocusListener(this));
        String saved = session.getPreferences().getString("", null);
        for (SortType type : SortType.values()) {
            if (type.name().equals(saved)) {
                sortType = type;
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        FavPickManager manager = (FavPickManager) FavPickManager.dispatchStatic(120247);
        if (manager != null && !manager.bookMarkListeners.contains(bookMarkListener)) {
            manager.bookMarkListeners.add(bookMarkListener);
        }
        new Handler(Looper.getMainLooper()).post(new BookMarksFragment$$ExternalSyntheticLambda4(this));
        if (syncTask == null) {
            BookmarkSyncManager syncManager = new BookmarkSyncManager(getContext(),
                    OfflineManager.isOffline() ? OfflineDatabase.getInstance(getContext()) : null);
            syncTask = BookmarkSyncManager.requestBookmarkSync(syncManager, new BookmarksSyncSuccessListener(this),
                    new BookMarksErrorListener(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FavPickManager manager = (FavPickManager) FavPickManager.dispatchStatic(120247);
        if (manager != null) {
            manager.bookMarkListeners.remove(bookMarkListener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sort && getActivity() != null) {
            PopupMenu popup = new PopupMenu(getActivity(), getActivity().findViewById(R.id.action_sort) != null
                    ? getActivity().findViewById(R.id.action_sort) : listView);
            int[] titles = {R.string.sort_recent_bookmarks, R.string.sort_recent_publications,
                    R.string.sort_oldest_publications};
            for (SortType type : SortType.values()) {
                MenuItem sortItem = type.ordinal() < titles.length
                        ? popup.getMenu().add(Menu.NONE, type.ordinal(), type.ordinal(), titles[type.ordinal()])
                        : popup.getMenu().add(Menu.NONE, type.ordinal(), type.ordinal(), type.name());
                sortItem.setCheckable(true).setChecked(type == sortType);
            }
            popup.setOnMenuItemClickListener(new SortMenuItemClickListener(this));
            popup.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Asks the favourite-pick manager for the bookmarks; the answer fills the list. */
    public void loadBookmarks() {
        FavPickManager manager = (FavPickManager) FavPickManager.dispatchStatic(120247);
        if (manager == null) {
            dispatchStatic(360672, this);
            return;
        }
        showSpinner();
        manager.requestFavourites(new BookMarksSuccessListener(this));
    }

    public void hideLoading() {
        hideSpinner();
        refreshState();
    }

    /** Orders the shown bookmarks; RECENT restores the order the server gave. */
    public void applySort(SortType type) {
        if (adapter == null) {
            return;
        }
        Comparator<Publication> comparator = null;
        switch (type) {
            case NEWEST:
                comparator = new BookMarksFragment$$ExternalSyntheticLambda0();
                break;
            case OLDEST:
                comparator = new BookMarksFragment$$ExternalSyntheticLambda1();
                break;
            case TITLE:
                comparator = new BookMarksFragment$$ExternalSyntheticLambda3(this);
                break;
            case SOURCE:
                comparator = new BookMarksFragment$$ExternalSyntheticLambda2(this);
                break;
            default:
                List<Publication> shown = new ArrayList<>(adapter.filteredPublications);
                shown.retainAll(adapter.publications);
                adapter.publications.clear();
                adapter.publications.addAll(shown);
                break;
        }
        if (comparator != null) {
            Collections.sort(adapter.publications, comparator);
        }
        adapter.notifyDataSetChanged();
    }

    /** Shows the list in the chosen order and scrolls to the selected publication. */
    public void refreshSelection(Publication publication) {
        applySort(sortType);
        if (publication != null) {
            selectPublication(publication);
        }
    }

    public void selectPublication(Publication publication) {
        currentPublication = publication;
        int index = adapter.publications.indexOf(publication);
        if (index >= 0) {
            listView.setSelection(index);
        }
        adapter.notifyDataSetChanged();
    }
}
