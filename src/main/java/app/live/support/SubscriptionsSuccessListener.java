/*
 * Completes a fetch of subscription publications for a CeSubscriptionsManager. onSuccess hands the
 * parsed CeSubscriptionData and the raw JSON to a guarded handler. The handler caches the JSON
 * under the publications key, clears the manager's pending publications request, refreshes the
 * session when at least one publication came back, and then passes the data on through
 * CeSubscriptionsManager.dispatchStatic. preserveViewPadding is a separate static helper that
 * swaps a view's background while keeping its padding.
 */
package app.live.support;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import org.json.JSONObject;

public class SubscriptionsSuccessListener implements SuccessListener {
    public final CeSubscriptionsManager manager;

    public SubscriptionsSuccessListener(CeSubscriptionsManager ceSubscriptionsManager) {
        this.manager = ceSubscriptionsManager;
    }

    /**
     * Padding is read before setBackgroundDrawable and written back afterwards, because a drawable
     * that has its own padding can replace the view's padding. For example, 16px of left padding
     * is still 16px after the swap.
     */
    public static Object preserveViewPadding(int i, Object... args) {
        int i2 = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (i2 == 2) {
            View view = (View) args[0];
            Drawable drawable = (Drawable) args[1];
            int paddingBottom = view.getPaddingBottom();
            int paddingTop = view.getPaddingTop();
            int paddingRight = view.getPaddingRight();
            int paddingLeft = view.getPaddingLeft();
            view.setBackgroundDrawable(drawable);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        return null;
    }

    private Object handle(int i, Object... args) {
        if ((i % (0x83c49a4c ^ MersenneTwister.nextInt())) != 5879) {
            return null;
        }
        CeSubscriptionData ceSubscriptionData = (CeSubscriptionData) args[0];
        // The raw JSON is cached before anything else, so the cache is filled even if a later step
        // throws.
        this.manager.cache.store(DataFileProvider.Subscriptions.PUBLICATIONS, (JSONObject) args[1]);
        // Cleared after caching and before the refresh or the notification.
        this.manager.publicationsRequest = null;
        // A null data, null publications or an empty list each skips the refresh, but the data is
        // still passed on below.
        if (ceSubscriptionData.data != null && ceSubscriptionData.data.publications != null && !ceSubscriptionData.data.publications.isEmpty()) {
            this.manager.session.refresh();
        }
        CeSubscriptionsManager.dispatchStatic(42101, this.manager, ceSubscriptionData);
        return null;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return this.handle(code, args);
    }

    @Override
    public void onSuccess(Object obj, JSONObject json) {
        handle(546869, obj, json);
    }
}
