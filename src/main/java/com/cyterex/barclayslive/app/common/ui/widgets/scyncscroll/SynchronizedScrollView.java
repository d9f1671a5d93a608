package com.cyterex.barclayslive.app.common.ui.widgets.scyncscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class SynchronizedScrollView extends ScrollView {
    public View anchorView;
    public View followerView;

    public int scrollOffset;

    public SynchronizedScrollView(Context context) {
        super(context);
    }

    public SynchronizedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SynchronizedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set the view that should act as the scroll anchor and re-align the
     * follower view with it.
     *
     * @param view The anchor scroll view
     */
    public void setAnchorView(View view) {
        anchorView = view;
        calculateScrollOffset();
    }

    /**
     * Set the view that should follow the anchor view while scrolling and
     * re-align it with the anchor.
     *
     * @param view        The scroll follower view.
     */
    public void setFollowerView(View view) {
        followerView = view;
        calculateScrollOffset();
    }

    /**
     * Moves the follower view so that its top lines up with the top of the
     * anchor view. Does nothing until both views are set.
     */
    private void calculateScrollOffset() {
        if (anchorView != null && followerView != null) {
            int offset = anchorView.getTop() - followerView.getTop();
            followerView.offsetTopAndBottom(offset);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        calculateScrollOffset();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Not ready for scroll events yet
        if (anchorView == null || followerView == null)
            return;

        // Position of the anchor view relative to the current scroll
        int anchorScroll = anchorView.getTop() - getScrollY();

        // Once the anchor has scrolled off the top, pin the follower there
        if (anchorScroll < 0) {
            int followerDelta = getScrollY() - followerView.getTop();
            followerView.offsetTopAndBottom(followerDelta);
        } else
            calculateScrollOffset();
    }

    public boolean isAnchorScrolledOff() {
        return anchorView.getTop() - getScrollY() < 0;
    }

}
