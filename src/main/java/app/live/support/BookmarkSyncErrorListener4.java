package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

/** Error listener of a bookmarked publication's archive request: logs the failure and hands it on. */
public class BookmarkSyncErrorListener4 implements ErrorListener {
    public final BookmarkSyncManager manager;
    public final String contentId;
    public final ErrorListener errorListener;

    public BookmarkSyncErrorListener4(BookmarkSyncManager manager, String contentId, ErrorListener errorListener) {
        this.manager = manager;
        this.contentId = contentId;
        this.errorListener = errorListener;
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        BLog.logDebug(BookmarkSyncManager.TAG, contentId + " " + error);
        errorListener.onError(error);
    }
}
