/*
 * On a swipe-to-refresh gesture, asks CeSubscriptionFragment.dispatchStatic (code 493117) for a
 * Boolean. If it is true, the fragment's subscriptions manager cancels its requests; otherwise the
 * manager is told its data changed. Only remainder 3926 does this.
 */
package app.live.support;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;

public class SubscriptionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CeSubscriptionFragment fragment;

    public SubscriptionRefreshListener(CeSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    private Object onRefreshRequested(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3926:
                // The Object result is cast and unboxed, so a null or non-Boolean result throws
                // here.
                if (((Boolean) CeSubscriptionFragment.dispatchStatic(493117, this.fragment)).booleanValue()) {
                    this.fragment.subscriptionsManager.cancelRequests();
                } else {
                    this.fragment.subscriptionsManager.notifyDataChanged();
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return onRefreshRequested(i, args);
    }

    @Override
    public void onRefresh() {
        onRefreshRequested(316498);
    }
}
