/*
 * Error listener for a group of bookmark requests. It logs each reported error under a tag taken
 * from BookmarkSyncManager's static dispatcher, then counts the error against the shared tracker.
 * When the tracker's pending count reaches its expected count, the tracker callback gets onSuccess
 * with null arguments, so an error still moves the group toward completion. The work runs in
 * logError, reached through an opcode switch whose branch is chosen at runtime.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

public class ErrorLogListener2 implements 
    ErrorListener {
/**
     * Create new ErrorLogListener2.
     * 
     *
     * @param tracker bookmark tracker.
     */
public ErrorLogListener2(final BookmarkSyncListener7 tracker) {
        this.tracker = tracker;
    }

/**
     * Logs the error.
     * <p/>
     * {@inheritDoc}
     *
     * @param error the request error.
     */
@Override()
    public void onError(final BarclaysLiveRequestError error) {
        logError(259239, error);
    }

    private Object logError(int opcode, Object ... args) {
        switch (opcode % (0x83c49a4c ^ (MersenneTwister.nextInt()))) {
            case 766: {
                BarclaysLiveRequestError error = 
                    (BarclaysLiveRequestError)args[0];
/*
 * Log the error.
 */
 String tag = (String)BookmarkSyncManager.dispatchStatic(324598);
                // Both keys come from SeedGenerator.initSeedInt() mixed with constants. The loop
                // maps each source character through CodeTransform, subtracting baseKey plus the
                // index and then offsetKey, to build the log prefix.
                short baseKey = (short)(SeedGenerator.initSeedInt() ^ 0xFFFFFb7f);
                short offsetKey = (short)(SeedGenerator.initSeedInt() ^ 0xffffcdd8);
                int[] chars = new int["".length()];
                CharCursor cc = new CharCursor("");
                int i = 0;
                while (cc.hasNext()) {
                    int c = cc.nextChar();
                    CodeTransform trans = CodeTransform.forIndex(c);
                    chars[i] = trans.mapChar(trans.keyOffset(c) - (baseKey + i) - offsetKey);
                    i++;
                }
                String prefix = new String(chars, 0, i);
                BLog.dispatchLog(36072, tag, 
                                 prefix + 
                                                                     error.toString(), new Object[0]);
/*
 * If the expected count has been reached,
 * notify the listener.
 */
 if (tracker.pendingCount.incrementAndGet() == tracker.expectedCount) {
                    // incrementAndGet returns the new count and the test is ==, so the callback
                    // fires only on the increment that makes the count equal expectedCount; with
                    // an expected count of 3 it fires on the third increment.
                    tracker.callback.onSuccess(null, null);
                }
            }
            default: {
            }
        }
        return null;
    }

    @Override()
    public Object dispatch(int opcode, Object ... args) {
        return logError(opcode, args);
    }

    /**
     * <p>
     * The bookmark tracker.
     * </p>
     */
public final BookmarkSyncListener7 tracker;
}
