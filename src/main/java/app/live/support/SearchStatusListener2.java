/*
 * Handles a successful server-status response by comparing the returned user token with a
 * reference string that is built at call time. The match result is stored on the owner's session,
 * and the token is logged verbosely. Both strings are built one character at a time with the
 * CodeTransform and ShortLookup helpers, keyed from KeySource.value().
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.search.SearchServerStatusUser;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONObject;

public class SearchStatusListener2 implements SuccessListener {

    public final SearchStatusListener owner;

    public SearchStatusListener2(SearchStatusListener owner) {
        this.owner = owner;
    }

    // Runs the success handler when the selector maps to it.
    @Override
    public Object dispatch(int selector, Object... args) {
        if (selector % (0x83c49a4c ^ KeySource.value()) == 5879) {
            onSuccess(args[0], (JSONObject) args[1]);
        }
        return null;
    }

    @Override
    public void onSuccess(final Object resp, JSONObject object) {
        // The response must be a SearchServerStatusUser, or this cast throws ClassCastException;
        // the JSONObject argument is not read.
        SearchServerStatusUser statusUser = (SearchServerStatusUser) resp;
        // Decode the reference string to compare against.
        short key = (short) (KeySource.value() ^ 0xffffc28e);
        int[] chars = new int["".length()];
        CharCursor cur = new CharCursor("");
        int i = 0;
        while (cur.hasNext()) {
            int code = cur.nextChar();
            CodeTransform t = CodeTransform.forIndex(code);
            int offset = t.keyOffset(code);
            short[] table = ShortLookup.table;
            // Each output character mixes a ShortLookup entry, cycled by index modulo the table
            // length, with twice the key plus the position, and then adds the transform's offset.
            chars[i] = t.mapChar((table[i % table.length] ^ (key + key + i)) + offset);
            i++;
        }
        // The comparison ignores case, so letter case in the token does not affect the result.
        boolean statusMatches = new String(chars, 0, i).equalsIgnoreCase(statusUser.token);
        owner.session.setServerStatus(statusMatches);
        // Decode the log message format.
        short logKey = (short) (KeySource.value() ^ 0xffffe052);
        int[] logChars = new int["".length()];
        CharCursor logCur = new CharCursor("");
        int j = 0;
        while (logCur.hasNext()) {
            int code = logCur.nextChar();
            CodeTransform t = CodeTransform.forIndex(code);
            logChars[j] = t.mapChar(t.keyOffset(code) - (logKey + j));
            j++;
        }
        BLog.logVerbose(EnvUtil.logTag, new String(logChars, 0, j), new Object[]{statusUser.token});
    }
}
