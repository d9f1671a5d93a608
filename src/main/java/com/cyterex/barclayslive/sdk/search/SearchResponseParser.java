/*
 * Turns JSON search responses into model objects. The result is either a results bundle (results,
 * categorised items, filters, filter sections, three counts and a text) or a list of suggestion
 * bundles grouped by suggestion type. All parsing runs through the static parseResponse
 * dispatcher, which picks a branch from an integer code reduced modulo a value computed at
 * runtime. The two nested Parser classes forward to it with fixed codes. No JSON key or log text
 * is written literally: each is rebuilt when needed, by a support decoder or by an inline loop
 * that shifts each character by an amount derived from runtime seeds and its position. Keys are
 * decoded again on every use, including inside per-item loops, and are not cached.
 */
package com.cyterex.barclayslive.sdk.search;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

import app.live.support.AnalystResultListener;
import app.live.support.AuthHeaderInterceptor;
import app.live.support.ByteKey;
import app.live.support.CharCursor;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.DeleteClippingsListener;
import app.live.support.EventsErrorListener3;
import support.FieldCodec;
import app.live.support.HashMixer;
import support.KeyCodec;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;
import app.live.support.StringCodec;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.TextCodec;
import app.live.support.TrackingRunnable;
import support.ValueCodec;
import support.ViewUtilsICS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no instance state. The only shared state is the three static strings set during class
 * initialization, which completes before any parsing method below can execute.
 */
public class SearchResponseParser {

    /**
     * Public and not final, so any code can replace it. Both JSONException handlers read it at the
     * moment they log, so a replacement affects later log lines. The static block overwrites the
     * initial literal during class initialization.
     */
    public static String logTag = "";

    /**
     * Set once in the static block by TextCodec, using two shorts that each come from a fresh
     * SeedStore.getCachedInt call.
     */
    public static final String decodedValue;
    /**
     * Assembled in the static block by the per-character loop, using one seed taken from
     * RandomGenerator.nextInt2.
     */
    public static final String decodedKey;

