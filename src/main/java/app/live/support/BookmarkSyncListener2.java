/*
 * Handles the result of a bookmark sync request by forwarding the returned map to
 * BookmarkSyncManager or by reporting a failure. A successful response arrives through onSuccess,
 * which casts it to a Map and hands it to handleBookmarks, and dispatch reaches the same paths by
 * numeric code. The three final fields are fixed at construction. The manager and successListener
 * go along with a non-null map, and errorListener receives the null-map and exception failures of
 * handleBookmarks.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.Map;

import org.json.JSONObject;

public class BookmarkSyncListener2 implements SuccessListener {
    public final BookmarkSyncManager manager;
    public final ErrorListener errorListener;
    public final SuccessListener successListener;

    public BookmarkSyncListener2(BookmarkSyncManager manager, ErrorListener errorListener, SuccessListener successListener) {
        this.manager = manager;
        this.errorListener = errorListener;
        this.successListener = successListener;
    }

    // routes a call code to the matching handler
    @Override
    public Object dispatch(int code, Object... args) {
        // The code is reduced modulo a value computed from DispatchSeed at call time. Case 1 calls
        // handleBookmarks directly, 5879 goes through onSuccess, and any other result returns null
        // with no side effects.
        switch (code % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 1:
                handleBookmarks((Map) args[0], (JSONObject) args[1]);
                return null;
            case 5879:
                onSuccess(args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(Object response, JSONObject parsedResponse) {
        // The cast to Map happens outside the try block in handleBookmarks, so a response of
        // another type throws ClassCastException to the caller rather than reaching errorListener.
        handleBookmarks((Map) response, parsedResponse);
    }

    public void handleBookmarks(Map<String, String> map, JSONObject supportedWatch) {
        try {
            // A non-null map is handed on and the method returns at once, so the logging and error
            // path below run only for a null map.
            if (map != null) {
                BookmarkSyncManager.dispatchStatic(486894, manager, map, successListener);
                return;
            }
            BLog.logInfo((String) BookmarkSyncManager.dispatchStatic(324598),
                    TextUnscrambler.unscramble("", (short) (RandomLong.nextInt() ^ 0xfffffb91), (short) (RandomLong.nextInt() ^ 0xffff8113)));
            this.errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.GENERIC,
                    StringDecoder.decode("", (short) (RandomSeed.nextInt() ^ 0xffffcb80))));
        } catch (Exception iex) {
            BLog.logDebugWithCause(BookmarkSyncManager.TAG,
                    TextDecoder.decode("", (short) (MaskSeed.nextInt() ^ 0xf6e)), iex);
            this.errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.GENERIC,
                    StringUnscrambler.unscramble("", (short) (DispatchSeed.nextInt() ^ 0xfffff04b), (short) (DispatchSeed.nextInt() ^ 0xffff81fa)), iex));
        }
    }
}
