/*
 * Turns a Volley failure from bookmark syncing into the app's own error callback. onErrorResponse
 * forwards the VolleyError to handle under a fixed code. The matching case first logs the error
 * under a tag supplied by BookmarkSyncManager. It then wraps the error as a NETWORK request error
 * and passes it to the ErrorListener given at construction; codes that match no case return null.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyError;

public class BookmarkSyncErrorListener implements Response.ErrorListener {

	public final BookmarkSyncManager manager;
	/**
	 * Receives every wrapped error. It must be non-null, because onError is called on it without a
	 * check.
	 */
	public final ErrorListener errorListener;

    public BookmarkSyncErrorListener(BookmarkSyncManager manager, ErrorListener errorListener) {
        this.manager = manager;
        this.errorListener = errorListener;
    }

    // Runs the action selected by the operation code.
    private Object handle(int opcode, Object... args) {
        switch (opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 451:
                {
                    VolleyError volleyError = (VolleyError) args[0];
                    String tag = (String) BookmarkSyncManager.dispatchStatic(324598);
                    short logKey = (short) (RandomLong.nextInt() ^ 0xffff9732);
                    int[] logCodes = new int["".length()];
                    CharIterator iterator = new CharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        logCodes[index] = codec.charOf(codec.codeOf(ch) - (logKey + logKey + logKey + index));
                        index++;
                    }
                    String logPrefix = new String(logCodes, 0, index);
                    // Logging comes before the listener is notified, so the failure is recorded
                    // even if the listener throws.
                    BLog.dispatchStatic(36072, tag, new StringBuilder(logPrefix).append(volleyError.toString()).toString(), new Object[0]);

                    ErrorListener listener = this.errorListener;
                    // Every failure that reaches this listener is reported as NETWORK, whatever
                    // its actual cause.
                    BarclaysLiveRequestError.Type type = BarclaysLiveRequestError.Type.NETWORK;
                    String msg = SubscriptionNavigationListener.decodeLabel("", (short) (SeedSource.getSeed() ^ 0xffffeeba));
                    // The message is the label from decodeLabel followed by
                    // volleyError.getMessage(); if that message is null, StringBuilder appends the
                    // text "null". The original VolleyError is kept as the cause.
                    String message = new StringBuilder(msg).append(volleyError.getMessage()).toString();
                    listener.onError(new BarclaysLiveRequestError(type, message, volleyError));
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        handle(60561, volleyError);
    }

    @Override
    public Object dispatchOp(int opcode, Object... args) {
        return handle(opcode, args);
    }
}
