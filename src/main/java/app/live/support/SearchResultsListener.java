/*
 * On a successful search, clears any previous result list, stores the returned SearchResultsBundle
 * on the search fragment, and passes the fragment and bundle to SearchFragment's static dispatch.
 * Unmatched action ids go to the base FragmentSuccessListener's dispatch with the reduced id. The
 * class also holds static string helpers. decodeString maps each code point through a
 * CodeTransform using the key and the position, and the three-argument decode and decrypt return
 * the text unchanged.
 */
package app.live.support;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.MultimediaServiceStaticBridge;
import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.util.FragmentSuccessListener;
import com.cyterex.barclayslive.sdk.search.SearchResultsBundle;

import org.json.JSONObject;

/**
 * Go to Search Results fragment.
 */
public class SearchResultsListener extends FragmentSuccessListener {

    /**
     * The fragment whose results this listener replaces; the base class separately keeps the tag
     * and the next fragment.
     */
    public final SearchFragment fragment;
    public static MultimediaServiceStaticBridge multimediaBridge;

    /**
     * Static and mutable, so a change is seen by every instance.
     */
    public static int pageSize = 10;

    /**
     * Sole constructor.
     *
     * @param fragment search fragment.
     * @param tag tag passed to the base listener
     * @param nextFragment fragment passed to the base listener
     */
    public SearchResultsListener(SearchFragment fragment, String tag, Fragment nextFragment) {
        super(tag, nextFragment);
        this.fragment = fragment;
    }

    /**
     * On success, shows the results.
     */
    @Override
    public void handleSuccess(Object searchResultsBundle, JSONObject json) {
        invoke(282520, searchResultsBundle, json);
    }

    @Override
    public Object dispatch(int actionId, Object... params) {
        return invoke(actionId, params);
    }

    public Object invoke(int actionId, Object... params) {
        int reducedId = actionId % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (reducedId) {
        case 3:

            SearchResultsBundle bundle = (SearchResultsBundle) params[0];
            JSONObject json = (JSONObject) params[1];

            // A null list stays null; only an existing list is emptied before the new bundle
            // arrives.
            if (fragment.searchResults != null) {
                fragment.searchResults.clear();
            }

            // The bundle is stored on the fragment first, so the field and the argument passed to
            // dispatch are the same object.
            fragment.resultsBundle = bundle;
            SearchFragment.dispatchStatic(42300, fragment, fragment.resultsBundle);
            return null;
        default:
            return super.dispatch(reducedId, params);
        }
    }

    public static String decodeString(String text, short key) {
        int[] codePoints = new int[text.length()];
        int arrCursor = 0;
        for (CharCursor cursor = new CharCursor(text); cursor.hasNext();) {
            int codePoint = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            // (arrCursor | key) & (~arrCursor | ~key) equals arrCursor XOR key; for example, index
            // 3 with key 5 gives 7 & ~1 = 6, which is 3 ^ 5.
            codePoints[arrCursor] = transform.mapChar(transform.keyOffset(codePoint) - ((arrCursor | key) & (~arrCursor | ~key)));
            ++arrCursor;
        }
        // Only the first arrCursor entries are used, matching the number of code points read.
        return new String(codePoints, 0, arrCursor);
    }

    public static String decode(String text, short key) {
        return decodeString(text, key);
    }

    // Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decode(String text, short key0, short key1) {
        return text;
    }

    public static String decrypt(String text, short key0, short key1) {
        return text;
    }
}
