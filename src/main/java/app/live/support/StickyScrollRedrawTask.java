/*
 * Runs as a repeating task that invalidates the area of a StickyScrollView around its sticky
 * header and then reposts itself after 16 ms. Once started, it keeps running until it is removed
 * from the view's message queue.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.settings.StickyScrollView;

public class StickyScrollRedrawTask implements Runnable {
    public final StickyScrollView scrollView;

    public StickyScrollRedrawTask(StickyScrollView stickyScrollView) {
        scrollView = stickyScrollView;
    }

    private Object handle(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.get())) {
            case 4732: {
                if (scrollView.stickyHeader != null) {
                    int leftEdge = (Integer) StickyScrollView.dispatchStatic(565047, scrollView, scrollView.stickyHeader);
                    View header = scrollView.stickyHeader;
                    int top = header.getBottom();
                    // top accumulates getBottom of the header and of each ancestor up to the
                    // scroll view's first child; for example, bottoms of 40 and 200 give 240.
                    while (header.getParent() != scrollView.getChildAt(0)) {
                        header = (View) header.getParent();
                        top += header.getBottom();
                    }
                    int rightEdge = (Integer) StickyScrollView.dispatchStatic(372694, scrollView, scrollView.stickyHeader);
                    // The region's bottom is the scroll offset plus the header height plus
                    // headerOffsetY, truncated to int.
                    scrollView.invalidate(leftEdge, top,
                            rightEdge,
                            (int) (scrollView.getScrollY() + (scrollView.stickyHeader.getHeight() + scrollView.headerOffsetY)));
                }
                // The task is reposted even when there is no sticky header, so the loop keeps
                // running without one.
                scrollView.postDelayed(this, 16L);
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public void run() {
        handle(353370);
    }
}
