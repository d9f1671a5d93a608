/*
 * Caches a magazine request's JSON response for its DataFile, then relays the result to a wrapped
 * SuccessListener. onSuccess enters handleSuccess, which writes to the manager's cache before
 * calling the inner listener, so the entry is already present when that listener runs. A static
 * word-capitalising routine, reached through capitalizeWords with its own code, also lives here.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.MagazineManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.magazine.MagazineResult;

import org.json.JSONObject;

/**
 * {@link SuccessListener} wrapper for a magazine data request: the JSON
 * response is stored for the magazine {@link DataFile} before the result is
 * passed on to the wrapped listener.
 */
public class MagazineSuccessListener implements SuccessListener {

    public final MagazineManager manager;
    public final DataFile dataFile;
    public final SuccessListener listener;

    /**
     * Lower-cases the text, splits it on a separator and rebuilds it with
     * every non-blank word capitalised and followed by a suffix.
     */
    public static Object capitalizeWords(int code, Object... args) {
        // Only a reduced code of 2 runs the routine; other codes return null.
        switch (code % (0x83c49a4c ^ KeyProvider.get())) {
            case 2:
                {
                    // Lower-casing first ensures that only the first letter of each word ends up
                    // upper-case. A null text throws NullPointerException here.
                    String text = ((String) args[0]).trim().toLowerCase();
                    short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffafe4);
                    short step = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb886);
                    // Builds the split separator code by code through CodeTransform and KeyTable,
                    // using a buffer sized from the source string's length.
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int cp = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(cp);
                        int offset = transform.keyOffset(cp);
                        short[] table = KeyTable.keys;
                        codes[n] = transform.mapChar((table[n % table.length] ^ key + key + n * step) + offset);
                        n++;
                    }
                    // String.split treats the separator as a regular expression and drops trailing
                    // empty pieces.
                    String[] words = text.split(new String(codes, 0, n));
                    String result = "";
                    for (int w = 0; w < words.length; w++) {
                        // Blank pieces, such as those left by adjacent separators, are skipped, so
                        // they add neither text nor suffix.
                        if (words[w].trim().length() > 0) {
                            int length = words[w].trim().length();
                            // The suffix is rebuilt for every kept word, using fresh seeds from
                            // RandomSeeds each time.
                            short suffixKey = (short) (RandomSeeds.nextSeed() ^ 0xffffa4da);
                            short suffixStep = (short) (RandomSeeds.nextSeed() ^ 0xffffb67e);
                            int[] suffixCodes = new int["".length()];
                            CharCursor suffixCursor = new CharCursor("");
                            int m = 0;
                            while (suffixCursor.hasNext()) {
                                int cp = suffixCursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(cp);
                                int offset = transform.keyOffset(cp);
                                short[] table = KeyTable.keys;
                                suffixCodes[m] = transform.mapChar(offset - (table[m % table.length] ^ m * suffixStep + suffixKey));
                                m++;
                            }
                            String suffix = new String(suffixCodes, 0, m);
                            // The length test uses the trimmed word, but the substrings come from
                            // the untrimmed piece. A one-letter word is upper-cased whole; a
                            // longer word has only its first character raised, so "news" becomes
                            // "News" followed by the suffix.
                            if (length > 1) {
                                result = result + words[w].substring(0, 1).toUpperCase() + words[w].substring(1) + suffix;
                            } else {
                                result = result + words[w].toUpperCase() + suffix;
                            }
                        }
                    }
                    // The final trim removes any whitespace left at either end of the joined
                    // result.
                    return result.trim();
                }
            default:
                return null;
        }
    }

    public MagazineSuccessListener(MagazineManager manager, DataFile dataFile, SuccessListener listener) {
        this.manager = manager;
        this.dataFile = dataFile;
        this.listener = listener;
    }

    private Object handleSuccess(int code, Object... args) {
        // Only a reduced code of 5879 stores and forwards the response; other codes return null.
        switch (code % (0x83c49a4c ^ KeyProvider.get())) {
            case 5879:
                {
                    Object response = args[0];
                    JSONObject jsonResponse = (JSONObject) args[1];

                    // The cast throws ClassCastException if the response is not a MagazineResult,
                    // and it does so before anything is cached.
                    MagazineResult result = (MagazineResult) response;

                    // Store the JSON response for the data file before passing it on.
                    manager.cache.put(dataFile, jsonResponse);

                    // The inner listener receives the same JSON object that was just cached.
                    listener.onSuccess(result, jsonResponse);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handleSuccess(code, args);
    }

    @Override
    public void onSuccess(Object response, JSONObject jsonResponse) {
        // 366539 must reduce to 5879 for the response to be cached and relayed.
        handleSuccess(366539, response, jsonResponse);
    }
}
