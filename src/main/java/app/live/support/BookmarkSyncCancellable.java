/*
 * Wraps a bookmark sync request so that it can be cancelled later. The constructor starts the
 * request at once through BookmarkSyncManager.requestBookmarkSync, passing a BookmarkSyncListener6
 * built from this object and the caller's listeners, and keeps the Cancellable it returns. A later
 * cancel request goes through the dispatch path and acts on that stored handle.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;

public class BookmarkSyncCancellable extends CancellableBase {
    public final BookmarkSyncManager manager;
    public final Cancellable cancellable;

    public BookmarkSyncCancellable(BookmarkSyncManager bookmarkSyncManager, SuccessListener successListener, ErrorListener errorListener) {
        this.manager = bookmarkSyncManager;
        // The request is issued from the constructor, so creating the object is enough to start
        // the sync, and the handle stored here is what cancellation acts on.
        this.cancellable = BookmarkSyncManager.requestBookmarkSync(bookmarkSyncManager, new BookmarkSyncListener6(this, bookmarkSyncManager, errorListener, successListener), errorListener);
    }

    @Override // com.cyterex.barclayslive.sdk.net.base.CancellableBase
    public void onCancelRequested() {
        dispatchInternal(312573);
    }

    /**
     * The key is reduced modulo a value from MersenneTwister.nextInt() XORed with a constant. A
     * selector of 1 cancels the held request, and any other selector goes to
     * CancellableBase.dispatch.
     */
    private Object dispatchInternal(int code, Object... args) {
        int op = code % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (op != 1) {
            return super.dispatch(op, args);
        }
        Cancellable cancellable = this.cancellable;
        // A null handle is tolerated: nothing is cancelled and null is still returned.
        if (cancellable != null) {
            cancellable.cancel();
            return null;
        }
        return null;
    }

    @Override // com.cyterex.barclayslive.sdk.net.base.CancellableBase
    public Object dispatch(int code, Object... args) {
        return dispatchInternal(code, args);
    }
}
