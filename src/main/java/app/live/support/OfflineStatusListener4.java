/*
 * Relays an offline status change to each bookmark listener registered on the favourite-picks
 * manager. It also offers a static helper that writes a long as eight little-endian bytes.
 * onOfflineStatusChanged boxes the flag into the selector dispatch, and writeLong simply forwards
 * to invokeStatic.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;

import java.io.IOException;
import java.io.OutputStream;

public class OfflineStatusListener4 implements OfflineManager.OfflineStatusChangeListener {
    public final FavPickManager manager;

    public OfflineStatusListener4(FavPickManager manager) {
        this.manager = manager;
    }

    // Routes a selector to the matching handler body.
    public Object dispatch(int selector, Object... params) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 461:
                {
                    boolean isOffline = (Boolean) params[0];
                    // Each listener gets the same flag, in the order the manager's listener
                    // collection iterates.
                    for (FavPickManager.BookMarkListener listener : this.manager.bookMarkListeners) {
                        listener.onBookmarksChanged(isOffline);
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    public static Object writeLong(int selector, Object... params) throws IOException { return invokeStatic(selector, params); }

    // Writes a long to the stream in little-endian byte order.
    public static Object invokeStatic(int selector, Object... params) throws IOException {
        // Expects an OutputStream and a Long. IOException from the stream propagates, and a
        // failure partway leaves the bytes already written in place.
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 2:
                {
                    OutputStream stream = (OutputStream) params[0];
                    long value = (Long) params[1];
                    // OutputStream.write keeps only the low eight bits of its argument, and each
                    // shift brings the next byte down. For 0x0102, the bytes written are 0x02,
                    // 0x01, then six zeros.
                    stream.write((byte) (int) value);
                    stream.write((byte) (int) (value >>> 8));
                    stream.write((byte) (int) (value >>> 16));
                    stream.write((byte) (int) (value >>> 24));
                    stream.write((byte) (int) (value >>> 32));
                    stream.write((byte) (int) (value >>> 40));
                    stream.write((byte) (int) (value >>> 48));
                    stream.write((byte) (int) (value >>> 56));
                    return null;
                }
            default:
                return null;
        }
    }

    public Object invoke(int selector, Object... params) {
        return dispatch(selector, params);
    }

    @Override
    public void onOfflineStatusChanged(boolean isOffline) {
        dispatch(409209, isOffline);
    }
}
