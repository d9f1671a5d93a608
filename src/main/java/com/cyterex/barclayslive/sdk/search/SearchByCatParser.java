/*
 * Turns a nested JSON search response into a SearchResultsBundle of SearchResult rows. The static
 * block builds a log tag and three key strings when the class loads. parse and parseSearchResults
 * forward to dispatchSearch with fixed seeds. The parsing branch derives each level's key at call
 * time and walks four nested objects. It then reads a results entry that may be an array or a
 * single object, parses it with PublicationParser and maps each publication to a SearchResult. On
 * JSONException it logs at debug level and returns an empty bundle rather than null.
 */
package com.cyterex.barclayslive.sdk.search;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationParser;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.SeedStore;
import app.live.support.HashMixer;
import app.live.support.KeyDecoder;
import app.live.support.MessageDecoder;
import app.live.support.TextDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchByCatParser implements Parser {
    public static String logTag;
    public static final String RESPONSE_KEY;
    public static final String CONTENT_KEY;
    public static final String ITEMS_KEY;

    // Decodes the log tag and the key constants at class load.
    static {
        logTag = "";
        // The tag comes from TrackingRunnable.decrypt with two shorts derived from
        // SeedStore.getCachedInt().
        logTag = TrackingRunnable.decrypt("", (short) (SeedStore.getCachedInt() ^ 0xffffa720), (short) (SeedStore.getCachedInt() ^ 0xffff8425));
        short mask = (short) (HashMixer.seed() ^ 0x21c6);
        short step = (short) (HashMixer.seed() ^ 0x7527);
        int[] codePoints = new int["".length()];
        CharCursor charCursor = new CharCursor("");
        int x = 0;
        while (charCursor.hasNext()) {
            int ch = charCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // For this key the per-character shift is the position times step, XORed with mask.
            codePoints[x] = transform.mapChar(transform.keyOffset(ch) - (x * step ^ mask));
            x++;
        }
        RESPONSE_KEY = new String(codePoints, 0, x);

        // This key is produced by one library call instead of an inline loop.
        CONTENT_KEY = ClippingCommentSaveListener2.decodeString("", (short) (HashMixer.seed() ^ 0x25d));

        short offset = (short) (HashMixer.seed() ^ 0x5657);
        codePoints = new int["".length()];
        charCursor = new CharCursor("");
        x = 0;
        while (charCursor.hasNext()) {
            int ch = charCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // For this key the shift is offset plus the character's position.
            codePoints[x] = transform.mapChar(transform.keyOffset(ch) - (offset + x));
            x++;
        }
        ITEMS_KEY = new String(codePoints, 0, x);
    }

    public SearchResultsBundle parseSearchResults(final JSONObject jsonObject) {
        return (SearchResultsBundle) this.dispatchSearch(342628, jsonObject);
    }

    // Selects the operation from the seed modulo a runtime key.
    private Object dispatchSearch(final int n, final Object... array) {
        SearchResultsBundle bundle;
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                final JSONObject jsonObject = (JSONObject) array[0];
                // The results key is decoded before the try and is used only for the innermost
                // lookup.
                final String resultsKey = TextDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffe1d5),
                        (short) (SeedStore.getCachedInt() ^ 0xffffc7af));
                // Collects the rows; it stays empty when the results entry is absent.
                final ArrayList<SearchResult> list = new ArrayList<SearchResult>();
                try {
                    final short offset = (short) (RandomGenerator.nextInt2() ^ 0x528c);
                    final short step = (short) (RandomGenerator.nextInt2() ^ 0x7feb);
                    int[] codePoints = new int["".length()];
                    CharCursor charCursor = new CharCursor("");
                    int count = 0;
                    while (charCursor.hasNext()) {
                        final int ch = charCursor.nextChar();
                        final CodeTransform transform = CodeTransform.forIndex(ch);
                        final int keyOffset = transform.keyOffset(ch);
                        final short[] table = ShortLookup.table;
                        // The table value is picked with modulo, so it wraps for any key length,
                        // and it is combined with position times step plus offset.
                        codePoints[count] = transform.mapChar(keyOffset - (table[count % table.length] ^ count * step + offset));
                        count++;
                    }
                    final String responseKey = new String(codePoints, 0, count);
                    // Each getJSONObject throws JSONException when a level is missing or is not an
                    // object, which jumps to the catch.
                    final JSONObject response = jsonObject.getJSONObject(responseKey);

                    final short base = (short) (MersenneTwister.nextInt() ^ 0xffffac19);
                    codePoints = new int["".length()];
                    charCursor = new CharCursor("");
                    count = 0;
                    while (charCursor.hasNext()) {
                        final int ch = charCursor.nextChar();
                        final CodeTransform transform = CodeTransform.forIndex(ch);
                        // For this key base plus position is added to each character's key offset.
                        codePoints[count] = transform.mapChar(base + count + transform.keyOffset(ch));
                        count++;
                    }
                    final String bodyKey = new String(codePoints, 0, count);
                    final JSONObject body = response.getJSONObject(bodyKey);

                    final short mask = (short) (MersenneTwister.nextInt() ^ 0xffff9358);
                    codePoints = new int["".length()];
                    charCursor = new CharCursor("");
                    count = 0;
                    while (charCursor.hasNext()) {
                        final int ch = charCursor.nextChar();
                        final CodeTransform transform = CodeTransform.forIndex(ch);
                        // For this key mask XOR position is added to each character's key offset.
                        codePoints[count] = transform.mapChar((mask ^ count) + transform.keyOffset(ch));
                        count++;
                    }
                    final String contentKey = new String(codePoints, 0, count);
                    final JSONObject content = body.getJSONObject(contentKey);

                    final String itemsKey = KeyDecoder.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x406f),
                            (short) (SeedGenerator.getSeedInt() ^ 0x4c41));
                    final JSONObject items = content.getJSONObject(itemsKey);
                    // When the results entry is absent, the list stays empty and a bundle is still
                    // built with a count of zero.
                    if (items.has(resultsKey)) {
                        JSONArray optJSONArray = items.optJSONArray(resultsKey);
                        // A single result may come as an object instead of an array.
                        if (optJSONArray == null) {
                            optJSONArray = new JSONArray();
                            optJSONArray.put(items.getJSONObject(resultsKey));
                        }
                        // Each publication supplies title, id as a string, source name, subtitle,
                        // category, subcategory, summary, thumbnail URL and type name, and two
                        // slots get empty strings. Reading typeName requires publication.type to
                        // be non-null.
                        for (Publication publication : new PublicationParser().parsePublications(optJSONArray)) {
                            list.add(new SearchResult(publication.getTitle(), String.valueOf(publication.id),
                                    publication.getSourceName(), "", publication.subtitle, "", publication.getCategory(),
                                    publication.subCategory, publication.getSummary(), publication.thumbnailUrl, publication.type.typeName));
                        }
                    }
                    // The bundle gets the result list, three new empty lists, 1, 1 and the result
                    // count, so two publications give a count of 2. The break leaves the switch,
                    // so the fallback below runs only after an exception.
                    bundle = new SearchResultsBundle(list, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 1, 1,
                            list.size(), null);
                    break;
                } catch (JSONException ex) {
                    BLog.logDebugWithCause(SearchByCatParser.logTag, MessageDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xffff8ade),
                            (short) (RandomLong.nextInt() ^ 0xfffff0c7)), ex, new Object[0]);
                }
                // Fallback after a logged JSONException: all lists are empty, and the count slot,
                // which holds list.size() on success, is 1.
                bundle = new SearchResultsBundle(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                        1, 1, 1, null);
                break;
            }
            case 676:
                // Branch 676 forwards to parseSearchResults, which enters dispatchSearch again
                // with its own seed.
                bundle = parseSearchResults((JSONObject) array[0]);
                break;
            default:
                return null;
        }
        return bundle;
    }

    @Override
    public Object dispatch(int seed, Object... params) {
        return dispatchSearch(seed, params);
    }

    @Override
    public Object parse(JSONObject jsonObject) {
        // Implements Parser by returning the bundle as a plain Object.
        return dispatchSearch(547677, jsonObject);
    }
}
