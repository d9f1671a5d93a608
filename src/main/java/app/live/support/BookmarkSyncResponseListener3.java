/*
 * Interprets the JSON reply of a bookmark sync request. onResponse hands the response to
 * handleSyncResponse, which reads a status code under a built key. It then calls successListener
 * on 200, or errorListener with a SERVER_ERROR for any other status. Exceptions raised along the
 * way are logged and reported as a PARSE_ERROR. The label and both listeners are fixed at
 * construction.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;

import org.json.JSONObject;

public class BookmarkSyncResponseListener3 implements Response.Listener {

    public final ErrorListener errorListener;
    /**
     * Appended to the success log text to show which request finished.
     */
    public final String requestLabel;
    public final SuccessListener successListener;
    public final BookmarkSyncManager manager;

    /**
     * Only a reduced opcode of 498 acts, and args[0] must then be a JSONObject. Any other value
     * returns null without notifying either listener.
     */
    private Object handleSyncResponse(int opcode, Object... args) {
        switch (opcode % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 498: {
                JSONObject response = (JSONObject) args[0];
                // Three message pieces are built up front: the server-error prefix, the success
                // log prefix and the failure log prefix. Each is used below with a value appended.
                String errPrefix = AuthHeaderInterceptor.decrypt("",
                        (short) (RandomSeeds.nextSeed() ^ 0xffffb0d2), (short) (RandomSeeds.nextSeed() ^ 0xfffff5dd));
                String tag = TrackingRunnable.decrypt("",
                        (short) (MersenneTwister.nextInt() ^ 0xfffff69b), (short) (MersenneTwister.nextInt() ^ 0xffffaf3a));
                String okText = HelpSectionsLoadListener.decryptString("",
                        (short) (SeedGenerator.getSeedInt() ^ 0x954), (short) (SeedGenerator.getSeedInt() ^ 0x3a4d));
                // The JSON key holding the status code is built with MaskTable.masks cycled by
                // position.
                short keyShift = (short) (SeedGenerator.getSeedInt() ^ 0x7986);
                int[] keyCodes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int i = 0;
                while (cursor.hasNext()) {
                    int c = cursor.nextChar();
                    CodeTransform t = CodeTransform.forIndex(c);
                    int base = t.keyOffset(c);
                    short[] masks = MaskTable.masks;
                    keyCodes[i] = t.mapChar((masks[i % masks.length] ^ keyShift + keyShift + i) + base);
                    i++;
                }
                String codeKey = new String(keyCodes, 0, i);
                try {
                    // optInt returns -1 when the key is missing or not numeric. A reply without a
                    // status is therefore reported as a server error ending in -1, not as a parse
                    // error.
                    int statusCode = response.optInt(codeKey, -1);
                    // onSuccess gets null for both arguments, so no response data reaches the
                    // caller.
                    if (statusCode == 200) {
                        BLog.dispatchLog(444823, (String) BookmarkSyncManager.dispatchStatic(324598), tag + this.requestLabel, new Object[0]);
                        this.successListener.onSuccess(null, null);
                    } else {
                        BLog.dispatchLog(36072, (String) BookmarkSyncManager.dispatchStatic(324598), okText + statusCode, new Object[0]);
                        // For example, a status of 500 gives a message of errPrefix followed by
                        // 500.
                        this.errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.SERVER_ERROR, errPrefix + statusCode));
                    }
                } catch (Exception e) {
                    // Any exception in the try block is caught here, including one thrown by a
                    // listener callback. It is logged and turned into a PARSE_ERROR that keeps the
                    // exception as its cause.
                    BLog.dispatchLog(222412, BookmarkSyncManager.TAG,
                            StringDecoder.transformText("", (short) (SeedStore.getCachedInt() ^ 0xfffffbfe)), e, new Object[0]);

                    ErrorListener errorListener = this.errorListener;
                    BarclaysLiveRequestError.Type type = BarclaysLiveRequestError.Type.PARSE_ERROR;
                    short shift = (short) (HashMixer.seed() ^ 0x14cd);
                    short step = (short) (HashMixer.seed() ^ 0x240c);
                    int[] messageCodes = new int["".length()];
                    CharCursor messageCursor = new CharCursor("");
                    int j = 0;
                    while (messageCursor.hasNext()) {
                        int c = messageCursor.nextChar();
                        CodeTransform t = CodeTransform.forIndex(c);
                        int base = t.keyOffset(c);
                        short[] masks = MaskTable.masks;
                        messageCodes[j] = t.mapChar((masks[j % masks.length] ^ shift + shift + j * step) + base);
                        j++;
                    }
                    String message = new String(messageCodes, 0, j);
                    errorListener.onError(new BarclaysLiveRequestError(type, message, e));
                }
                return null;
            }
            default:
                return null;
        }
    }

    public static int xor(int a, int b) {
        return a ^ b;
    }

    public BookmarkSyncResponseListener3(BookmarkSyncManager manager,
                                         String label,
                                         SuccessListener successListener,
                                         ErrorListener errorListener) {
        this.manager = manager;
        this.requestLabel = label;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public Object dispatchOp(int opcode, Object... args) {
        return handleSyncResponse(opcode, args);
    }

    @Override
    public void onResponse(Object obj) {
        // The raw response object is passed through and is cast to JSONObject only when case 498
        // runs.
        handleSyncResponse(246949, obj);
    }
}
