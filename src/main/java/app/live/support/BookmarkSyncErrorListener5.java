/*
 * Turns a failed network request into an error callback for the SDK's ErrorListener. Volley calls
 * onErrorResponse, which passes a fixed code and the VolleyError into the shared handler; dispatch
 * reaches the same handler with any code. The matching case logs the error under a tag from
 * BookmarkSyncManager. It then builds a message prefix, appends the error's own message and
 * reports a REQUEST_FAILED error to the stored listener.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyError;

public class BookmarkSyncErrorListener5 implements Response.ErrorListener {
    public final BookmarkSyncManager manager;
    public final ErrorListener listener;

    public BookmarkSyncErrorListener5(BookmarkSyncManager manager, ErrorListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    private Object handleVolleyError(int code, Object... args) {
        // The code is reduced modulo a value built from KeyProvider.value(); only remainder 451
        // does work, and every other remainder returns null.
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 451: {
                VolleyError error = (VolleyError) args[0];
                // The log tag comes back from the static dispatch as an Object and is cast to
                // String.
                String tag = (String) BookmarkSyncManager.dispatchStatic(324598);
                // Text is rebuilt one code point at a time: forIndex picks a transform, keyOffset
                // turns the code point into a number, the number is shifted by three times the
                // seed plus the index, and mapChar turns it back. The array is sized to the source
                // length because each code point yields exactly one output.
                short logSeed = (short) (SyncLogKey.value() ^ 0x1533);
                int[] logChars = new int["".length()];
                CodePointReader logReader = new CodePointReader("");
                int logLength = 0;
                while (logReader.hasNext()) {
                    int codePoint = logReader.nextCodePoint();
                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                    // Here the shift is subtracted, while the message loop below adds it, so the
                    // two texts use opposite directions.
                    logChars[logLength] = transform.mapChar(transform.keyOffset(codePoint) - (logSeed + logSeed + logSeed + logLength));
                    logLength++;
                }
                BLog.d(tag, new String(logChars, 0, logLength) + error.toString());
                short messageSeed = (short) (SyncErrorKey.value() ^ 0xffffaaad);
                int[] messageChars = new int["".length()];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.nextCodePoint();
                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                    messageChars[messageLength] = transform.mapChar(messageSeed + messageSeed + messageSeed + messageLength + transform.keyOffset(codePoint));
                    messageLength++;
                }
                String message = new String(messageChars, 0, messageLength) + error.getMessage();
                // The VolleyError is kept as the cause, so the listener can still inspect the
                // underlying failure.
                this.listener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.REQUEST_FAILED, message, error));
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The fixed code goes through the same modulus as dispatch, so the case it reaches depends
        // on KeyProvider.value().
        handleVolleyError(523408, error);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handleVolleyError(code, args);
    }
}