    static {
        // Each runtime int is XORed with a constant and cast to short, which keeps only the low 16
        // bits as a signed value. For example, if getCachedInt returned 0x00001234, the XOR with
        // 0xffffa635 gives 0xffffb401, and the cast yields 0xb401, which is -19455.
        logTag = SearchResultsListener.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffa635));
        decodedValue = TextCodec.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffb5da), (short) (SeedStore.getCachedInt() ^ 0xffff84b0));
        // keys are decoded character by character at runtime
        short seed = (short) (RandomGenerator.nextInt2() ^ 0x2e76);
        // The buffer has one int slot per char of the source text. count records how many slots
        // the loop fills, and only that prefix is turned into the string afterwards.
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            // The transform is chosen per character from that character's own code. keyOffset
            // moves the code into the transform's offset space, the position-dependent shift is
            // subtracted, and mapChar maps the result back. With a seed of 5, the character at
            // position 3 is shifted down by 5 + 5 + 3 = 13.
            chars[count] = transform.mapChar(transform.keyOffset(codePoint) - (seed + seed + count));
            count++;
        }
        // This String constructor reads the ints as Unicode code points. A mapped value outside
        // the valid range throws IllegalArgumentException here, which during static initialization
        // surfaces as ExceptionInInitializerError.
        decodedKey = new String(chars, 0, count);
    }

    // the operation code is reduced modulo a runtime value before it selects a branch
    public static Object parseResponse(int i, Object... args) {
        // Java's remainder takes the sign of i, so a negative code yields zero or a negative value
        // and falls through to default. A runtime divisor of zero throws ArithmeticException
        // instead. Which case a positive code reaches depends on the value MersenneTwister.nextInt
        // returns at that moment.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                // Re-enters this same dispatcher with a different code and passes the JSON object
                // on unchanged. The cast accepts null, but a non-null result of another type would
                // raise ClassCastException.
                return (SearchResultsBundle) parseResponse(132247, (JSONObject) args[0]);
            // Builds suggestion bundles from an array of objects. Their property names identify
            // suggestion types, and their values are arrays of suggestion objects.
            case 2: {
                // Read outside the try block, so a missing argument or a non-JSONObject argument
                // raises an unchecked exception to the caller and is not logged.
                JSONObject json = (JSONObject) args[0];
                // Created before the try block so the JSONException handler can return the bundles
                // completed before a failure. The caller then gets partial results instead of
                // null.
                List<SearchSuggestionsBundle> arrayList = new ArrayList<>();
                short seed = (short) (MersenneTwister.nextInt() ^ 0xfffffa4d);
                // seed and step come from two separate nextInt calls, so the decoded key depends
                // on both returned values. The same variables are reused for every later key in
                // this branch.
                short step = (short) (MersenneTwister.nextInt() ^ 0xffff82bd);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                    int keyOffset = transform.keyOffset(codePoint);
                    short[] table = ShortLookup.table;
                    // ShortLookup.table is indexed cyclically by position, so with a four-entry
                    // table, position 5 reads entry 1. The shift is that entry XORed with count *
                    // step + seed.
                    chars[count] = transform.mapChar(keyOffset - (table[count % table.length] ^ ((count * step) + seed)));
                    count++;
                }
                try {
                    // getJSONArray throws JSONException if the key is missing or holds something
                    // other than an array. Control then goes to the handler, which returns the
                    // still-empty list.
                    JSONArray jsonArray = json.getJSONArray(new String(chars, 0, count));
                    for (int index = 0; index < jsonArray.length(); index++) {
                        // One element may carry several type keys. Bundles are added in the
                        // iteration order of JSONObject.keys(), which need not match the order in
                        // the response text.
                        Iterator<String> keys = jsonArray.getJSONObject(index).keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // SuggestionType.dispatch maps a property name to a type through its
                            // own code-based dispatcher. A null result marks an unrecognised name,
                            // whose value is skipped without being read.
                            SearchSuggestion.SuggestionType suggestionType = (SearchSuggestion.SuggestionType) SearchSuggestion.SuggestionType.dispatch(114212, key);
                            if (suggestionType != null) {
                                // The value is cast directly, so it must already be a JSONArray.
                                // Any other JSON type raises ClassCastException, which the
                                // JSONException handler does not catch.
                                JSONArray suggestions = (JSONArray) jsonArray.getJSONObject(index).get(key);
                                // Empty arrays produce no bundle, so every returned bundle holds
                                // at least one suggestion.
                                if (suggestions.length() > 0) {
                                    List<SearchSuggestion> suggestionList = new ArrayList<>();
                                    for (int j = 0; j < suggestions.length(); j++) {
                                        JSONObject suggestion = suggestions.getJSONObject(j);
                                        // The per-field keys are rebuilt for each suggestion,
                                        // reusing the variables from the array-key decode, which
                                        // has already been consumed by this point.
                                        seed = (short) (SeedStore.getCachedInt() ^ 0xffffa988);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        count = 0;
                                        while (cursor.hasNext()) {
                                            int codePoint = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                                            // Here the shift is added, not subtracted: seed +
                                            // count. With a seed of 10, the third character (count
                                            // 2) moves up by 12.
                                            chars[count] = transform.mapChar(seed + count + transform.keyOffset(codePoint));
                                            count++;
                                        }
                                        // optString returns an empty string for a missing key, so
                                        // an absent field leaves that part of the suggestion blank
                                        // and does not abort the parse. The same holds for the
                                        // other four fields.
                                        String label = suggestion.optString(new String(chars, 0, count));

                                        seed = (short) (SeedStore.getCachedInt() ^ 0xffffc2bc);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        count = 0;
                                        while (cursor.hasNext()) {
                                            int codePoint = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                                            // The shift is the seed XORed with the position. With
                                            // a seed of 8, position 3 gives 8 ^ 3 = 11.
                                            chars[count] = transform.mapChar((seed ^ count) + transform.keyOffset(codePoint));
                                            count++;
                                        }
                                        String detail = suggestion.optString(new String(chars, 0, count));

                                        seed = (short) (SeedGenerator.getSeedInt() ^ 0x2d18);
                                        // step is overwritten here. Its earlier value was only
                                        // needed for the array key decoded before the loop.
                                        step = (short) (SeedGenerator.getSeedInt() ^ 0x5aa);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        count = 0;
                                        while (cursor.hasNext()) {
                                            int codePoint = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                                            // Subtracts seed + count and then adds step. With seed
                                            // 4, step 9 and position 1, the net shift is +4.
                                            chars[count] = transform.mapChar(transform.keyOffset(codePoint) - (seed + count) + step);
                                            count++;
                                        }
                                        String value = suggestion.optString(new String(chars, 0, count));

                                        seed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffee05);
                                        step = (short) (RandomGenerator2.initSeedInt() ^ 0xffff8d80);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        count = 0;
                                        while (cursor.hasNext()) {
                                            int codePoint = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                                            // The position is multiplied by step before the XOR
                                            // with seed. With step 3, seed 16 and position 2, the
                                            // shift is 6 ^ 16 = 22.
                                            chars[count] = transform.mapChar(((count * step) ^ seed) + transform.keyOffset(codePoint));
                                            count++;
                                        }
                                        String extra = suggestion.optString(new String(chars, 0, count));

                                        String reference = suggestion.optString(ByteKey.decodeText("", (short) (SeedGenerator.getSeedInt() ^ 0x2038)));
                                        // The five strings are passed in the order their keys were
                                        // decoded, together with the type that selected this
                                        // array.
                                        suggestionList.add(new SearchSuggestion(suggestionType, label, detail, value, extra, reference));
                                    }
                                    // One bundle is added per recognised key per array element. If
                                    // two elements both carry the same type, that type appears in
                                    // two bundles.
                                    arrayList.add(new SearchSuggestionsBundle(suggestionType, suggestionList));
                                }
                            }
                        }
                    }
                    // Returned through the raw List type because the dispatcher's return type is
                    // Object.
                    return (List) arrayList;
                } catch (JSONException e) {
                    // Logs the failure with its cause and returns the bundles finished so far.
                    // Suggestions already read for the bundle being built when the exception hit
                    // are dropped.
                    BLog.logDebugWithCause(logTag, StringCodec.decode("", (short) (HashMixer.seed() ^ 0x4c08)), e);
                    return (List) arrayList;
                }
            }
            // Builds the full results bundle: main results, up to three categories, filter items,
            // filter sections, and the meta numbers and text. A JSONException anywhere in the
            // branch discards all partial work and returns null.
            case 5: {
                JSONObject json = (JSONObject) args[0];
                String sectionKey = ClippingsLoader.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x4b8b));
                String metaKey = SubscriptionNavigationListener.decodeLabel("", (short) (SeedGenerator.getSeedInt() ^ 0x3329));
                // These three keys are decoded before the try block, so a failure inside the
                // decoders is not caught by the JSONException handler below.
                String rootKey = AuthHeaderInterceptor.decrypt("", (short) (HashMixer.seed() ^ 0x739f), (short) (HashMixer.seed() ^ 0x34a0));
                try {
                    // The root object is required. If it is missing, getJSONObject throws and the
                    // branch logs and returns null.
                    JSONObject root = json.getJSONObject(rootKey);
                    // A root without the section object returns null silently, with no log entry.
                    // The malformed-response path also returns null but logs first.
                    if (!root.has(sectionKey)) {
                        return null;
                    }
                    JSONObject section = root.getJSONObject(sectionKey);
                    String decrypt = TrackingRunnable.decrypt("", (short) (RandomGenerator.nextInt2() ^ 0x39d7), (short) (RandomGenerator.nextInt2() ^ 0x5752));
                    // content is the object from which the result array, filter array, section
                    // array and meta object are read later. The category objects are read from
                    // root instead.
                    JSONObject content = section.getJSONObject(decrypt);
                    short seed = (short) (RandomLong.nextInt() ^ 0xffffac42);
                    short step = (short) (RandomLong.nextInt() ^ 0xffff8025);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        chars[count] = transform.mapChar(transform.keyOffset(codePoint) - ((count * step) ^ seed));
                        count++;
                    }
                    JSONArray resultArray = content.getJSONArray(new String(chars, 0, count));
                    List<SearchResult> searchResults = new ArrayList<>();

                    //loop for the main item
                    for (int index = 0; index < resultArray.length(); index++) {
                        JSONObject item = resultArray.getJSONObject(index);
                        // Optional field: optString gives an empty string when it is absent.
                        String brandingCategory = item.optString(FieldCodec.decode("", (short) (RandomLong.nextInt() ^ 0xffffc2f5)));

                        seed = (short) (RandomLong.nextInt() ^ 0xfffffe2a);
                        chars = new int["".length()];
                        cursor = new CharCursor("");
                        count = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            chars[count] = transform.mapChar(transform.keyOffset(codePoint) - (seed + count));
                            count++;
                        }
                        // primaryText and secondaryText use getString. An item missing either one
                        // makes the whole response parse return null; the item is not simply
                        // skipped.
                        String primaryText = item.getString(new String(chars, 0, count));
                        String secondaryText = item.getString(ViewUtilsICS.decodeTitle("", (short) (SeedStore.getCachedInt() ^ 0xffffed0b), (short) (SeedStore.getCachedInt() ^ 0xffffe2d6)));
                        String optionalText = item.optString(SettingsToggleListener.transformText("", (short) (SeedStore.getCachedInt() ^ 0xffff9cde), (short) (SeedStore.getCachedInt() ^ 0xffffa00d)));
                        List<Publication.Multimedia> multimedia = new ArrayList<>();

                        String entriesKey = DeleteClippingsListener.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x70e6));
                        boolean hasEntries = item.has(entriesKey);
                        String sideText = "";
                        String firstEntry;
                        // firstEntry is empty when the array key is absent or the array has no
                        // elements. Otherwise only element 0 is used and any later elements are
                        // ignored.
                        if (!hasEntries || item.getJSONArray(entriesKey).length() <= 0) {
                            firstEntry = "";
                        } else {
                            String rawEntry = item.getJSONArray(entriesKey).getString(0);
                            seed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffc16c);
                            chars = new int["".length()];
                            cursor = new CharCursor("");
                            count = 0;
                            while (cursor.hasNext()) {
                                int codePoint = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(codePoint);
                                chars[count] = transform.mapChar((seed ^ count) + transform.keyOffset(codePoint));
                                count++;
                            }
                            // replaceAll treats the decoded text as a regular expression, so its
                            // metacharacters are interpreted, not matched literally. The second
                            // pattern is applied to the output of the first.
                            String strippedEntry = rawEntry.replaceAll(new String(chars, 0, count), "");
                            firstEntry = strippedEntry.replaceAll(EventsErrorListener3.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x792), (short) (SeedGenerator.getSeedInt() ^ 0x5041)), "");
                        }

                        seed = (short) (MersenneTwister.nextInt() ^ 0xffffc449);
                        step = (short) (MersenneTwister.nextInt() ^ 0xffff8269);
                        chars = new int["".length()];
                        cursor = new CharCursor("");
                        count = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            chars[count] = transform.mapChar(((count * step) ^ seed) + transform.keyOffset(codePoint));
                            count++;
                        }
                        String extraKey = new String(chars, 0, count);
                        // The has-then-getString pattern makes this field optional with an
                        // empty-string default. The next three fields follow the same rule.
                        String extraText = item.has(extraKey) ? item.getString(extraKey) : "";

                        seed = (short) (RandomGenerator2.initSeedInt() ^ 0xffff85b9);
                        chars = new int["".length()];
                        cursor = new CharCursor("");
                        count = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            int keyOffset = transform.keyOffset(codePoint);
                            short[] table = ShortLookup.table;
                            chars[count] = transform.mapChar(keyOffset - (table[count % table.length] ^ (seed + count)));
                            count++;
                        }
                        String auxKey = new String(chars, 0, count);
                        String auxText = item.has(auxKey) ? item.getString(auxKey) : "";

                        String labelKey = StringCodec.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffc7aa));
                        String labelText = item.has(labelKey) ? item.getString(labelKey) : "";

                        String leadKey = SearchResultsListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffff8b8f));
                        String leadText = item.has(leadKey) ? item.getString(leadKey) : "";

                        seed = (short) (HashMixer.seed() ^ 0x1fca);
                        step = (short) (HashMixer.seed() ^ 0x5651);
                        chars = new int["".length()];
                        cursor = new CharCursor("");
                        count = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            chars[count] = transform.mapChar(seed + count + transform.keyOffset(codePoint) - step);
                            count++;
                        }
                        String sideKey = new String(chars, 0, count);
                        // When this key is absent, sideText keeps the empty default assigned
                        // before the entries check.
                        if (item.has(sideKey)) {
                            sideText = item.getString(sideKey);
                        }

                        String multimediaKey = KeyCodec.decode("", (short) (HashMixer.seed() ^ 0x1707));
                        if (item.has(multimediaKey)) {
                            // optJSONArray returns null when the value is not an array, so a
                            // non-array multimedia value is ignored and does not fail the parse.
                            JSONArray multimediaArray = item.optJSONArray(multimediaKey);
                            if (multimediaArray != null) {
                                for (int j = 0; j < multimediaArray.length(); j++) {
                                    JSONObject media = multimediaArray.getJSONObject(j);
                                    // Both media fields are read with getString, so a media object
                                    // missing either one fails the whole response.
                                    String typeName = media.getString(ClippingsLoader.decodeString("", (short) (HashMixer.seed() ^ 0x7d0c)));
                                    String mediaValue = media.getString(SubscriptionNavigationListener.decodeLabel("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff872a)));
                                    // PublicationType.dispatch resolves the type name. An
                                    // unrecognised name gives null, and that media entry is
                                    // dropped while the rest of the item continues.
                                    PublicationType type = (PublicationType) PublicationType.dispatch(162304, typeName);
                                    if (type != null) {
                                        multimedia.add(new Publication.Multimedia(mediaValue, type));
                                    }
                                }
                            }
                        }

                        // Default result, kept when neither the flag branch nor the link and
                        // alternate branches below replace it. Its last argument is null and its
                        // fourth argument is an empty string.
                        SearchResult result = new SearchResult(leadText, extraText, sideText, "", primaryText, firstEntry, labelText, secondaryText, auxText, optionalText, null);
                        String flagKey = AuthHeaderInterceptor.decrypt("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffbf9b), (short) (RandomGenerator2.initSeedInt() ^ 0xffffeba5));
                        boolean matched = false;
                        // Replacement order: a matching flag wins. Otherwise a link key applies,
                        // then an alternate key; if none applies, the default above stays.
                        if (item.has(flagKey)) {
                            String flag = item.getString(flagKey);
                            seed = (short) (RandomSeeds.nextSeed() ^ 0xffffe570);
                            step = (short) (RandomSeeds.nextSeed() ^ 0xffffd38b);
                            chars = new int["".length()];
                            cursor = new CharCursor("");
                            count = 0;
                            while (cursor.hasNext()) {
                                int codePoint = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(codePoint);
                                chars[count] = transform.mapChar(transform.keyOffset(codePoint) - (seed + count) - step);
                                count++;
                            }
                            // The comparison ignores case, so values differing only in letter case
                            // both match. On a match, the last constructor argument becomes the
                            // decoded fixedValue instead of null.
                            if (flag.equalsIgnoreCase(new String(chars, 0, count))) {
                                seed = (short) (SeedStore.getCachedInt() ^ 0xffffca3a);
                                step = (short) (SeedStore.getCachedInt() ^ 0xffffa6db);
                                chars = new int["".length()];
                                cursor = new CharCursor("");
                                count = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                                    chars[count] = transform.mapChar(transform.keyOffset(codePoint) - ((count * step) ^ seed));
                                    count++;
                                }
                                String fixedValue = new String(chars, 0, count);
                                result = new SearchResult(leadText, extraText, sideText, "", primaryText, firstEntry, labelText, secondaryText, auxText, optionalText, fixedValue);
                                matched = true;
                            }
                        }
                        // Runs only when the flag was absent or did not match.
                        if (!matched) {
                            seed = (short) (SeedGenerator.getSeedInt() ^ 0x7409);
                            chars = new int["".length()];
                            cursor = new CharCursor("");
                            count = 0;
                            while (cursor.hasNext()) {
                                int codePoint = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(codePoint);
                                int keyOffset = transform.keyOffset(codePoint);
                                short[] table = ShortLookup.table;
                                chars[count] = transform.mapChar((table[count % table.length] ^ (seed + seed + count)) + keyOffset);
                                count++;
                            }
                            String linkKey = new String(chars, 0, count);
                            boolean hasLink = item.has(linkKey);
                            String altKey = ValueCodec.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x4080));
                            // With a link present, the twelve-argument constructor is used with
                            // false as its last argument. The alternate field then becomes
                            // required: getString throws if it is missing, failing the whole
                            // parse.
                            if (hasLink) {
                                String altText = item.getString(altKey);
                                String linkText = item.getString(linkKey);
                                result = new SearchResult(leadText, extraText, sideText, primaryText, firstEntry, labelText, secondaryText, auxText, altText, optionalText, linkText, false);
                            } else if (item.has(altKey)) {
                                String altText = item.getString(altKey);
                                result = new SearchResult(leadText, extraText, sideText, "", primaryText, firstEntry, labelText, secondaryText, auxText, optionalText, altText);
                            }
                        }
                        // Assigned after the constructor choice, so every path gets the media list
                        // and branding category, including the default result.
                        result.multimedia = multimedia;
                        result.brandingCategory = brandingCategory;
                        searchResults.add(result);
                    }

                    List<SearchResultCategory> list = new ArrayList<>();
                    seed = (short) (MersenneTwister.nextInt() ^ 0xffffa8cd);
                    step = (short) (MersenneTwister.nextInt() ^ 0xfffff089);
                    chars = new int["".length()];
                    cursor = new CharCursor("");
                    count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        int keyOffset = transform.keyOffset(codePoint);
                        short[] table = ShortLookup.table;
                        chars[count] = transform.mapChar((table[count % table.length] ^ (seed + seed + count * step)) + keyOffset);
                        count++;
                    }
                    String categoryKey = new String(chars, 0, count);
                    // Category presence is checked on root, not on content.
                    boolean has = root.has(categoryKey);

                    // These field keys are decoded once per response and shared by the plain,
                    // annotated and compact category passes below.
                    String displayDate = SettingsToggleListener.transformText("", (short) (RandomGenerator.nextInt2() ^ 0x6b0a), (short) (RandomGenerator.nextInt2() ^ 0x4d3f));
                    String introduction = DeleteClippingsListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff85bb));
                    String cachedTimestamp = AnalystResultListener.decodeText("",
                            (short) (SeedGenerator.getSeedInt() ^ 0x59ac));
                    String searchTopicKey = EventsErrorListener3.decodeString("",
                            (short) (RandomGenerator2.initSeedInt() ^ 0xffff9580),
                            (short) (RandomGenerator2.initSeedInt() ^ 0xffffa3b4));
                    seed = (short) (MersenneTwister.nextInt() ^ 0xffffbe25);
                    step = (short) (MersenneTwister.nextInt() ^ 0xffffb954);
                    chars = new int["".length()];
                    cursor = new CharCursor("");
                    count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        chars[count] = transform.mapChar(((count * step) ^ seed) + transform.keyOffset(codePoint));
                        count++;
                    }
                    String searchResultKey = new String(chars, 0, count);

                    seed = (short) (MersenneTwister.nextInt() ^ 0xffff9021);
                    chars = new int["".length()];
                    cursor = new CharCursor("");
                    count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        int keyOffset = transform.keyOffset(codePoint);
                        short[] table = ShortLookup.table;
                        chars[count] = transform.mapChar(keyOffset - (table[count % table.length] ^ (seed + count)));
                        count++;
                    }
                    String searchResultCategoryItemIri = new String(chars, 0, count);

                    // Only the top-level category object is checked with has. Once it exists, the
                    // nested object and array under it are required, and a missing level throws
                    // and returns null for the whole response.
                    if (has) {
                        JSONArray itemArray = root.getJSONObject(categoryKey).getJSONObject(searchResultKey).getJSONArray(searchTopicKey);
                        // A category is added only when its array has items, so an empty array
                        // contributes nothing.
                        if (itemArray.length() > 0) {
                            List<SearchResultCategoryItem> items = new ArrayList<>();
                            for (int j = 0; j < itemArray.length(); j++) {
                                String iri = itemArray.getJSONObject(j).has(searchResultCategoryItemIri) ? itemArray.getJSONObject(j).getString(searchResultCategoryItemIri) : "";
                                String introductionText = itemArray.getJSONObject(j).getString(introduction);
                                String displayDateText = itemArray.getJSONObject(j).getString(displayDate);
                                // Plain items carry an empty note. The reference field is optional
                                // and defaults to an empty string.
                                items.add(new SearchResultCategoryItem(introductionText, "", displayDateText, iri));
                            }
                            // The category title is read with getString from the category object
                            // itself, so it is required whenever the category has items.
                            list.add(new SearchResultCategory(SearchResultCategory.SearchResultCategoryType.PLAIN, root.getJSONObject(categoryKey).getString(cachedTimestamp), items));
                        }
                    }

                    seed = (short) (RandomGenerator.nextInt2() ^ 0x2685);
                    chars = new int["".length()];
                    cursor = new CharCursor("");
                    count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        chars[count] = transform.mapChar(seed + seed + count + transform.keyOffset(codePoint));
                        count++;
                    }
                    String annotatedKey = new String(chars, 0, count);
                    // Categories are appended in a fixed order: plain, then annotated, then
                    // compact. Each is added only when present with at least one item.
                    if (root.has(annotatedKey)) {
                        JSONArray itemArray = root.getJSONObject(annotatedKey).getJSONObject(searchResultKey).getJSONArray(searchTopicKey);
                        if (itemArray.length() > 0) {
                            List<SearchResultCategoryItem> items = new ArrayList<>();
                            for (int j = 0; j < itemArray.length(); j++) {
                                String iri = itemArray.getJSONObject(j).has(searchResultCategoryItemIri) ? itemArray.getJSONObject(j).getString(searchResultCategoryItemIri) : "";
                                JSONObject entry = itemArray.getJSONObject(j);
                                String noteKey = SearchResultsListener.decodeString("", (short) (HashMixer.seed() ^ 0xe9f));
                                // Unlike the compact note, the annotated note is optional and
                                // defaults to an empty string.
                                String note = entry.has(noteKey) ? itemArray.getJSONObject(j).getString(noteKey) : "";
                                String introductionText = itemArray.getJSONObject(j).getString(introduction);
                                String displayDateText = itemArray.getJSONObject(j).getString(displayDate);
                                items.add(new SearchResultCategoryItem(introductionText, note, displayDateText, iri));
                            }
                            list.add(new SearchResultCategory(SearchResultCategory.SearchResultCategoryType.ANNOTATED, root.getJSONObject(annotatedKey).getString(cachedTimestamp), items));
                        }
                    }

                    seed = (short) (RandomSeeds.nextSeed() ^ 0xffffac51);
                    step = (short) (RandomSeeds.nextSeed() ^ 0xffffdb7a);
                    chars = new int["".length()];
                    cursor = new CharCursor("");
                    count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        chars[count] = transform.mapChar(seed + count + transform.keyOffset(codePoint) - step);
                        count++;
                    }
                    String compactKey = new String(chars, 0, count);
                    if (root.has(compactKey)) {
                        JSONArray itemArray = root.getJSONObject(compactKey).getJSONObject(searchResultKey).getJSONArray(searchTopicKey);
                        if (itemArray.length() > 0) {
                            List<SearchResultCategoryItem> items = new ArrayList<>();
                            for (int j = 0; j < itemArray.length(); j++) {
                                String introductionText = itemArray.getJSONObject(j).getString(introduction);
                                JSONObject entry = itemArray.getJSONObject(j);
                                // The compact note is required. Compact items use the
                                // three-argument constructor, which takes no reference field.
                                String note = entry.getString(KeyCodec.decode("", (short) (MersenneTwister.nextInt() ^ 0xfffffb6e)));
                                String displayDateText = itemArray.getJSONObject(j).getString(displayDate);
                                items.add(new SearchResultCategoryItem(introductionText, note, displayDateText));
                            }
                            list.add(new SearchResultCategory(SearchResultCategory.SearchResultCategoryType.COMPACT, root.getJSONObject(compactKey).getString(cachedTimestamp), items));
                        }
                    }

                    List<FilterItem> filterItems = new ArrayList<>();
                    seed = (short) (HashMixer.seed() ^ 0x4321);
                    chars = new int["".length()];
                    cursor = new CharCursor("");
                    count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        chars[count] = transform.mapChar(transform.keyOffset(codePoint) - (seed + seed + seed + count));
                        count++;
                    }
                    // The filter array is required. Each element must have both its name and value
                    // strings, or the response parse returns null.
                    JSONArray filterArray = content.getJSONArray(new String(chars, 0, count));
                    for (int j = 0; j < filterArray.length(); j++) {
                        JSONObject filter = filterArray.getJSONObject(j);
                        seed = (short) (RandomSeeds.nextSeed() ^ 0xfffff392);
                        chars = new int["".length()];
                        cursor = new CharCursor("");
                        count = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            chars[count] = transform.mapChar(seed + seed + seed + count + transform.keyOffset(codePoint));
                            count++;
                        }
                        String filterName = filter.getString(new String(chars, 0, count));
                        String filterValue = filterArray.getJSONObject(j).getString(AuthHeaderInterceptor.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x3504), (short) (SeedGenerator.getSeedInt() ^ 0x12e7)));
                        filterItems.add(new FilterItem(filterName, filterValue));
                    }

                    List<FilterSection> searchFilterCategoryList = new ArrayList<>();
                    seed = (short) (RandomSeeds.nextSeed() ^ 0xffffd74d);
                    step = (short) (RandomSeeds.nextSeed() ^ 0xffff8fa9);
                    chars = new int["".length()];
                    cursor = new CharCursor("");
                    count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        chars[count] = transform.mapChar(transform.keyOffset(codePoint) - (seed + count) - step);
                        count++;
                    }
                    JSONArray sectionArray = content.getJSONArray(new String(chars, 0, count));
                    // only the first section is flagged
                    boolean sectionAdded = false;
                    for (int j = 0; j < sectionArray.length(); j++) {
                        JSONObject jsonObj = sectionArray.getJSONObject(j);
                        JSONArray nodeNames = jsonObj.names();
                        // names() returns null for an object with no properties, and the loop
                        // condition checks for that before reading length. Empty objects therefore
                        // add no sections.
                        for (int nodeKey = 0; nodeNames != null && nodeKey < nodeNames.length(); nodeKey++) {
                            String nodeName = (String) nodeNames.get(nodeKey);
                            // Each property name becomes a section title, and its value must be an
                            // array of option objects.
                            JSONArray nodes = jsonObj.getJSONArray(nodeName);
                            List<FilterItem> options = new ArrayList<>();
                            for (int k = 0; k < nodes.length(); k++) {
                                JSONObject mainObj = nodes.getJSONObject(k);
                                seed = (short) (RandomGenerator.nextInt2() ^ 0x30be);
                                step = (short) (RandomGenerator.nextInt2() ^ 0x319b);
                                chars = new int["".length()];
                                cursor = new CharCursor("");
                                count = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                                    chars[count] = transform.mapChar(transform.keyOffset(codePoint) - ((count * step) ^ seed));
                                    count++;
                                }
                                String optionName = mainObj.getString(new String(chars, 0, count));
                                seed = (short) (SeedGenerator.getSeedInt() ^ 0x50e9);
                                chars = new int["".length()];
                                cursor = new CharCursor("");
                                count = 0;
                                while (cursor.hasNext()) {
                                    int codePoint = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(codePoint);
                                    int keyOffset = transform.keyOffset(codePoint);
                                    short[] table = ShortLookup.table;
                                    chars[count] = transform.mapChar((table[count % table.length] ^ (seed + seed + count)) + keyOffset);
                                    count++;
                                }
                                // Both option fields are required strings. The display name and
                                // code are paired into a FilterItem, the same type used for the
                                // flat filter list.
                                String code = mainObj.getString(new String(chars, 0, count));
                                options.add(new FilterItem(optionName, code));
                            }
                            // The flag is true only for the first section built across all
                            // objects. With two objects holding two and one properties, the three
                            // sections get true, false, false.
                            searchFilterCategoryList.add(new FilterSection(nodeName, options, !sectionAdded));
                            sectionAdded = true;
                        }
                    }

                    // meta is required. It is fetched again before each later read, and each fetch
                    // returns the same nested object.
                    JSONObject meta = content.getJSONObject(metaKey);
                    seed = (short) (RandomLong.nextInt() ^ 0xffffa83b);
                    chars = new int["".length()];
                    cursor = new CharCursor("");
                    count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        chars[count] = transform.mapChar(transform.keyOffset(codePoint) - (seed + count));
                        count++;
                    }
                    // The three counts use getInt and are required. The text below uses optString
                    // and defaults to empty.
                    int firstNumber = meta.getInt(new String(chars, 0, count));
                    meta = content.getJSONObject(metaKey);
                    int secondNumber = meta.getInt(ViewUtilsICS.decodeTitle("",
                            (short) (MersenneTwister.nextInt() ^ 0xffff80ca),
                            (short) (MersenneTwister.nextInt() ^ 0xffffb0db)));
                    meta = content.getJSONObject(metaKey);
                    int thirdNumber = meta.getInt(SettingsToggleListener.transformText("",
                            (short) (RandomLong.nextInt() ^ 0xffff831e),
                            (short) (RandomLong.nextInt() ^ 0xffffaef3)));
                    meta = content.getJSONObject(metaKey);
                    String metaText = meta.optString(DeleteClippingsListener.decodeString("",
                            (short) (RandomSeeds.nextSeed() ^ 0xffff9bb6)));
                    // The constructor receives the filter sections before the flat filter items,
                    // although the filter items were parsed first.
                    return new SearchResultsBundle(searchResults, list, searchFilterCategoryList, filterItems, firstNumber, secondNumber, thirdNumber, metaText);
                } catch (JSONException e) {
                    String tag = SearchResponseParser.logTag;
                    Object[] noArgs = new Object[0];
                    BLog.logDebugWithCause(tag,
                            AnalystResultListener.decodeText("",
                            (short) (HashMixer.seed() ^ 0x59d)), e, noArgs);
                    return null;
                }
            }
            default:
                return null;
        }
    }

    /**
     * Parser adapter for full search results. Both entry points go through parseResults, which
     * applies a second modulo check before calling the shared dispatcher.
     */
    public static class SearchResultsParser implements Parser {
        private Object parseResults(int i, Object... args) {
            // Uses the same runtime divisor as the outer dispatcher. Only a code whose remainder
            // is 676 does any work; every other code returns null.
            switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 676:
                    // Forwards the JSON object with a fixed code and casts the result to
                    // SearchResultsBundle. A null from the dispatcher passes through unchanged.
                    return (SearchResultsBundle) SearchResponseParser.parseResponse(342628, (JSONObject) args[0]);
                default:
                    return null;
            }
        }

        /**
         * Passes the caller's code straight through, so the caller controls which branch is taken.
         */
        @Override
        public Object dispatch(int i, Object... args) {
            return parseResults(i, args);
        }

        /**
         * Supplies a fixed code, so the result is null unless that code reduces to 676 under the
         * runtime divisor.
         */
        @Override
        public Object parse(JSONObject json) {
            return parseResults(120896, json);
        }
    }

    /**
     * Same shape as the results adapter, but forwards to the suggestion-list branch of the shared
     * dispatcher.
     */
    public static class SearchSuggestionParser implements Parser {
        private Object parseSuggestions(int i, Object... args) {
            // Only a remainder of 676 forwards the call. Any other code, including a negative one,
            // returns null.
            switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 676:
                    // The cast to raw List accepts null, which the outer dispatcher returns when
                    // its own reduced code matches no case.
                    return (List) SearchResponseParser.parseResponse(30057, (JSONObject) args[0]);
                default:
                    return null;
            }
        }

        /**
         * Forwards the caller's code unchanged, unlike parse, which fixes it.
         */
        @Override
        public Object dispatch(int i, Object... args) {
            return parseSuggestions(i, args);
        }

        /**
         * The result depends on the fixed code reducing to 676. Otherwise the caller receives null
         * instead of a list.
         */
        @Override
        public Object parse(JSONObject json) {
            return parseSuggestions(66797, json);
        }
    }
}
