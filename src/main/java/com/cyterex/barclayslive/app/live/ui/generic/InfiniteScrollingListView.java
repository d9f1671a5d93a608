/*
 * A ListView that listens to its own scroll events. It asks an InfiniteScrollingListener for more
 * data once the visible rows come within four of the total, and shows a load-more footer while the
 * listener reports more items. The constructor chain ends in the three-argument constructor, which
 * hides and adds the footer and registers the view as its own scroll listener. Both scroll
 * callbacks forward into a private switch whose branch comes from the key's remainder against a
 * DispatchKey-derived value.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cyterex.live.R;

import app.live.support.DispatchKey;

/**
 * ListView with infinite scrolling support, invoking a callback upon hitting the bottom of the List
 *
 */
public class InfiniteScrollingListView extends ListView implements
        AbsListView.OnScrollListener {
    /**
     * How many rows before the end loading should start.
     */
    private static final int VISIBLE_THRESHOLD = 4;

    /**
     * Stays null until assigned; while it is null, scroll events change nothing.
     */
    public InfiniteScrollingListView.InfiniteScrollingListener scrollListener;

    /**
     * Field initializers run after ListView's constructor returns, so getContext() is valid here
     * and the footer exists before the constructor body hides and adds it.
     */
    public final View footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_footer_load_more, null);

    /** Constructs an InfiniteScrollingListView */
    public InfiniteScrollingListView(Context context) {
        this(context, null);
    }

    /** Constructs an InfiniteScrollingListView */
    public InfiniteScrollingListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Constructs an InfiniteScrollingListView */
    public InfiniteScrollingListView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);

        footerView.setVisibility(View.GONE);
        // Adding the footer as not selectable keeps taps on it from counting as item selections.
        addFooterView(footerView, null, false);
        // A later setOnScrollListener call from elsewhere would replace this listener and stop the
        // load-more checks.
        setOnScrollListener(this);
    }

    private Object dispatchScrollEvent(int key, Object... args) {

        // The indices follow each callback's argument order; the scroll state sits at index 1 next
        // to the view.
        final int ABSLISTVIEW_VIEW = 0;
        final int FIRSTVISIBLEITEM_FIRSTVISIBLEITEM = 1;
        final int VISIBLEITEMCOUNT_VISIBLEITEMCOUNT = 2;
        final int SCROLLSTATE_SCROLLSTATE = 1;
        final int TOTALITEMCOUNT_TOTALITEMCOUNT = 3;
        Object result = null;
        // Resolve the method key against the runtime dispatch key
        switch (key % (0x83c49a4c ^ DispatchKey.get())) {
            case 3993: {
                AbsListView view = (AbsListView) args[ABSLISTVIEW_VIEW];
                int firstVisibleItem = ((Integer) args[FIRSTVISIBLEITEM_FIRSTVISIBLEITEM])
                        .intValue();
                int visibleItemCount = ((Integer) args[VISIBLEITEMCOUNT_VISIBLEITEMCOUNT])
                        .intValue();
                int totalItemCount = ((Integer) args[TOTALITEMCOUNT_TOTALITEMCOUNT])
                        .intValue();
                if (scrollListener != null) {
                    // Footer visibility is refreshed on every scroll callback from the listener's
                    // current hasMore answer.
                    footerView
                            .setVisibility(scrollListener.hasMore() ? View.VISIBLE
                                    : View.GONE);

                    // With 20 items, this fires once firstVisibleItem + visibleItemCount reaches
                    // 16, e.g. first 10 and visible 6. The isLoading check prevents repeated calls
                    // while a load is in progress.
                    boolean loadMore = !scrollListener.isLoading()
                            && totalItemCount - VISIBLE_THRESHOLD <= visibleItemCount
                            + firstVisibleItem;
                    if (loadMore) {
                        // Until isLoading returns true, every later scroll callback that meets the
                        // condition calls onLoadMore again.
                        scrollListener.onLoadMore();
                    }
                }
            }
            break;
            case 3999: {
                AbsListView view = (AbsListView) args[ABSLISTVIEW_VIEW];
                int scrollState = ((Integer) args[SCROLLSTATE_SCROLLSTATE])
                        .intValue();
            }
            break;
            default: {
                return null;
            }
        }

        return result;
    }


    public Object dispatch(int key, Object... args) {
        return dispatchScrollEvent(key, args);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.dispatchScrollEvent(154268, view, firstVisibleItem, visibleItemCount,
                totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.dispatchScrollEvent(292527, view, scrollState);
    }

    /** Interface defining the callback extensions to use in InfiniteScrollingListView */
    public interface InfiniteScrollingListener {
        /** Get whether there is more items */
        boolean hasMore();

        /** Get whether data is loading */
        boolean isLoading();

        /** This callback is invoked when the list reaches the near end. */
        void onLoadMore();

        Object execute(int requestId, Object... params);
    }
}
