/*
 * Receives request errors from bookmark synchronization and writes them to the debug log, with a
 * tag fetched from BookmarkSyncManager and a message built in place; the error is neither retried
 * nor passed on. onError and dispatch both route into handleSyncError, which reduces the id modulo
 * a runtime-derived value and acts only on case 766.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

public class BookmarkSyncErrorListener6 implements ErrorListener {
    public final BookmarkSyncListener4 sync;

    public BookmarkSyncErrorListener6(BookmarkSyncListener4 sync) {
        this.sync = sync;
    }

    /**
     * Any id that does not reduce to 766 falls to the default and returns null with no effect.
     */
    private Object handleSyncError(int functionId, Object... args) {
        switch (functionId % (0x83c49a4c ^ KeyProvider.value())) {
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                String tag = (String) BookmarkSyncManager.dispatchStatic(324598);
                short key = (short) (BiasSource.value() ^ 0xffff9ab2);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                // Each source character is decoded, shifted by the key plus its position,
                // re-encoded and stored, so the message text is assembled only at the moment of
                // logging.
                while (cursor.hasMore()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    chars[length] = codec.encode(key + length + codec.decode(c));
                    length++;
                }
                BLog.logDebug(tag, new String(chars, 0, length), error);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int functionId, Object... args) {
        return handleSyncError(functionId, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        handleSyncError(54865, error);
    }
}
