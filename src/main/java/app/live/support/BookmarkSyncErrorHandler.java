/*
 * Handles a failed bookmark sync request in two steps: it logs the error under the tag supplied by
 * BookmarkSyncManager, then passes a NETWORK-type request error to the stored ErrorListener. The
 * log prefix is built one character at a time from a per-call key, a CharDecoder for each code
 * point and the shared KeyTable. The error message joins decoded text with the error's own
 * message. onErrorResponse and handleSyncError share the same body, and dispatch reaches the
 * latter.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyError;
import support.KeyProviderC;

import support.CharDecoder;
public class BookmarkSyncErrorHandler implements Response.ErrorListener 
{
    public final BookmarkSyncManager manager;
    /**
     * Receives the wrapped error; the original VolleyError is also passed as the last constructor
     * argument.
     */
    public final ErrorListener listener;

    public BookmarkSyncErrorHandler(BookmarkSyncManager manager, ErrorListener listener) 
    {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError e) 
    {
        String tag = (String) BookmarkSyncManager.dispatchStatic(324598);
        // The key is recomputed on each call from KeyProvider.nextInt(), so it depends on that
        // provider's state at call time; the cast keeps only the low 16 bits.
        short key = (short)(KeyProvider.nextInt() ^ 0xFFFFC086);
        String rawPrefix = "";
        // The buffer has one slot per char of the source, while i counts the values actually
        // written, so the String built afterwards uses only the first i entries.
        int[] keybuf = new int[rawPrefix.length()];int i = 0;
        CodePointReader in = new CodePointReader(rawPrefix);
        while (in.hasNext())
        {
            int codePoint = in.nextChar();
            CharDecoder decoder = CharDecoder.forIndex(codePoint);
            int offset = decoder.keyOffset(codePoint);
            short[] table = KeyTable.table;
            int keyIdx = i % table.length;
            // Since + binds tighter than ^, this is (key + key + i) XOR the table entry, added to
            // the decoder offset; the table index wraps, so with a table of length 4, position 5
            // uses entry 1.
            keybuf[i] = decoder.mapChar(offset + (key + key + i ^ table[keyIdx]));i++;
        }
        String prefix = new String(keybuf, 0, i);
        // The debug line is the decoded prefix followed by the error's toString().
        BLog.logDebug(tag, new StringBuilder(prefix).append(e.toString()).toString());
        // StringBuilder.append writes "null" when getMessage() returns null, so the message is
        // never empty of the error part.
        listener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.NETWORK, new StringBuilder(TextDecoder.decode("", (short)(KeyProviderC.nextInt2() ^ 0x4C0A))).append(e.getMessage()).toString(), e));
    }

    private Object handleSyncError(Object[] __args)
    {
        VolleyError e = (VolleyError)__args[0];
        String tag = (String) BookmarkSyncManager.dispatchStatic(324598);
        short key = (short)(KeyProvider.nextInt() ^ 0xFFFFC086);
        String rawPrefix = "";
        int[] keybuf = new int[rawPrefix.length()];int i = 0;
        CodePointReader in = new CodePointReader(rawPrefix);
        while (in.hasNext())
        {
            int codePoint = in.nextChar();
            CharDecoder decoder = CharDecoder.forIndex(codePoint);
            int offset = decoder.keyOffset(codePoint);
            short[] table = KeyTable.table;
            int keyIdx = i % table.length;
            keybuf[i] = decoder.mapChar(offset + (key + key + i ^ table[keyIdx]));i++;
        }
        String prefix = new String(keybuf, 0, i);
        BLog.logDebug(tag, new StringBuilder(prefix).append(e.toString()).toString());
        listener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.NETWORK, new StringBuilder(TextDecoder.decode("", (short)(KeyProviderC.nextInt2() ^ 0x4C0A))).append(e.getMessage()).toString(), e));
        return null;
    }

    @Override
    public Object dispatch(int __methodId, Object... __args)
    {
        // Only a remainder of 451 reaches the handler; other ids return null without logging or
        // notifying.
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 451:
            return handleSyncError(__args);
        }

        return null;
    }



}
