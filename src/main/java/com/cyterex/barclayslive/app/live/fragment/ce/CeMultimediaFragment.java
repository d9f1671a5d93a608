/*
 * Page fragment that shows the multimedia subscription list held by a CeMultimediaManager, with
 * pull-to-refresh, infinite scrolling and bookmark callbacks that redraw the list. Every override
 * forwards a fixed id to one router; the remainder against a runtime key picks the body, and
 * unmatched remainders go to PageFragment. onCreate must run first because it obtains the manager
 * that later cases use. onCreateView then binds the views and builds the adapter, and onResume and
 * onPause add and remove the shared subscription listener in matching pairs.
 */
package com.cyterex.barclayslive.app.live.fragment.ce;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.ce.CeMultimediaManager;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.CustomSwipeRefreshLayout;
import com.cyterex.barclayslive.app.live.ui.generic.InfiniteScrollingListView;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

import app.live.support.GroupedDigitFilter;
import app.live.support.PublicationComparator2;
import app.live.support.CeSubscriptionErrorHandler;
import app.live.support.CeDialogClickListener;
import app.live.support.CeMultimediaDialogListener;
import app.live.support.MersenneTwister;
import app.live.support.MultimediaRefreshListener;
import app.live.support.CeMultimediaDialogListener2;
import app.live.support.SeedStore;
import app.live.support.StringCodec;
import app.live.support.PublicationClickListener;
import app.live.support.PublicationClickListener7;

import java.util.Collections;

public class CeMultimediaFragment extends PageFragment implements InfiniteScrollingListView.InfiniteScrollingListener, FavPickManager.BookMarkListener {
    /**
     * Created in onCreateView with an empty list, so it is null before then; the bookmark and
     * resume cases check for null before notifying it.
     */
    public CePublicationSubListAdapter adapter;
    public CustomFontTextView emptyText;
    public InfiniteScrollingListView listView;
    /**
     * Set in onCreate. The hidden-change, hasMore, isLoading and load-more cases use it without a
     * null check.
     */
    public CeMultimediaManager manager;
    /**
     * Filled by the view binder and cleared on unbind; the spinner cases test it for null before
     * using it.
     */
    public CustomSwipeRefreshLayout swipeRefreshLayout;
    /**
     * One instance, built with this fragment at construction. The same object is added to the
     * manager's listeners on resume and removed on pause.
     */
    public CeMultimediaManager.CeSubscriptionListenerAdapter subscriptionListener = new CeSubscriptionErrorHandler(this);

