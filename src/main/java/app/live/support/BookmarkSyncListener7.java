package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class BookmarkSyncListener7 implements SuccessListener {
    public final BookmarkSyncManager manager;
    public final Publication publication;
    public final String key;
    public final AtomicInteger pendingCount;
    public final int expectedCount;
    public final SuccessListener callback;

    public BookmarkSyncListener7(BookmarkSyncManager manager, Publication publication, String key, AtomicInteger pendingCount,
            int expectedCount, SuccessListener callback) {
        this.manager = manager;
        this.publication = publication;
        this.key = key;
        this.pendingCount = pendingCount;
        this.expectedCount = expectedCount;
        this.callback = callback;
    }

    private Object dispatchSuccess(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                Boolean ok = (Boolean) args[0];
                JSONObject response = (JSONObject) args[1];
                if (ok) {
                    ((FavPickManager) FavPickManager.dispatchStatic(120247)).addFavourite(publication, key, new BookmarkSyncSuccessListener2(this), new ErrorLogListener2(this), true);
                } else {
                    if (expectedCount == pendingCount.incrementAndGet()) {
                        callback.onSuccess(null, null);
                    }
                }
            }
            break;
            case 5879: {
                Object ok = args[0];
                JSONObject response = (JSONObject) args[1];
                if ((Boolean) ok) {
                    ((FavPickManager) FavPickManager.dispatchStatic(120247)).addFavourite(publication, key, new BookmarkSyncSuccessListener2(this), new ErrorLogListener2(this), true);
                } else {
                    if (expectedCount == pendingCount.incrementAndGet()) {
                        callback.onSuccess(null, null);
                    }
                }
            }
            break;
            default:
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return dispatchSuccess(op, args);
    }

    @Override
    public void onSuccess(Object result, JSONObject response) {
        dispatchSuccess(156154, result, response);
    }
}
