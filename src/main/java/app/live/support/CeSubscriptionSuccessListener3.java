/*
 * Handles a successful subscription response for a CeSubscriptionFragment. onSuccess passes the
 * response and raw JSON into handle, which hides the loading indicator and hands the data to the
 * fragment through dispatchStatic. It then stores the page token as the primary or secondary key
 * on the fragment's subscriptionsManager and caches the raw JSON. Last, it clears the manager's
 * keyRequest and records sourceTag and the loaded flag on the fragment.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import org.json.JSONObject;

public class CeSubscriptionSuccessListener3 implements SuccessListener {
    public final CeSubscriptionFragment fragment;
    public final String sourceTag;

    public CeSubscriptionSuccessListener3(CeSubscriptionFragment subscriptionFragment, String listenerTag) {
        fragment = subscriptionFragment;
        sourceTag = listenerTag;
    }

    private Object handle(int code, Object... args) {
        // The branch is chosen by the remainder of code against a value mixed with DispatchSeed;
        // only remainder 5879 does work, and any other remainder returns null with no effect.
        switch (code % (0x83c49a4c ^ DispatchSeed.get())) {
            case 5879: {
                CeSubscriptionData ceSubscriptionData = (CeSubscriptionData) args[0];
                JSONObject jsonObject = (JSONObject) args[1];
                fragment.hideLoading();
                CeSubscriptionFragment.dispatchStatic(480882,
                        fragment, ceSubscriptionData, false);
                String subscriptionKey;
                // A missing data or pageInfo link gives a null key rather than an exception, so
                // null is what gets stored below.
                if (ceSubscriptionData != null && ceSubscriptionData.data != null
                        && ceSubscriptionData.data.pageInfo != null) {
                    subscriptionKey = ceSubscriptionData.data.pageInfo.token;
                } else {
                    subscriptionKey = null;
                }
                CeSubscriptionsManager manager = fragment.subscriptionsManager;
                // A primary type always takes the key. Otherwise the secondary key is written only
                // when the fragment has already loaded once or the static check at 522962 returns
                // true, and it is left as it was if neither holds.
                if (manager.isPrimaryType(manager.subscriptionType)) {
                    fragment.subscriptionsManager.primaryKey = subscriptionKey;
                } else if (fragment.subscriptionLoaded || (Boolean) CeSubscriptionFragment.dispatchStatic(522962, fragment)) {
                    fragment.subscriptionsManager.secondaryKey = subscriptionKey;
                }
                // Caching needs both the parsed data and the raw JSON; a response missing either
                // updates the keys but caches nothing.
                if (ceSubscriptionData != null && jsonObject != null) {
                    fragment.subscriptionsManager.cacheResponse(jsonObject, fragment.subscriptionsManager.subscriptionType);
                }
                fragment.subscriptionsManager.keyRequest = null;
                fragment.lastSourceTag = sourceTag;
                fragment.subscriptionLoaded = true;
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public void onSuccess(Object response, JSONObject jsonObject) {
        handle(546869, response, jsonObject);
    }
}