    // Picks the body by the remainder of the id against a runtime key; other ids go to the parent.
    private Object handle(int op, Object... args) {
        Object result = null;
        int selector = op % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (selector) {
            case 2:
                {
                    // Shows a yes/no alert under the watchlist header; both button listeners
                    // receive this fragment.
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.ce_watchlist_header_text)
                            .setMessage(R.string.ce_subscription_download_failed_question)
                            .setPositiveButton(R.string.button_yes, new CeMultimediaDialogListener(this))
                            .setNegativeButton(R.string.button_no, new CeDialogClickListener(this)).setIcon(R.drawable.ic_alert).show();
                    break;
                }
            case 3:
                // Offline alert with a single OK button, whose listener also gets this fragment.
                new AlertDialog.Builder(getActivity()).setTitle(R.string.no_connection_header)
                        .setMessage(R.string.ce_no_connection_subscriptions_not_loaded)
                        .setPositiveButton(R.string.button_ok, new CeMultimediaDialogListener2(this)).create().show();
                break;
            case 17:
                result = getResources().getString(R.string.ce_multimedia);
                break;
            case 96:
                // The parent's onCreate runs before the manager is fetched through
                // CeMultimediaManager.dispatchStatic with id 444826.
                super.onCreate((Bundle) args[0]);
                this.manager = (CeMultimediaManager) CeMultimediaManager.dispatchStatic(444826);
                break;
            case 100:
                {
                    LayoutInflater layoutInflater = (LayoutInflater) args[0];
                    ViewGroup viewGroup = (ViewGroup) args[1];
                    Bundle bundle = (Bundle) args[2];
                    // attachToRoot is false: the container only supplies layout parameters, and
                    // the framework adds the returned view itself.
                    View view = layoutInflater.inflate(R.layout.fragment_ce_multimedia, viewGroup, false);
                    result = view;
                    // Binding must come before the next lines, which dereference
                    // swipeRefreshLayout and listView; until bound, both are null.
                    ButterKnife.bind(this, view);
                    this.swipeRefreshLayout.setOnRefreshListener(new MultimediaRefreshListener(this));
                    // The adapter starts empty, is titled with the multimedia string and gets this
                    // fragment as a collaborator; the same reference is stored in the field and
                    // set on the list.
                    CePublicationSubListAdapter subListAdapter = this.adapter = new CePublicationSubListAdapter(getActivity(),
                            Collections.emptyList(), getString(R.string.ce_multimedia), this);
                    this.listView.setAdapter(subListAdapter);
                    // Registers this fragment as the list's InfiniteScrollingListener.
                    this.listView.scrollListener = this;
                    this.adapter.setItemListener(new PublicationClickListener7(this));
                    this.adapter.setActionListener(new PublicationClickListener(this));
                    // When the fragment is offline at creation, the empty-state text is replaced
                    // with the no-connection message.
                    if (OfflineManager.isOffline()) {
                        this.emptyText.setText(getString(R.string.ce_no_connection_subscriptions_not_loaded));
                    }
                    break;
                }
            case 106:
                {
                    // The manager refreshes only when the fragment becomes visible; hiding it does
                    // nothing extra.
                    boolean hidden = (Boolean) args[0];
                    super.onHiddenChanged(hidden);
                    if (!hidden) {
                        this.manager.refresh();
                    }
                    break;
                }
            case 112:
                {
                    super.onPause();
                    // Undoes the registration made in onResume; if onCreate never set a manager,
                    // there is nothing to remove.
                    CeMultimediaManager ceManager = this.manager;
                    if (ceManager != null) {
                        CeMultimediaManager.CeSubscriptionListenerAdapter listener = this.subscriptionListener;
                        ceManager.listeners.remove(listener);
                    }
                    break;
                }
            case 117:
                {
                    super.onResume();
                    CeMultimediaManager ceManager = this.manager;
                    if (ceManager != null) {
                        // The refresh starts before the listener is added back, and the adapter is
                        // then redrawn if the view exists.
                        ceManager.refresh();
                        CeMultimediaManager ceManager2 = this.manager;
                        CeMultimediaManager.CeSubscriptionListenerAdapter listener = this.subscriptionListener;
                        ceManager2.listeners.add(listener);
                        CePublicationSubListAdapter subListAdapter = this.adapter;
                        if (subListAdapter != null) {
                            subListAdapter.notifyDataSetChanged();
                        }
                        // Records a page view with a decoded page name and the current screen
                        // label; the remaining arguments are null.
                        UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
                        Context context = getContext();
                        UsageAnalyticContext.Event event = UsageAnalyticContext.Event.VIEW;
                        UsageAnalyticContext.Type type = UsageAnalyticContext.Type.PAGE;
                        String label = GroupedDigitFilter.currentScreenLabel(getContext());
                        usageAnalytic.track(context, event, type,
                                StringCodec.decode("", (short) (SeedStore.nextSeed() ^ 0x6340),
                                (short) (SeedStore.nextSeed() ^ 0x2fc5)), null, label, null);
                    }
                    break;
                }
            case 457:
                {
                    BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) args[0];
                    break;
                }
            case 468:
                {
                    // Stops the refresh indicator; the null check covers calls that arrive after
                    // unbind.
                    SwipeRefreshLayout layout = this.swipeRefreshLayout;
                    if (layout != null) {
                        layout.setRefreshing(false);
                    }
                    break;
                }
            case 485:
                // More pages are reported whenever the manager holds a non-null refreshUrl.
                result = this.manager.refreshUrl != null;
                break;
            case 496:
                {
                    ((Boolean) args[0]).booleanValue();
                    break;
                }
            case 527:
                {
                    Publication publication = (Publication) args[0];
                    // Adding a bookmark and removing one both just redraw the list.
                    CePublicationSubListAdapter subListAdapter = this.adapter;
                    if (subListAdapter != null) {
                        subListAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            case 1044:
                {
                    Publication publication = (Publication) args[0];
                    CePublicationSubListAdapter subListAdapter = this.adapter;
                    if (subListAdapter != null) {
                        subListAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            case 2986:
                {
                    // Shows the refresh indicator through setRefreshingSafely, with a guard
                    // against an unbound layout.
                    CustomSwipeRefreshLayout layout = this.swipeRefreshLayout;
                    if (layout != null) {
                        layout.setRefreshingSafely(true);
                    }
                    break;
                }
            case 4240:
                {
                    // When the manager is idle, the spinner is hidden, the state refreshed and the
                    // spinner hidden again. The result is true only while loading and online:
                    // loading but offline gives false, and not loading gives false either way.
                    boolean loading = this.manager.isLoading();
                    if (!loading) {
                        hideSpinner();
                        refreshState();
                        hideSpinner();
                    }
                    result = loading && !OfflineManager.isOffline();
                    break;
                }
            case 5800:
                // Loading more is skipped entirely while offline.
                if (!OfflineManager.isOffline()) {
                    this.manager.refresh();
                }
                break;
            default:
                // The parent gets the remainder rather than the original id.
                return super.dispatch(selector, args);
        }
        return result;
    }

    @Override
    public void onBookmarkError(BarclaysLiveRequestError barclaysLiveRequestError) {
        handle(72589, barclaysLiveRequestError);
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }

    @Override
    public Object execute(int op, Object... args) {
        // execute and dispatch share this router, so either one reaches the same cases.
        return handle(op, args);
    }

    @Override
    public void hideSpinner() {
        handle(493370);
    }

    @Override
    public boolean hasMore() {
        // hasMore and isLoading unbox the result, so their ids must reach cases that set it; the
        // other cases leave it null.
        return ((Boolean) handle(439288)).booleanValue();
    }

    @Override
    public void onBookmarksChanged(boolean changed) {
        handle(270991, Boolean.valueOf(changed));
    }

    @Override
    public String getTitle() {
        return (String) handle(192369);
    }

    @Override
    public void onBookmarkAdded(Publication publication) {
        handle(511462, publication);
    }

    @Override
    public void onBookmarkRemoved(Publication publication) {
        handle(151319, publication);
    }

    @Override
    public void showSpinner() {
        handle(580042);
    }

    @Override
    public void onCreate(Bundle bundle) {
        handle(492998, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return (View) handle(426881, layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onHiddenChanged(boolean z) {
        handle(372788, Boolean.valueOf(z));
    }

    @Override
    public void onPause() {
        handle(402849);
    }

    @Override
    public void onResume() {
        handle(384821);
    }

    @Override
    public boolean isLoading() {
        return ((Boolean) handle(244680)).booleanValue();
    }

    @Override
    public void onLoadMore() {
        handle(570834);
    }
}
