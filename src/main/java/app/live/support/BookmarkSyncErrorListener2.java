/*
 * Reacts to a failed bookmark sync request by logging the sync id together with the error. It then
 * hands the same manager, bookmark list, pending counter, retry count and success listener back to
 * BookmarkSyncManager through dispatchStatic. All six fields are set once in the constructor and
 * only read in onError, so the listener carries the state of one sync attempt from the request to
 * its error path.
 */
package app.live.support;

import support.ShiftDecoder;
import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listener for use in bookmark sync error callback
 */

public class BookmarkSyncErrorListener2 implements ErrorListener {

    public final BookmarkSyncManager manager;
    public final String syncId;
    public final List bookmarks;
    /**
     * Passed on as the same object, so any change the follow-up dispatch makes to the count is
     * seen by every other holder of this counter.
     */
    public final AtomicInteger pendingCount;
    public final int retries;
    public final SuccessListener successListener;

    public BookmarkSyncErrorListener2(BookmarkSyncManager manager, String syncId, List bookmarks,
                                      AtomicInteger pendingCount, int retries, SuccessListener successListener) {
        this.manager = manager;
        this.syncId = syncId;
        this.bookmarks = bookmarks;
        this.pendingCount = pendingCount;
        this.retries = retries;
        this.successListener = successListener;
    }

    @Override public void onError(BarclaysLiveRequestError error) {
        String tag = (String) BookmarkSyncManager.dispatchStatic(324598);
        short base = (short) (MaskSeed.get() ^ 0xfffff1c3);
        short step = (short) (MaskSeed.get() ^ 0xffffb146);
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int length = 0;
        while (chars.hasNext()) {
            int c = chars.next();
            CharShifter shifter = CharShifter.of(c);
            int value = shifter.toValue(c);
            short[] table = ShiftTable.values;
            codes[length] = shifter.fromValue(value - (table[length % table.length] ^ length * step + base));
            length++;
        }
        // The prefix is used only in the debug message below.
        String prefix = new String(codes, 0, length);
        BLog.logDebug(tag, prefix + syncId
                + ShiftDecoder.decode("", (short) (CipherSeed.get() ^ 0x7f02)) + error.toString());
        // The retry count goes back exactly as it was received; this listener never changes it.
        BookmarkSyncManager.dispatchStatic(306563, manager, bookmarks, pendingCount, retries, successListener);
    }
}
