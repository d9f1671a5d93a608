/*
 * Lets a SwipeRefreshLayout start a refresh only while its list is scrolled fully to the top, so
 * pulling down mid-list scrolls instead of refreshing.
 */
package com.cyterex.barclayslive.app.live.util;

import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.live.support.RuntimeKey;

public class OnScrollSwipeLayoutListener implements AbsListView.OnScrollListener {

    public final SwipeRefreshLayout refreshLayout;

    public OnScrollSwipeLayoutListener(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    // Routes an obfuscated call id to the matching scroll callback
    public Object dispatchScrollEvent(int i, Object... os) {
        // The id is reduced modulo a runtime-derived value; both handled cases and the default
        // return null.
        switch (i % (0x83c49a4c ^ RuntimeKey.nextInt())) {
            case 3993:
                onScroll((AbsListView) os[0], (Integer) os[1], (Integer) os[2], (Integer) os[3]);
                break;
            case 3999:
                onScrollStateChanged((AbsListView) os[0], (Integer) os[1]);
                break;
            default:
                return null;
        }
        return null;
    }

    /**
     * Forwards to dispatchScrollEvent unchanged.
     */
    public Object dispatch(int i, Object... os) {
        return dispatchScrollEvent(i, os);
    }

    /**
     * Scroll-state changes need no handling; only the position check in onScroll matters.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {

        if (refreshLayout != null) {
            // With a null or empty list the offset counts as 0, so refresh stays enabled when the
            // first visible index is 0.
            int topRowVerticalPosition =
                    (absListView == null || absListView.getChildCount() == 0) ? 0 : absListView
                            .getChildAt(0).getTop();
            // Example: first visible item 0 with a top edge of -12 px means the row is partly
            // scrolled off, so refresh is disabled; a top edge of 0 enables it.
            refreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
        }
    }
}
