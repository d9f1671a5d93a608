/*
 * When the first request succeeds, starts a bookmark map sync through
 * BookmarkSyncManager.syncBookmarkMap, passing a new BookmarkSyncListener that wraps this object.
 * If starting the sync throws, the exception is logged at debug level under the manager's tag, and
 * the delegate listener gets onSuccess with null values. Both cases of invoke do the same work and
 * differ only in how the first parameter is cast.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.Map;

import org.json.JSONObject;

public class BookmarkSyncSuccessListener implements SuccessListener {

    /**
     * Manager, map and delegate are fixed at construction and are handed unchanged to each sync
     * attempt.
     */
    public final BookmarkSyncManager manager;
    public final Map map;
    /**
     * Receives onSuccess(null, null) in this class when starting the sync throws.
     */
    public final SuccessListener listener;

    public BookmarkSyncSuccessListener(BookmarkSyncManager bookmarkSyncManager, Map map, SuccessListener delegateListener) {
        this.manager = bookmarkSyncManager;
        this.map = map;
        this.listener = delegateListener;
    }

    /**
     * @see com.cyterex.barclayslive.sdk.SuccessListener#onSuccess(java.lang.Object, org.json.JSONObject)
     */
    @Override
    public void onSuccess(Object result, JSONObject json) {
        invoke(492770, result, json);
    }

    @Override
    public Object dispatch(int actionId, Object... params) {
        return invoke(actionId, params);
    }

    public Object invoke(int actionId, Object... params) {
        switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 1:
            // Void cannot be instantiated, so only a null result passes this cast; any other
            // object throws ClassCastException before the sync starts.
            Void result = (Void) params[0];
            JSONObject json = (JSONObject) params[1];

            // Any Exception from starting the sync is caught, so the delegate is still notified
            // instead of the failure propagating to the caller.
            try {
                BookmarkSyncManager.syncBookmarkMap(manager, map, new BookmarkSyncListener(this));
            } catch (Exception e) {
                BLog.logDebugWithCause(BookmarkSyncManager.TAG,
                        SubscriptionSuccessListener.decryptLiteral("", (short) (MersenneTwister.nextInt() ^ 0xffffb259)), e, new Object[0]);
                listener.onSuccess(null, null);
            }

            break;
        case 5879:
            Object o = params[0];
            JSONObject jsonObject = (JSONObject) params[1];

            // Same Void cast as the first case, applied after taking the raw parameter.
            Void resultValue = (Void) o;

            try {
                BookmarkSyncManager.syncBookmarkMap(manager, map, new BookmarkSyncListener(this));
            } catch (Exception e1) {

                BLog.logDebugWithCause(BookmarkSyncManager.TAG,
                        NavigationServiceInitializer.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x410a), (short) (SeedGenerator.getSeedInt() ^ 0x2f0e)), e1, new Object[0]);
                listener.onSuccess(null, null);
            }

        }
        return null;
    }
}
