/*
 * Carries on a bookmark sync once its first request succeeds. onSuccess passes its arguments into
 * one guarded handler. That handler takes the manager, map and listener held by the wrapped
 * BookmarkSyncSuccessListener and, when FavPickManager returns an instance, asks it to request
 * favourites with a BookmarkSyncListener3 built from those three values. Any exception on that
 * path is logged, and the sync listener still gets onSuccess with null arguments.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.Map;

import org.json.JSONObject;

public class BookmarkSyncListener implements SuccessListener {
    public final BookmarkSyncSuccessListener syncRequest;

    public BookmarkSyncListener(BookmarkSyncSuccessListener bookmarkSyncSuccessListener) {
        this.syncRequest = bookmarkSyncSuccessListener;
    }

    /**
     * Runs only when the code, reduced modulo MersenneTwister.nextInt() xored with a constant,
     * equals 5879; any other code returns null with no side effects.
     */
    private Object handleSyncSuccess(int code, Object... args) {
        int code2 = code % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (code2 != 5879) {
            return null;
        }
        Void result = (Void) args[0];
        try {
            BookmarkSyncManager manager = this.syncRequest.manager;
            Map map = this.syncRequest.map;
            SuccessListener listener = this.syncRequest.listener;
            // The favourites request is sent only when the looked-up manager is non-null; if it is
            // null, nothing more happens and the sync listener is not called.
            if ((FavPickManager) FavPickManager.dispatchStatic(120247) != null) {
                ((FavPickManager) FavPickManager.dispatchStatic(120247)).requestFavourites(new BookmarkSyncListener3(manager, listener, map));
            }
        } catch (Exception e) {
            BLog.dispatchStatic(222412, BookmarkSyncManager.TAG, SubscriptionNavigationListener.decodeLabel("", (short) (RandomGenerator2.nextInt() ^ 0xffffd02e)), e, new Object[0]);
            // Failure is still reported through onSuccess, with null data and null JSON.
            this.syncRequest.listener.onSuccess(null, null);
        }
        return null;
    }

    @Override // com.cyterex.barclayslive.sdk.SuccessListener
    public Object dispatch(int i, Object... args) {
        return handleSyncSuccess(i, args);
    }

    @Override // com.cyterex.barclayslive.sdk.SuccessListener
    public void onSuccess(Object obj, JSONObject json) {
        handleSyncSuccess(372550, obj, json);
    }
}
