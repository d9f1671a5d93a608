/*
 * Error callback for one request in a batch of bookmark sync requests. It logs the failure and
 * counts it as finished in a counter shared with the other callbacks of the batch. The callback
 * that raises the count to totalCount calls the success listener with nulls, so a failed item
 * still counts toward completing the batch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.concurrent.atomic.AtomicInteger;

public class BookmarkSyncErrorListener3 implements ErrorListener {

    public final BookmarkSyncManager manager;
    /**
     * Shared with the other callbacks of the batch and changed only atomically, so concurrent
     * callbacks cannot skip the total.
     */
    public final AtomicInteger completedCount;
    public final int totalCount;
    public final SuccessListener successListener;

    public static int maxRetries = 22;
    public static int batchSize = 6;

    public BookmarkSyncErrorListener3(
            BookmarkSyncManager manager, AtomicInteger completedCount, int totalCount, SuccessListener successListener) {
        this.manager = manager;
        this.completedCount = completedCount;
        this.totalCount = totalCount;
        this.successListener = successListener;
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        BLog.logDebug(
                BookmarkSyncManager.getLogTag(),
                MaskDecoder.decode("", (short) (BaseKeySeed.value() ^ 0xffffd530)) +
                        barclaysLiveRequestError.toString()
        );
        // incrementAndGet returns the new value, so only one increment can equal totalCount. For
        // example, with totalCount 3, only the third call fires onSuccess.
        if (completedCount.incrementAndGet() == totalCount) {
            successListener.onSuccess(null, null);
        }
    }
}
