/*
 * Fills a search list fragment with results when a search succeeds, and separately offers a static
 * helper that calls a method found by reflection. The success path copies the bundle's results
 * into the fragment's list and refreshes the adapter from that list. It then calls the fragment's
 * static dispatcher with the bundle and a true flag.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.SearchPublicationListFragment;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.search.SearchResultsBundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class SearchSuccessListener implements SuccessListener {
    public final SearchPublicationListFragment fragment;

    public SearchSuccessListener(SearchPublicationListFragment fragment) {
        this.fragment = fragment;
    }

    private Object dispatchSearchResult(int key, Object... args) {
        switch (key % (0x83c49a4c ^ RandomGenerator2.seed())) {
            case 5879: {
                Object data = args[0];
                JSONObject metaData = (JSONObject) args[1];
                SearchResultsBundle resultsBundle = (SearchResultsBundle) data;
                // Clearing first replaces rather than appends, and the adapter is updated after
                // the list so it sees the full new set.
                fragment.results.clear();
                fragment.results.addAll(resultsBundle.results);
                fragment.resultAdapter.updateSearchResults(fragment.results);
                SearchPublicationListFragment.dispatchStatic(186355, fragment, resultsBundle, true);
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Looks up a class and a method, both named by runtime decoding, with parameter types (long,
     * int). It invokes the method with pid and flags and casts the result to byte[].
     */
    public static byte[] invokeReflective(final long pid, final int flags)
            throws Throwable {
        int classSeed = 0x26b2bd8d ^ 0x26b2d023;
        int shortSeed = ShortSeed.shortSeed();
        short shortKey = (short) (~classSeed & shortSeed | ~shortSeed & classSeed);
        int[] res = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int len = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(code);
            int offset = transform.keyOffset(code);
            short[] table = ShortLookup.table;
            short keyVal = table[len % table.length];
            // (a & a) + (a | a) is 2 * a, so shifted equals 2 * shortKey + len. It is XORed with
            // the table entry for this position, and len % table.length wraps that index.
            int shifted = (shortKey & shortKey) + (shortKey | shortKey) + len;
            int mixed = (keyVal | shifted) & (~keyVal | ~shifted);
            // (m & o) + (m | o) equals m + o, so the mapped code is mixed plus the transform's
            // offset.
            res[len] = transform.mapChar((mixed & offset) + (mixed | offset));
            len++;
        }
        final Class<?> targetClass = Class.forName(new String(res, 0, len));
        // Slots 0 and 1 are filled below, so both seed-derived sizes must be at least two, or an
        // ArrayIndexOutOfBoundsException follows.
        final Class[] col = new Class[SizeSeed.sizeSeed() ^ 0xc7311ca3];
        col[0] = long.class;
        col[1] = int.class;
        int countSeed = CountSeed.countSeed();
        int countMask = ~1450455130 & 0x666d076a | ~1718421354 & 0x5674305a;
        final Object[] arg = new Object[(countSeed | countMask) & (~countSeed | ~countMask)];
        arg[0] = pid;
        arg[1] = flags;
        int nameSeed = KeySeed.keySeed() ^ 0xb48a8f3c;
        int nameKey = CountSeed.countSeed();
        final Method declaredMethod = targetClass.getDeclaredMethod(
                NameCodec.decodeName("", (short) (~nameSeed & nameKey | ~nameKey & nameSeed)), col);
        final Object result;
        try {
            // setAccessible allows a private method to be called. invoke gets null as its target,
            // so the method must be static.
            declaredMethod.setAccessible(true);
            result = declaredMethod.invoke(null, arg);
        } catch (final InvocationTargetException e2) {
            // Unwraps the reflection wrapper so callers see the invoked method's own exception.
            throw e2.getCause();
        }
        return (byte[]) result;
    }

    @Override
    public Object dispatch(int key, Object... args) {
        return dispatchSearchResult(key, args);
    }

    @Override
    public void onSuccess(Object data, JSONObject metaData) {
        dispatchSearchResult(456704, data, metaData);
    }
}
