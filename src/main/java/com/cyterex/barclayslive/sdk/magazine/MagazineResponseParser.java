/*
 * Parses one JSON response into the typed pieces a magazine screen shows: chart batches, a
 * multi-part block of analysts, items, sections and publications, a filter tree, featured and page
 * publication lists, and single Publication objects. Two switch methods hold the parsing branches
 * and pick a branch from an integer selector. The static parseResponse reads top-level blocks and
 * takes the parser instance in args[0] and the JSON in args[1]. The private parseSection reads
 * nested pieces with the JSON in args[0]. The nested MagazineParser is the Parser entry point: it
 * runs five top-level parses on the same JSON and packs the results into a MagazineResult. Each
 * JSON key is produced at run time rather than written as a literal, and the branches catch
 * JSONException and log it, so callers must expect null parts.
 */
package com.cyterex.barclayslive.sdk.magazine;

import android.text.TextUtils;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.analyst.PublicationDTO;
import com.cyterex.barclayslive.sdk.charts.ChartBatch;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationParser;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.barclayslive.sdk.watch.SubscriptionItem;
import com.cyterex.barclayslive.sdk.watch.TileCriteria;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.AnalystResultListener;
import app.live.support.SearchResultsListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.SettingsToggleListener;
import app.live.support.DeleteClippingsListener;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.TermsDialogClickListener;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.TextCodec;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.AuthHeaderInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields. An instance is only needed so the static top-level branches can reach
 * the private helper methods through the parser passed in args[0].
 */
public class MagazineResponseParser {

    /**
     * Computed once when the class initializes and shared by every log call here, including those
     * made from the nested MagazineParser. Each short argument keeps only the low 16 bits of a
     * generator value XORed with its mask.
     */
    public static String logTag = TextCodec.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffc1c7), (short) (MersenneTwister.nextInt() ^ 0xffffd619));

    /**
     * Static entry for the top-level blocks. Callers pass a selector, then the parser instance in
     * args[0] and the root JSONObject in args[1]. Only the branches that call instance helpers
     * read args[0]; the others read args[1] alone. The return type is Object, so each caller casts
     * the result to the type of the branch it expects, and null passes any such cast.
     */
    public static Object parseResponse(int i, Object... args) {
        // The branch is the remainder of i divided by a divisor derived at run time. Java's
        // remainder keeps the sign of the dividend, so a negative selector gives a result of zero
        // or below and, because every case label here is positive, falls to the default null.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5: {
                // This branch uses only the JSON in args[1]; the parser instance in args[0] is not
                // read.
                JSONObject jSONObject = (JSONObject) args[1];
                try {
                    // Each getJSONObject throws JSONException when the key is missing or holds a
                    // non-object, which jumps to the catch below and discards everything parsed so
                    // far. The full three-level path to the batch array must therefore be present.
                    jSONObject = jSONObject.getJSONObject(SubscriptionSuccessListener.decryptLiteral("", (short) (RandomLong.nextInt() ^ 0xffffa57c)));
                    // keys are stored encoded and decoded character by character
                    String chartsKey;
                    {
                        // Casting to short keeps the low 16 bits, so the key lies in -32768..32767
                        // and is sign-extended when it is used in the int arithmetic below.
                        short key = (short) (MersenneTwister.nextInt() ^ 0xfffff9b7);
                        // The output array is sized to the input length because each input code
                        // produces exactly one output code. n counts the codes written and also
                        // bounds the String built from them.
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            // The transform is chosen per input code. Decode turns the code into a
                            // value, the offset is applied to that value, and the same transform's
                            // encode writes it back, so characters of different kinds each keep
                            // their own encoding.
                            CodeTransform t = CodeTransform.forCode(c);
                            // The offset grows with position n: for a key of 4 and a decoded value
                            // of 100 at n = 2, the encoded value is 4 + 4 + 2 + 100 = 110. The
                            // same character therefore encodes differently at each position.
                            codes[n] = t.encode(key + key + n + t.decode(c));
                            n++;
                        }
                        chartsKey = new String(codes, 0, n);
                    }
                    jSONObject = jSONObject.getJSONObject(chartsKey);
                    String batchesKey;
                    {
                        short key = (short) (RandomGenerator2.nextInt() ^ 0xffffa9e6);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            // The parentheses matter because minus binds tighter than XOR: with
                            // key 5 at n = 1 the value drops by 5 ^ 1 = 4, and at n = 0 it drops
                            // by 5.
                            codes[n] = t.encode(t.decode(c) - (key ^ n));
                            n++;
                        }
                        batchesKey = new String(codes, 0, n);
                    }
                    // getJSONArray requires the key. A present but empty array gives an empty
                    // list, not null, so null means only a parse failure.
                    JSONArray batches = jSONObject.getJSONArray(batchesKey);
                    ArrayList<ChartBatch> charts = new ArrayList<>();
                    // Batches are appended in array order, so the list keeps the server's
                    // ordering.
                    for (int i2 = 0; i2 < batches.length(); i2++) {
                        JSONObject batchJson = batches.getJSONObject(i2);
                        // get(...).toString() accepts the timestamp as either a JSON number or a
                        // numeric string. Long.parseLong then supplies the milliseconds that
                        // java.util.Date(long) expects.
                        Date date = new Date(Long.parseLong((batchJson.get(TextCodec.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffdbdb), (short) (MersenneTwister.nextInt() ^ 0xffffef30)))).toString()));
                        // getString is strict: a missing title fails the whole branch, not just
                        // this batch.
                        String title = batchJson.getString(ClippingsLoader.decodeString("", (short) (HashMixer.mixInt() ^ 0x7a4d)));
                        String currencyKey;
                        {
                            short key = (short) (RandomGenerator2.nextInt() ^ 0xffffea72);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CodeTransform t = CodeTransform.forCode(c);
                                // The offset subtracted is three times the key plus the position:
                                // with key 2 at n = 3 the value drops by 2 + 2 + 2 + 3 = 9.
                                codes[n] = t.encode(t.decode(c) - (key + key + key + n));
                                n++;
                            }
                            currencyKey = new String(codes, 0, n);
                        }
                        String currency = batchJson.getString(currencyKey);
                        String name = batchJson.getString(SubscriptionNavigationListener.decodeLabel("", (short) (RandomGenerator.nextInt() ^ 0x1922)));
                        // The ChartBatch constructor takes name, date, currency, title. That is
                        // not the order the fields are read, so keep the argument order as written
                        // when editing.
                        charts.add(new ChartBatch(name, date, currency, title));
                    }
                    return charts;
                } catch (JSONException e) {
                    // Any missing key or wrong type anywhere in the batches is logged without the
                    // exception object, and the caller gets null rather than a partial list.
                    BLog.dispatchLog(492906, logTag, AuthHeaderInterceptor.decrypt("", (short) (SeedStore.getCachedInt() ^ 0xffffd210), (short) (SeedStore.getCachedInt() ^ 0xffffc1de)), new Object[]{});
                    return null;
                }
            }
            case 6: {
                // This branch needs the parser instance because the five nested pieces come from
                // private instance helpers.
                MagazineResponseParser parser = (MagazineResponseParser) args[0];
                JSONObject json2 = (JSONObject) args[1];
                try {
                    // Descends three object levels, the last through sectionKey, before reading
                    // the block. A missing level throws and the branch returns null.
                    json2 = json2.getJSONObject(TrackingRunnable.decodeText("", (short) (HashMixer.mixInt() ^ 0x6197), (short) (HashMixer.mixInt() ^ 0x6e8d)));
                    String id = FavPickErrorListener5.decodeString("", (short) (RandomGenerator2.nextInt() ^ 0xffffa446), (short) (RandomGenerator2.nextInt() ^ 0xffffed07));
                    json2 = json2.getJSONObject(id);
                    String sectionKey;
                    {
                        short key = (short) (MersenneTwister.nextInt() ^ 0xfffff3b0);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            short[] table = ShortLookup.values;
                            // Addition binds tighter than XOR, so the offset is table[n % length]
                            // ^ (key + key + n), and it is added to the value. n % table.length
                            // cycles through the lookup table: with a 4-entry table, position 5
                            // uses entry 1.
                            codes[n] = t.encode((table[n % table.length] ^ key + key + n) + t.decode(c));
                            n++;
                        }
                        sectionKey = new String(codes, 0, n);
                    }
                    json2 = json2.getJSONObject(sectionKey);
                    // Java evaluates constructor arguments left to right. The required getString
                    // runs first, then the analysts, items, sections and publications helpers,
                    // then the single Publication. Every parseSection branch catches its own
                    // JSONException, so the helpers can leave fields null but cannot throw into
                    // this catch.
                    MultiPartDTO multiPartDTO = new MultiPartDTO(json2.getString(SettingsToggleListener.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffecc4))),
                            parser.parseAnalysts(json2),
                            parser.parseItems(json2),
                            parser.parseSections(json2),
                            parser.parsePublications(json2),
                            (Publication) parser.parseSection(595099, json2));
                    return multiPartDTO;
                } catch (JSONException e) {
                    // Reached only when the three-level descent or the first getString fails. No
                    // partial MultiPartDTO is returned.
                    BLog.dispatchLog(492906, logTag, DeleteClippingsListener.decodeString("", (short) (RandomGenerator.nextInt() ^ 0x47de), (short) (RandomGenerator.nextInt() ^ 0x2e75)), new Object[0]);
                    return null;
                }
            }
            case 7: {
                // Reads only args[1]. Both key strings are built before the try because they are
                // needed at several depths.
                JSONObject json = (JSONObject) args[1];
                String analystKey;
                {
                    short key = (short) (SeedGenerator.getSeedInt() ^ 0x4903);
                    short key2 = (short) (SeedGenerator.getSeedInt() ^ 0x389b);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform t = CodeTransform.forCode(c);
                        int value = t.decode(c);
                        short[] table = ShortLookup.values;
                        // Precedence makes the subtracted term table[n % length] ^ ((n * key2) +
                        // key): with key2 3 and key 1 at n = 2, the table entry is XORed with 7.
                        codes[n] = t.encode(value - (table[n % table.length] ^ n * key2 + key));
                        n++;
                    }
                    analystKey = new String(codes, 0, n);
                }
                String rootKey;
                {
                    short key = (short) (RandomSeeds.nextInt() ^ 0xffffd736);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform t = CodeTransform.forCode(c);
                        // The offset is the key plus the position: with key 10 at n = 0 and n = 1
                        // the value rises by 10 and 11.
                        codes[n] = t.encode(key + n + t.decode(c));
                        n++;
                    }
                    rootKey = new String(codes, 0, n);
                }
                try {
                    // The path runs rootKey, a keyed child, analystKey, a detail object, a content
                    // object, analystKey again, listKey, and finally the publication array. Each
                    // step throws if it is missing, so all of them must exist.
                    JSONObject root = json.getJSONObject(rootKey);
                    JSONObject analyst = root.getJSONObject(AnalystResultListener.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffffc649))).getJSONObject(analystKey);
                    JSONObject detail = analyst.getJSONObject(EventsErrorListener3.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x3c21), (short) (SeedGenerator.getSeedInt() ^ 0x25cc)));
                    // analystKey is looked up twice, once under the root's child and again under
                    // the content object, so the same identifier must appear at both depths.
                    JSONObject content = detail.getJSONObject(HelpSectionsLoadListener.decryptString("", (short) (SeedStore.getCachedInt() ^ 0xffffc279), (short) (SeedStore.getCachedInt() ^ 0xffffadf2))).getJSONObject(analystKey);
                    String listKey;
                    {
                        short key = (short) (MersenneTwister.nextInt() ^ 0xffff8d20);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            int value = t.decode(c);
                            short[] table = ShortLookup.values;
                            // The subtracted term is table[n % length] ^ (key + n), because
                            // addition binds before XOR.
                            codes[n] = t.encode(value - (table[n % table.length] ^ key + n));
                            n++;
                        }
                        listKey = new String(codes, 0, n);
                    }
                    JSONObject listObject = content.getJSONObject(listKey);
                    JSONArray publicationArray = listObject.getJSONArray(ByteKey.decodeText("", (short) (RandomSeeds.nextInt() ^ 0xffffe9aa)));
                    // A fresh PublicationParser turns the array into Publication objects. Its own
                    // failure handling is not visible here.
                    List<Publication> publications = new PublicationParser().parsePublications(publicationArray);
                    // Featured lists carry no head name, unlike the page and section lists built
                    // by the next branch.
                    return new PublicationDTO(PublicationDTO.Type.FEATURED, publications, null);
                } catch (JSONException e) {
                    // After logging, control falls through to the shared return null below.
                    BLog.dispatchLog(492906, logTag, SearchResultsListener.decodeString("", (short) (RandomGenerator2.nextInt() ^ 0xfffffe2c)), new Object[0]);
                }
                return null;
            }
            case 13: {
                // Reads only args[1]. It picks one publication array from several places in the
                // response and labels it PAGE or SECTION.
                JSONObject json1 = (JSONObject) args[1];

                String publicationsKey = SubscriptionNavigationListener.decodeLabel("", (short) (RandomGenerator2.nextInt() ^ 0xffff9b25));
                String contentKey = AuthHeaderInterceptor.decrypt("", (short) (SeedStore.getCachedInt() ^ 0xffff963e), (short) (SeedStore.getCachedInt() ^ 0xffffae1d));
                String containerKey;
                {
                    short key = (short) (MersenneTwister.nextInt() ^ 0xffffac33);
                    short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffaf3e);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform t = CodeTransform.forCode(c);
                        // The key and the position are subtracted together, then key2 is
                        // subtracted: with key 3, key2 1 at n = 2 the value drops by 6.
                        codes[n] = t.encode(t.decode(c) - (key + n) - key2);
                        n++;
                    }
                    containerKey = new String(codes, 0, n);
                }

                // PAGE is the default. Only the branch that finds navigation directly under the
                // container content switches to SECTION.
                PublicationDTO.Type pubType = PublicationDTO.Type.PAGE;
                // Stays null unless an array is found, so finding no source returns null rather
                // than an empty DTO.
                PublicationDTO result = null;
                try {
                    boolean hasPublications = json1.has(publicationsKey);
                    String navigationSwitchKey;
                    {
                        short key = (short) (RandomGenerator.nextInt() ^ 0x55ba);
                        short key2 = (short) (RandomGenerator.nextInt() ^ 0x541e);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            // Multiplication binds before XOR, so the subtracted term is (n *
                            // key2) ^ key: with key2 2 and key 1 at n = 3 it is 6 ^ 1 = 7.
                            codes[n] = t.encode(t.decode(c) - (n * key2 ^ key));
                            n++;
                        }
                        navigationSwitchKey = new String(codes, 0, n);
                    }
                    String publicationsSwitchKey;
                    {
                        short key = (short) (SeedStore.getCachedInt() ^ 0xffffe73f);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            short[] table = ShortLookup.values;
                            // Same shape as the sectionKey build above: the table entry XORed with
                            // twice the key plus the position, added to the value.
                            codes[n] = t.encode((table[n % table.length] ^ key + key + n) + t.decode(c));
                            n++;
                        }
                        publicationsSwitchKey = new String(codes, 0, n);
                    }
                    String navigationKey = SettingsToggleListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffbbe1));

                    JSONArray publicationBatch = null;
                    // First source: the publications object, which holds either a direct array
                    // under publicationsSwitchKey or a nested one under navigationKey then
                    // navigationSwitchKey. Later sources below overwrite this choice.
                    if (hasPublications) {
                        if (json1.getJSONObject(publicationsKey).has(publicationsSwitchKey)) {
                            publicationBatch = json1.getJSONObject(publicationsKey)
                                    .getJSONArray(publicationsSwitchKey);
                        } else {
                            publicationBatch = json1.getJSONObject(publicationsKey)
                                    .getJSONObject(navigationKey)
                                    .getJSONArray(navigationSwitchKey);
                        }
                    }
                    // The container path is used only when both containerKey and its contentKey
                    // child exist. Otherwise the top-level navigation object is tried instead.
                    boolean hasContainer = json1.has(containerKey);
                    String headNameKey = DeleteClippingsListener.decodeString("", (short) (RandomGenerator.nextInt() ^ 0x88), (short) (RandomGenerator.nextInt() ^ 0xab0));
                    String headName = null;
                    if (!hasContainer || !json1.getJSONObject(containerKey).has(contentKey)) {
                        // When top-level navigation exists it replaces any array found in the
                        // publications object. If it is absent, the earlier array, if any,
                        // survives.
                        if (json1.has(navigationKey)) {
                            publicationBatch = json1.getJSONObject(navigationKey)
                                    .getJSONArray(navigationSwitchKey);
                            if (json1.getJSONObject(navigationKey).has(headNameKey)) {
                                headName = json1.getJSONObject(navigationKey).getString(headNameKey);
                            }
                        }
                    } else {
                        // Failures inside this inner try log with the exception and clear
                        // headName, but keep whatever batch and type were already assigned. If the
                        // array is read but reading the head name then fails, the DTO is still
                        // built with that array and a null head name.
                        try {
                            // publicationsSwitchKey takes precedence over navigationKey inside the
                            // content object. If neither is present, the batch from the
                            // publications object, if any, is left as it was.
                            if (json1.getJSONObject(containerKey).getJSONObject(contentKey).has(publicationsSwitchKey)) {
                                publicationBatch = json1.getJSONObject(containerKey)
                                        .getJSONObject(contentKey)
                                        .getJSONObject(publicationsSwitchKey)
                                        .getJSONObject(navigationKey)
                                        .getJSONArray(navigationSwitchKey);

                                if (json1.getJSONObject(containerKey)
                                        .getJSONObject(contentKey)
                                        .getJSONObject(publicationsSwitchKey)
                                        .getJSONObject(navigationKey)
                                        .has(headNameKey)) {
                                    headName = json1.getJSONObject(containerKey)
                                            .getJSONObject(contentKey)
                                            .getJSONObject(publicationsSwitchKey)
                                            .getJSONObject(navigationKey)
                                            .getString(headNameKey);
                                }
                            } else if (json1.getJSONObject(containerKey).getJSONObject(contentKey).has(navigationKey)) {
                                // Set before the array is read, so an array read that then fails
                                // still leaves SECTION in place for any earlier batch.
                                pubType = PublicationDTO.Type.SECTION;
                                publicationBatch = json1.getJSONObject(containerKey)
                                        .getJSONObject(contentKey)
                                        .getJSONObject(navigationKey)
                                        .getJSONArray(navigationSwitchKey);

                                if (json1.getJSONObject(containerKey)
                                        .getJSONObject(contentKey)
                                        .getJSONObject(navigationKey)
                                        .has(headNameKey)) {
                                    headName = json1.getJSONObject(containerKey)
                                            .getJSONObject(contentKey)
                                            .getJSONObject(navigationKey)
                                            .getString(headNameKey);
                                }
                            }
                        } catch (JSONException e) {
                            String errorMessage = NavigationServiceInitializer.decodeString("", (short) (RandomGenerator.nextInt() ^ 0x1caa), (short) (RandomGenerator.nextInt() ^ 0x3c30));
                            // This log call also receives the caught exception, unlike the logs
                            // that only pass a message.
                            BLog.dispatchLog(222412, logTag, errorMessage, e, new Object[]{});
                            headName = null;
                        }
                    }

                    // The PublicationParser runs only once, on whichever source won above.
                    if (publicationBatch != null) {
                        List<Publication> publications = new PublicationParser().parsePublications(publicationBatch);
                        result = new PublicationDTO(pubType, publications, headName);
                    }

                    return result;
                } catch (JSONException e) {
                    // Catches failures outside the inner try, such as a publications object whose
                    // nested navigation path is missing. Control then falls through to return
                    // null.
                    String errorMessage;
                    {
                        short key = (short) (HashMixer.mixInt() ^ 0x5821);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            codes[n] = t.encode(key + n + t.decode(c));
                            n++;
                        }
                        errorMessage = new String(codes, 0, n);
                    }
                    BLog.dispatchLog(492906, logTag, errorMessage, new Object[]{});
                }
                return null;
            }
            case 14: {
                // Needs the parser instance because the filter tree is parsed by a private helper.
                MagazineResponseParser parser = (MagazineResponseParser) args[0];
                JSONObject jsonRoot = (JSONObject) args[1];

                String filterKey = AnalystResultListener.decodeText("", (short) (HashMixer.mixInt() ^ 0x3efa));
                String sectionKey;
                {
                    short key = (short) (RandomLong.nextInt() ^ 0xffffff5f);
                    short key2 = (short) (RandomLong.nextInt() ^ 0xffffe6f7);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform t = CodeTransform.forCode(c);
                        // The key and the position are subtracted and key2 is added back: with key
                        // 4, key2 9 at n = 1 the value rises by 4.
                        codes[n] = t.encode(t.decode(c) - (key + n) + key2);
                        n++;
                    }
                    sectionKey = new String(codes, 0, n);
                }
                String nodeTypeKey;
                {
                    short key = (short) (SeedGenerator.getSeedInt() ^ 0x26ed);
                    short key2 = (short) (SeedGenerator.getSeedInt() ^ 0x6f22);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform t = CodeTransform.forCode(c);
                        // The offset (n * key2) ^ key is added to the value: at n = 0 it is just
                        // the key.
                        codes[n] = t.encode((n * key2 ^ key) + t.decode(c));
                        n++;
                    }
                    nodeTypeKey = new String(codes, 0, n);
                }
                String researchChartsKey = SubscriptionSuccessListener.decryptLiteral("", (short) (MersenneTwister.nextInt() ^ 0xffffeed8));
                String primaryHomeKey;
                {
                    short key = (short) (RandomGenerator2.nextInt() ^ 0xffffea72);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform t = CodeTransform.forCode(c);
                        // Adds twice the key plus the position to each value.
                        codes[n] = t.encode(key + key + n + t.decode(c));
                        n++;
                    }
                    primaryHomeKey = new String(codes, 0, n);
                }

                FilterNode filterNode = null;

                try {
                    // Only the first two levels are checked with has(). The deeper getJSONObject
                    // calls throw if a level is absent, which lands in the catch and returns null.
                    if (jsonRoot.has(primaryHomeKey)) {
                        if (jsonRoot.getJSONObject(primaryHomeKey).has(nodeTypeKey)) {
                            // isNull is true both for a missing filterKey and for an explicit JSON
                            // null, so either case skips the filter and returns null.
                            // researchChartsKey is repeated because the same key nests twice.
                            if (jsonRoot.getJSONObject(primaryHomeKey).getJSONObject(nodeTypeKey).getJSONObject(researchChartsKey).getJSONObject(researchChartsKey).getJSONObject(sectionKey).isNull(filterKey) == false) {
                                JSONObject filter = jsonRoot.getJSONObject(primaryHomeKey).getJSONObject(nodeTypeKey).getJSONObject(researchChartsKey).getJSONObject(researchChartsKey).getJSONObject(sectionKey).getJSONObject(filterKey);
                                // Uses the same selector the filter-tree branch uses to parse its
                                // own children, so the whole filter is one recursive parse.
                                filterNode = (FilterNode) parser.parseSection(36069, filter);
                                if (filterNode != null) {
                                    // Only the root node is marked expanded. Children keep
                                    // whatever default FilterNode gives them.
                                    filterNode.expanded = true;
                                }

                                String filterNameKey;
                                {
                                    short key = (short) (HashMixer.mixInt() ^ 0x6a87);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        // The subtracted term is key ^ n, so it changes with each
                                        // position.
                                        codes[n] = t.encode(t.decode(c) - (key ^ n));
                                        n++;
                                    }
                                    filterNameKey = new String(codes, 0, n);
                                }
                                // optString returns an empty string when the name is missing, so
                                // the filter name is never null even when absent.
                                String filterName = filter.optString(filterNameKey);
                                // The FilterDTO may still carry a null node if the tree parse
                                // failed, since filterNode is only null-checked for the expanded
                                // flag.
                                return new FilterDTO(filterNode, filterName);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Logged without the exception, and the method then returns null.
                    String errorMessage = TextCodec.decode("", (short) (MersenneTwister.nextInt() ^ 0xfffff47d), (short) (MersenneTwister.nextInt() ^ 0xffffac93));
                    BLog.dispatchLog(492906, logTag, errorMessage, new Object[]{});
                }
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Typed wrapper. The cast is unchecked, so a null result passes through and a wrong type would
     * only fail where an element is used.
     */
    private ArrayList<MultiPartItem> parseItems(JSONObject json) {

        return (ArrayList<MultiPartItem>) parseSection(72136, json);
    }

    /**
     * Same wrapper shape as parseItems but with its own selector, and the same unchecked list
     * cast.
     */
    private ArrayList<MultiPartItem> parseSections(JSONObject json) {

        return (ArrayList<MultiPartItem>) parseSection(324606, json);
    }

    /**
     * Public static helper that the Parser uses for charts. It forwards to parseResponse with a
     * fixed selector and the parser in the slot that parseResponse expects.
     */
    public static ArrayList parseChartBatches(MagazineResponseParser parser, JSONObject json) {

        return (ArrayList) parseResponse(294544, parser, json);
    }

    /**
     * Unchecked cast of the analyst list. A failed parse reaches the caller as null.
     */
    private ArrayList<MultiPartAnalyst> parseAnalysts(JSONObject json) {

        return (ArrayList<MultiPartAnalyst>) parseSection(276515, json);
    }

    /**
     * Unchecked cast of the publication list, and null on failure.
     */
    private ArrayList<Publication> parsePublications(JSONObject json) {

        return (ArrayList<Publication>) parseSection(222418, json);
    }

    /**
     * Public hook to the private branches. The args array is passed on unchanged, so args[0] must
     * be the JSONObject.
     */
    public Object dispatch(int i, Object... args) {
        return parseSection(i, args);
    }

    /**
     * Nested-piece parser. Unlike parseResponse, the JSON sits in args[0] and no parser instance
     * is passed. The branch is chosen by the same remainder scheme, so negative selectors also end
     * at default.
     */
    private Object parseSection(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3: {
                // Parses one filter-tree node and, recursively, its children into a FilterNode.
                JSONObject jsonObject = (JSONObject) args[0];

                String childrenKey = ClippingsLoader.decodeString("", (short) (HashMixer.mixInt() ^ 0xc55));
                // keys are stored encoded and decoded character by character
                String indexKey;
                {
                    short key = (short) (HashMixer.mixInt() ^ 0x6eda);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform t = CodeTransform.forCode(c);
                        // Subtracts three times the key plus the position from each value.
                        codes[n] = t.encode(t.decode(c) - (key + key + key + n));
                        n++;
                    }
                    indexKey = new String(codes, 0, n);
                }
                FilterNode result = null;

                try {
                    // An explicit empty-string fallback keeps the index non-null when the key is
                    // missing.
                    String index = jsonObject.optString(indexKey, "");

                    String name = jsonObject.optString(SubscriptionNavigationListener.decodeLabel("", (short) (RandomLong.nextInt() ^ 0xffff8ccb)));

                    // optJSONArray returns null instead of throwing when the key is absent or not
                    // an array, so a node without items is allowed.
                    JSONArray itemsArray = jsonObject.optJSONArray(AuthHeaderInterceptor.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x94), (short) (SeedGenerator.getSeedInt() ^ 0xd22)));

                    List<SubscriptionItem> subscriptionItems = new ArrayList<>();
                    if (itemsArray != null) {
                        for (int i2 = 0; i2 < itemsArray.length(); i2++) {
                            // Null slots are skipped without leaving a gap, so a JSON array of
                            // five slots with one null yields four items.
                            if (!(itemsArray.isNull(i2))) {
                                JSONObject itemJson = itemsArray.getJSONObject(i2);
                                String subItemIdKey;
                                {
                                    // These three keys are rebuilt for every item because their
                                    // blocks sit inside the loop body.
                                    short key = (short) (HashMixer.mixInt() ^ 0x7d74);
                                    short key2 = (short) (HashMixer.mixInt() ^ 0x2520);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        // The key and the position are subtracted, then key2 is
                                        // subtracted too.
                                        codes[n] = t.encode(t.decode(c) - (key + n) - key2);
                                        n++;
                                    }
                                    subItemIdKey = new String(codes, 0, n);
                                }
                                String subItemId = itemJson.optString(subItemIdKey);
                                String subItemNameKey;
                                {
                                    short key = (short) (RandomGenerator2.nextInt() ^ 0xffffbe1a);
                                    short key2 = (short) (RandomGenerator2.nextInt() ^ 0xffffd7b7);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        codes[n] = t.encode(t.decode(c) - (n * key2 ^ key));
                                        n++;
                                    }
                                    subItemNameKey = new String(codes, 0, n);
                                }
                                String subItemName = itemJson.optString(subItemNameKey);
                                String criteriaKey;
                                {
                                    short key = (short) (SeedStore.getCachedInt() ^ 0xffffa26b);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        short[] table = ShortLookup.values;
                                        codes[n] = t.encode((table[n % table.length] ^ key + key + n) + t.decode(c));
                                        n++;
                                    }
                                    criteriaKey = new String(codes, 0, n);
                                }
                                // Criteria are optional. TileCriteria receives null when the key
                                // is absent or not an array.
                                JSONArray criteria = itemJson.optJSONArray(criteriaKey);
                                TileCriteria complianceMappings = new TileCriteria(criteria);
                                subscriptionItems.add(new SubscriptionItem(subItemId, subItemName, complianceMappings));
                            }
                        }
                    }
                    // The node is created before its children so that each child can point back to
                    // it as parent.
                    result = new FilterNode(name, index, subscriptionItems);

                    // Children are parsed depth-first in array order. The recursion depth equals
                    // the depth of the tree in the JSON.
                    if (jsonObject.has(childrenKey)) {
                        JSONArray childArray = jsonObject.getJSONArray(childrenKey);
                        for (int i2 = 0; i2 < childArray.length(); i2++) {
                            JSONObject child = childArray.getJSONObject(i2);
                            FilterNode childNode = (FilterNode) (parseSection(36069, child));
                            result.children.add(childNode);
                            childNode.parent = result;
                        }
                    }

                } catch (JSONException e) {
                    // The log includes the exception. A failure anywhere in this node's own fields
                    // or child list returns null for this node, and nothing partial is returned.
                    BLog.dispatchLog(222412, logTag, SettingsToggleListener.decodeString("", (short) (RandomSeeds.nextInt() ^ 0xffff9147)), e, new Object[]{});
                    result = null;
                }

                return result;
            }
            case 4: {
                // Flattens nested groups of sections into one list of MultiPartItem rows.
                JSONObject json = (JSONObject) args[0];
                ArrayList<MultiPartItem> items = null;

                String headerKey = DeleteClippingsListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffff838e), (short) (RandomLong.nextInt() ^ 0xffffd5b5));
                try {
                    // Expects an array of arrays, each inner array holding section objects. Any
                    // other shape throws and returns null.
                    JSONArray groups = json.getJSONArray(headerKey);
                    items = new ArrayList<>();
                    for (int i2 = 0; i2 < groups.length(); i2++) {
                        JSONArray group = groups.getJSONArray(i2);
                        for (int i4 = 0; i4 < group.length(); i4++) {
                            JSONObject section = group.getJSONObject(i4);
                            String headerText = section.getString(NavigationServiceInitializer.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffc15d), (short) (MersenneTwister.nextInt() ^ 0xffff84cb)));
                            // Each section contributes its header row first, then one sub-item per
                            // entry, so the list interleaves headers and their rows.
                            items.add(new MultiPartSectionItem(headerText));
                            String entriesKey;
                            {
                                short key = (short) (HashMixer.mixInt() ^ 0x7b0);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CodeTransform t = CodeTransform.forCode(c);
                                    // Adds the key plus the position to each value.
                                    codes[n] = t.encode(key + n + t.decode(c));
                                    n++;
                                }
                                entriesKey = new String(codes, 0, n);
                            }
                            JSONArray entries = section.getJSONArray(entriesKey);
                            for (int i5 = 0; i5 < entries.length(); i5++) {
                                JSONObject entry = entries.getJSONObject(i5);
                                String textContent = entry.getString(AnalystResultListener.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffffe7cd)));
                                String subTextKey;
                                {
                                    short key = (short) (RandomGenerator2.nextInt() ^ 0xffffa108);
                                    short key2 = (short) (RandomGenerator2.nextInt() ^ 0xffff8e92);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        // The key and the position are subtracted and key2 is
                                        // added.
                                        codes[n] = t.encode(t.decode(c) - (key + n) + key2);
                                        n++;
                                    }
                                    subTextKey = new String(codes, 0, n);
                                }
                                String subTextContent = entry.getString(subTextKey);
                                // Only the text and subtext fields are filled. The other six
                                // constructor slots get empty strings, not null.
                                items.add(new MultiPartSectionSubItem("", "", textContent, subTextContent, "", "", "", ""));
                            }
                        }
                    }
                } catch (JSONException e) {
                    BLog.dispatchLog(492906, logTag, HelpSectionsLoadListener.decryptString("", (short) (RandomSeeds.nextInt() ^ 0xffffc6a1), (short) (RandomSeeds.nextInt() ^ 0xffffbbe8)), new Object[]{});
                    // One bad entry discards the whole list, including rows already collected.
                    return null;
                }
                // For two sections with 2 and 1 entries the list holds header, sub, sub, header,
                // sub: five rows.
                return items;
            }
            case 8: {
                // Collects the child objects of each row object into one flat JSONArray.
                JSONObject json = (JSONObject) args[0];
                String nestedKey = TextCodec.decode("", (short) (RandomGenerator2.nextInt() ^ 0xffffbea7), (short) (RandomGenerator2.nextInt() ^ 0xffffcf00));
                String rootKey = ClippingsLoader.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffe06e));
                try {
                    JSONObject root = json.getJSONObject(rootKey);

                    String identifier;
                    {
                        short key = (short) (RandomSeeds.nextInt() ^ 0xffff8496);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            codes[n] = t.encode(t.decode(c) - (key + key + key + n));
                            n++;
                        }
                        identifier = new String(codes, 0, n);
                    }

                    // nestedKey is used for two consecutive levels below the identifier, so the
                    // same key nests twice.
                    JSONObject nested = root.getJSONObject(identifier).getJSONObject(nestedKey).getJSONObject(nestedKey);

                    String detailKey;
                    {
                        short key = (short) (HashMixer.mixInt() ^ 0x105a);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            // Adds three times the key plus the position to each value.
                            codes[n] = t.encode(key + key + key + n + t.decode(c));
                            n++;
                        }
                        detailKey = new String(codes, 0, n);
                    }
                    JSONObject detail = nested.getJSONObject(detailKey);

                    JSONObject rows = detail.getJSONObject(AuthHeaderInterceptor.decrypt("", (short) (RandomGenerator2.nextInt() ^ 0xffff9adb), (short) (RandomGenerator2.nextInt() ^ 0xffffe835)));

                    JSONArray collected = new JSONArray();
                    String primaryKey;
                    {
                        short key = (short) (RandomSeeds.nextInt() ^ 0xffffb716);
                        short key2 = (short) (RandomSeeds.nextInt() ^ 0xffffe082);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            // Same shape as the container key in the page branch: key plus
                            // position subtracted, then key2 subtracted.
                            codes[n] = t.encode(t.decode(c) - (key + n) - key2);
                            n++;
                        }
                        primaryKey = new String(codes, 0, n);
                    }
                    JSONArray arr = null;
                    // The primary array is tried first. The fallback key is read only when the
                    // primary is absent or not an array.
                    if ((arr = rows.optJSONArray(primaryKey)) == null) {
                        String fallbackKey;
                        {
                            short key = (short) (RandomGenerator.nextInt() ^ 0x4b47);
                            short key2 = (short) (RandomGenerator.nextInt() ^ 0x5721);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CodeTransform t = CodeTransform.forCode(c);
                                codes[n] = t.encode(t.decode(c) - (n * key2 ^ key));
                                n++;
                            }
                            fallbackKey = new String(codes, 0, n);
                        }
                        // If the fallback is also missing, arr stays null and the result is an
                        // empty array, not null.
                        arr = rows.optJSONArray(fallbackKey);
                    }

                    if (arr != null) {
                        for (int index = 0; arr != null && index < arr.length(); index++) {
                            JSONObject object = arr.getJSONObject(index);
                            // Each row object must hold a child array, or the whole collection
                            // fails.
                            JSONArray children = object.getJSONArray(ClippingCommentSaveListener2.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x1e58)));
                            for (int subIndex = 0; children != null && subIndex < children.length(); subIndex++) {
                                // Children are appended in row order, then child order: rows with
                                // 3 and 1 children give 4 objects.
                                collected.put(children.getJSONObject(subIndex));
                            }
                        }
                    }
                    return collected;

                } catch (JSONException e) {
                    String errorMessage;
                    {
                        short key = (short) (SeedStore.getCachedInt() ^ 0xffffa610);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            // Subtracts the key plus the position from each value.
                            codes[n] = t.encode(t.decode(c) - (key + n));
                            n++;
                        }
                        errorMessage = new String(codes, 0, n);
                    }
                    // Returns null after logging, so callers can tell a failure from an empty
                    // result.
                    BLog.dispatchLog(492906, logTag, errorMessage, new Object[]{});
                }
                return null;
            }
            case 9: {
                // Builds one MultiPartAnalyst per array element with title, description and
                // summary.
                JSONObject json = (JSONObject) args[0];
                String headerTextKey = DeleteClippingsListener.decodeString("", (short) (RandomSeeds.nextInt() ^ 0xffffbaeb), (short) (RandomSeeds.nextInt() ^ 0xffffafb3));
                ArrayList<MultiPartAnalyst> analysts = null;

                try {
                    JSONArray analystArray = json.getJSONArray(headerTextKey);
                    analysts = new ArrayList<>();
                    for (int i6 = 0; i6 < analystArray.length(); i6++) {
                        MultiPartAnalyst analyst = new MultiPartAnalyst();
                        JSONObject analystJson = analystArray.getJSONObject(i6);
                        String descriptionKey;
                        {
                            short key = (short) (RandomGenerator2.nextInt() ^ 0xffffb7ba);
                            short key2 = (short) (RandomGenerator2.nextInt() ^ 0xfffffe66);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CodeTransform t = CodeTransform.forCode(c);
                                int value = t.decode(c);
                                short[] table = ShortLookup.values;
                                // Precedence again: table[n % length] ^ ((n * key2) + key) is
                                // subtracted from the value.
                                codes[n] = t.encode(value - (table[n % table.length] ^ n * key2 + key));
                                n++;
                            }
                            descriptionKey = new String(codes, 0, n);
                        }
                        // All three fields use getString, so an analyst missing any of them fails
                        // the whole list.
                        String description = analystJson.getString(descriptionKey);
                        String title = analystJson.getString(VolleyDeliveryTask.decodeText("", (short) (HashMixer.mixInt() ^ 0x4be1)));
                        String summaryKey;
                        {
                            short key = (short) (RandomGenerator.nextInt() ^ 0x88e);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CodeTransform t = CodeTransform.forCode(c);
                                // The offset key ^ n is added to the value, so it changes with
                                // each position.
                                codes[n] = t.encode((key ^ n) + t.decode(c));
                                n++;
                            }
                            summaryKey = new String(codes, 0, n);
                        }
                        String summary = analystJson.getString(summaryKey);
                        // Fields are assigned after all three reads, so no half-filled analyst is
                        // ever added.
                        analyst.title = title;
                        analyst.description = description;
                        analyst.summary = summary;
                        analysts.add(analyst);
                    }
                } catch (JSONException e) {
                    String errorMessage;
                    {
                        short key = (short) (SeedStore.getCachedInt() ^ 0xffff84cf);
                        short key2 = (short) (SeedStore.getCachedInt() ^ 0xffffa8ae);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            codes[n] = t.encode(t.decode(c) - (key + n) + key2);
                            n++;
                        }
                        errorMessage = new String(codes, 0, n);
                    }
                    BLog.dispatchLog(492906, logTag, errorMessage, new Object[]{});
                    // Explicitly resets the list so that analysts already parsed are not returned.
                    analysts = null;
                }
                return analysts;
            }
            case 10: {
                // Builds one Publication from the object under pubTypeKey, plus one field read
                // from the outer object. It returns null when the type is unknown or on failure.
                JSONObject json = (JSONObject) args[0];

                String mainObjectKey = HelpSectionsLoadListener.decryptString("", (short) (MersenneTwister.nextInt() ^ 0xffffa987), (short) (MersenneTwister.nextInt() ^ 0xffff91f8));
                String commentKey = SubscriptionSuccessListener.decryptLiteral("", (short) (SeedStore.getCachedInt() ^ 0xffffc971));
                String selfCKey = ByteKey.decodeText("", (short) (RandomSeeds.nextInt() ^ 0xffffc43f));
                String pubTypeKey = SearchResultsListener.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffff876d));

                Publication publicationK = null;
                try {
                    // mainObject comes from pubTypeKey. mainObjectKey is used only later, for the
                    // read override.
                    JSONObject mainObject = json.getJSONObject(pubTypeKey);
                    String sNameKey;
                    {
                        short key = (short) (MersenneTwister.nextInt() ^ 0xffffa407);
                        short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffa87e);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            // The key plus the position is added, then key2 is subtracted.
                            codes[n] = t.encode(key + n + t.decode(c) - key2);
                            n++;
                        }
                        sNameKey = new String(codes, 0, n);
                    }
                    // Optional fields use optString and become empty strings when absent. Only
                    // displayName, pdfUrl, taNamed and the date are required.
                    String sName = mainObject.optString(sNameKey);

                    String commentPdf = mainObject.optString(ClippingsLoader.decodeString("", (short) (HashMixer.mixInt() ^ 0xca5)));

                    String subTitleKey;
                    {
                        short key = (short) (MersenneTwister.nextInt() ^ 0xffffc8d5);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            // Subtracts three times the key plus the position from each value.
                            codes[n] = t.encode(t.decode(c) - (key + key + key + n));
                            n++;
                        }
                        subTitleKey = new String(codes, 0, n);
                    }
                    String subTitle = mainObject.optString(subTitleKey);

                    String displayName = mainObject.getString(SubscriptionNavigationListener.decodeLabel("", (short) (HashMixer.mixInt() ^ 0x35c4)));

                    String url = mainObject.optString(AuthHeaderInterceptor.decrypt("", (short) (RandomGenerator.nextInt() ^ 0x5eb4), (short) (RandomGenerator.nextInt() ^ 0x34f1)));

                    String pdfUrl;
                    // The selfCKey value is preferred. The fallback key must exist when selfCKey
                    // does not, or the branch fails.
                    if (mainObject.has(selfCKey)) {
                        pdfUrl = mainObject.getString(selfCKey);
                    } else {
                        pdfUrl = mainObject.getString(TrackingRunnable.decodeText("", (short) (RandomGenerator.nextInt() ^ 0x1ace), (short) (RandomGenerator.nextInt() ^ 0x55a5)));
                    }

                    String pdfMessage;
                    {
                        short key = (short) (HashMixer.mixInt() ^ 0x3322);
                        short key2 = (short) (HashMixer.mixInt() ^ 0x365f);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            codes[n] = t.encode(t.decode(c) - (n * key2 ^ key));
                            n++;
                        }
                        pdfMessage = new String(codes, 0, n);
                    }
                    // Logs the chosen pdfUrl as the message argument.
                    BLog.dispatchLog(492906, logTag, pdfMessage, new Object[]{pdfUrl});

                    String taNamedKey;
                    {
                        short key = (short) (RandomGenerator2.nextInt() ^ 0xffffcd62);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            short[] table = ShortLookup.values;
                            codes[n] = t.encode((table[n % table.length] ^ key + key + n) + t.decode(c));
                            n++;
                        }
                        taNamedKey = new String(codes, 0, n);
                    }
                    // Read from the outer json, not mainObject, so both levels must be present.
                    String taNamed = json.getString(taNamedKey);

                    String dateString;
                    // Uses the same fallback pattern as pdfUrl: the commentKey value if present,
                    // otherwise a required alternative key.
                    if (mainObject.has(commentKey)) {
                        dateString = mainObject.getString(commentKey);
                    } else {
                        dateString = mainObject.getString(SettingsToggleListener.decodeString("", (short) (RandomGenerator.nextInt() ^ 0x3f37)));
                    }

                    String logoIdKey;
                    {
                        short key = (short) (MersenneTwister.nextInt() ^ 0xffffcf7a);
                        short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffcffc);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            short[] table = ShortLookup.values;
                            // The offset table[n % length] ^ (key + key + n * key2) is added to
                            // the value.
                            codes[n] = t.encode((table[n % table.length] ^ key + key + n * key2) + t.decode(c));
                            n++;
                        }
                        logoIdKey = new String(codes, 0, n);
                    }
                    // optInt yields 0 when the logo id is missing or not numeric.
                    int logoId = mainObject.optInt(logoIdKey);

                    PublicationType publicationType = null;
                    String typeKey;
                    {
                        short key = (short) (RandomSeeds.nextInt() ^ 0xffffb602);
                        short key2 = (short) (RandomSeeds.nextInt() ^ 0xfffff4aa);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            int value = t.decode(c);
                            short[] table = ShortLookup.values;
                            codes[n] = t.encode(value - (table[n % table.length] ^ n * key2 + key));
                            n++;
                        }
                        typeKey = new String(codes, 0, n);
                    }
                    // An explicit null fallback lets the code tell a missing type key apart from a
                    // present one.
                    String typeText = mainObject.optString(typeKey, null);
                    if (typeText != null) {
                        String dataBitesType;
                        {
                            short key = (short) (HashMixer.mixInt() ^ 0x148b);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CodeTransform t = CodeTransform.forCode(c);
                                codes[n] = t.encode(key + n + t.decode(c));
                                n++;
                            }
                            dataBitesType = new String(codes, 0, n);
                        }
                        // Two different type values both map to DATABITES, one other value maps to
                        // BITES, and anything else leaves the type null, which later returns null
                        // for the whole publication.
                        if (typeText.equals(dataBitesType)) {
                            publicationType = PublicationType.DATABITES;
                        } else if (typeText.equals(AnalystResultListener.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffff85be)))) {
                            publicationType = PublicationType.DATABITES;
                        } else {
                            String bitesType;
                            {
                                short key = (short) (MersenneTwister.nextInt() ^ 0xffffde60);
                                short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffc760);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CodeTransform t = CodeTransform.forCode(c);
                                    codes[n] = t.encode(t.decode(c) - (key + n) + key2);
                                    n++;
                                }
                                bitesType = new String(codes, 0, n);
                            }
                            if (typeText.equals(bitesType)) {
                                publicationType = PublicationType.BITES;
                            }
                        }
                    } else {
                        String reportTypeKey;
                        {
                            short key = (short) (RandomSeeds.nextInt() ^ 0xffffd5df);
                            short key2 = (short) (RandomSeeds.nextInt() ^ 0xffffc0ea);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CodeTransform t = CodeTransform.forCode(c);
                                codes[n] = t.encode((n * key2 ^ key) + t.decode(c));
                                n++;
                            }
                            reportTypeKey = new String(codes, 0, n);
                        }
                        // optString without a fallback returns an empty string for a missing key,
                        // so typeText is non-null here. Only an exact match sets REPORTS.
                        typeText = mainObject.optString(reportTypeKey);
                        if (typeText != null) {
                            if (typeText.equals(SubscriptionSuccessListener.decryptLiteral("", (short) (MersenneTwister.nextInt() ^ 0xffff8a84)))) {
                                publicationType = PublicationType.REPORTS;
                            }
                        }
                    }
                    String emptyMarker;
                    {
                        short key = (short) (HashMixer.mixInt() ^ 0x72d4);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            codes[n] = t.encode(key + key + n + t.decode(c));
                            n++;
                        }
                        emptyMarker = new String(codes, 0, n);
                    }
                    // The name is cleared to null when it equals the marker string. An absent name
                    // stays an empty string.
                    if (sName.equals(emptyMarker)) {
                        sName = null;
                    }
                    // Returns before building anything, so an unrecognised type yields null
                    // without a log entry.
                    if (publicationType == null) {
                        return null;
                    }
                    // The positional arguments are logoId, an empty string, displayName, taNamed,
                    // url, pdfUrl, the date string, sName, the type, zero, commentPdf, an empty
                    // string, subTitle, false, two empty strings and two nulls. The argument order
                    // must match the constructor.
                    publicationK = new Publication(
                            logoId,
                            "",
                            displayName,
                            taNamed,
                            url,
                            pdfUrl,
                            dateString,
                            sName,
                            publicationType,
                            0,
                            commentPdf,
                            "",
                            subTitle,
                            false,
                            "",
                            "",
                            null, null);
                    // java.util.Date(String) parses its argument with the legacy Date.parse rules.
                    publicationK.publishedDate = new Date(pdfUrl);
                    // The override needs the key to be present with text that is not blank after
                    // trimming and not equal to the default value. For a value of "  X  " the
                    // checks use "X", but overrideText stores the untrimmed text.
                    if (mainObject.has(mainObjectKey) && !TextUtils.isEmpty(mainObject.optString(mainObjectKey, "").trim())) {
                        String defaultValue = SearchResultsListener.decodeString("", (short) (HashMixer.mixInt() ^ 0x210d));
                        if (!mainObject.optString(mainObjectKey, defaultValue).trim().equals(defaultValue)) {
                            publicationK.overrideType = PublicationType.READ;
                            publicationK.overrideText = mainObject.getString(mainObjectKey);
                        }
                    }
                } catch (JSONException e) {
                    // Stays null unless the Publication was already built before the failure.
                    Object[] objArray = new Object[0x0];
                    String errorMessage;
                    {
                        short key = (short) (MersenneTwister.nextInt() ^ 0xffffb5cb);
                        short key2 = (short) (MersenneTwister.nextInt() ^ 0xffff8f85);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            codes[n] = t.encode(key + n + t.decode(c) - key2);
                            n++;
                        }
                        errorMessage = new String(codes, 0, n);
                    }
                    BLog.dispatchLog(492906, logTag, errorMessage, objArray);
                }
                return publicationK;
            }
            case 11: {
                // Builds a list of Publication objects: first a lead publication, then the entries
                // of the first two groups.
                JSONObject json = (JSONObject) args[0];

                String jsonKey;
                {
                    short key = (short) (HashMixer.mixInt() ^ 0x3a65);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform t = CodeTransform.forCode(c);
                        // Subtracts twice the key plus the position from each value.
                        codes[n] = t.encode(t.decode(c) - (key + key + n));
                        n++;
                    }
                    jsonKey = new String(codes, 0, n);
                }
                String secondKey = TermsDialogClickListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x451b));
                ArrayList<Publication> publications = new ArrayList<>();
                try {
                    // The lead publication comes first when present. Its own branch never throws
                    // JSONException, so a failure there only leaves it out.
                    Publication home = (Publication) parseSection(595099, json);
                    if (home != null) {
                        publications.add(home);
                    }
                    // Exactly two groups are read. An array with fewer than two elements throws
                    // and makes the whole list null.
                    for (int i2 = 0; i2 < 2; i2++) {
                        String groupsKey;
                        {
                            short key = (short) (RandomGenerator.nextInt() ^ 0x7c65);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CodeTransform t = CodeTransform.forCode(c);
                                // groupsKey is rebuilt on each of the two passes because its block
                                // sits inside the loop.
                                codes[n] = t.encode(key + key + key + n + t.decode(c));
                                n++;
                            }
                            groupsKey = new String(codes, 0, n);
                        }
                        JSONArray group = json.getJSONArray(groupsKey).getJSONArray(i2);
                        for (int i4 = 0; i4 < group.length(); i4++) {
                            JSONObject groupItem = group.getJSONObject(i4);
                            String entriesKey;
                            {
                                short key = (short) (RandomGenerator.nextInt() ^ 0x425d);
                                short key2 = (short) (RandomGenerator.nextInt() ^ 0x5e4a);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CodeTransform t = CodeTransform.forCode(c);
                                    // The key, the position and key2 are all added to each value.
                                    codes[n] = t.encode(key + n + t.decode(c) + key2);
                                    n++;
                                }
                                entriesKey = new String(codes, 0, n);
                            }
                            JSONArray entries = groupItem.getJSONArray(entriesKey);
                            // Only the first inner array of entries is read. Further inner arrays
                            // are ignored.
                            for (int j = 0; j < entries.getJSONArray(0).length(); j++) {
                                JSONObject entry = entries.getJSONArray(0).getJSONObject(j);
                                String nameKey;
                                {
                                    short key = (short) (SeedStore.getCachedInt() ^ 0xffffcc20);
                                    short key2 = (short) (SeedStore.getCachedInt() ^ 0xffffd8eb);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        codes[n] = t.encode(t.decode(c) - (key + n) - key2);
                                        n++;
                                    }
                                    nameKey = new String(codes, 0, n);
                                }
                                String name = entry.getString(nameKey);
                                // Only the first details object of each entry is used.
                                JSONObject details = entry.getJSONArray(FavPickErrorListener5.decodeString("", (short) (RandomGenerator2.nextInt() ^ 0xffffe434), (short) (RandomGenerator2.nextInt() ^ 0xffffe4d8))).getJSONObject(0);

                                String sNameKey;
                                {
                                    short key = (short) (MersenneTwister.nextInt() ^ 0xffffee54);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        short[] table = ShortLookup.values;
                                        codes[n] = t.encode((table[n % table.length] ^ key + key + n) + t.decode(c));
                                        n++;
                                    }
                                    sNameKey = new String(codes, 0, n);
                                }
                                String sName = details.optString(sNameKey);
                                String commentKey;
                                {
                                    short key = (short) (HashMixer.mixInt() ^ 0x3c7f);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        // Subtracts the key plus the position from each value.
                                        codes[n] = t.encode(t.decode(c) - (key + n));
                                        n++;
                                    }
                                    commentKey = new String(codes, 0, n);
                                }
                                String comment = details.optString(commentKey);
                                String subTitle = details.optString(DeleteClippingsListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xfffff0fc), (short) (RandomLong.nextInt() ^ 0xffffd14c)));
                                String displayName = details.getString(NavigationServiceInitializer.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffacde), (short) (SeedStore.getCachedInt() ^ 0xffffbefc)));
                                String urlKey;
                                {
                                    short key = (short) (HashMixer.mixInt() ^ 0x231e);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        codes[n] = t.encode(key + n + t.decode(c));
                                        n++;
                                    }
                                    urlKey = new String(codes, 0, n);
                                }
                                String url = details.optString(urlKey);

                                String pdfUrl;
                                // secondKey is preferred. The fallback key is required when it is
                                // absent.
                                if (details.has(secondKey)) {
                                    pdfUrl = details.getString(secondKey);
                                } else {
                                    String pdfUrlKey;
                                    {
                                        short key = (short) (SeedStore.getCachedInt() ^ 0xffffa7f2);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CodeTransform t = CodeTransform.forCode(c);
                                            codes[n] = t.encode((key ^ n) + t.decode(c));
                                            n++;
                                        }
                                        pdfUrlKey = new String(codes, 0, n);
                                    }
                                    pdfUrl = details.getString(pdfUrlKey);
                                }
                                String dateString;
                                // The date is taken from jsonKey if present, otherwise from a
                                // required alternative key.
                                if (details.has(jsonKey)) {
                                    dateString = details.getString(jsonKey);
                                } else {
                                    dateString = details.getString(EventsErrorListener3.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x6fa0), (short) (SeedGenerator.getSeedInt() ^ 0x5a1)));
                                }
                                int logoId = details.optInt(HelpSectionsLoadListener.decryptString("", (short) (SeedStore.getCachedInt() ^ 0xffffdf83), (short) (SeedStore.getCachedInt() ^ 0xfffff9d9)));

                                String typeKey = SubscriptionSuccessListener.decryptLiteral("", (short) (HashMixer.mixInt() ^ 0x2fc3));
                                String typedString = details.optString(typeKey);
                                PublicationType publicationType = null;
                                // optString never returns null, so this branch is the one that
                                // runs. Here every entry gets a type: two values map to DATABITES,
                                // one to BITES, and all others become REPORTS.
                                if (typedString != null) {
                                    if (typedString.equals(ByteKey.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffff9f73)))) {
                                        publicationType = PublicationType.DATABITES;
                                    } else if (typedString.equals(SearchResultsListener.decodeString("", (short) (RandomSeeds.nextInt() ^ 0xffffebbb)))) {
                                        publicationType = PublicationType.DATABITES;
                                    } else {
                                        String bitesType;
                                        {
                                            short key = (short) (SeedStore.getCachedInt() ^ 0xffffa5f8);
                                            short key2 = (short) (SeedStore.getCachedInt() ^ 0xffffb5da);
                                            // Unlike the other blocks, this one starts from a
                                            // non-empty literal. The output key has the same
                                            // number of characters as that input.
                                            int[] codes = new int["ref".length()];
                                            CharCursor cursor = new CharCursor("ref");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CodeTransform t = CodeTransform.forCode(c);
                                                // The key plus the position is added, then key2 is
                                                // subtracted.
                                                codes[n] = t.encode(key + n + t.decode(c) - key2);
                                                n++;
                                            }
                                            bitesType = new String(codes, 0, n);
                                        }
                                        if (typedString.equals(bitesType)) {
                                            publicationType = PublicationType.BITES;
                                        } else {
                                            publicationType = PublicationType.REPORTS;
                                        }
                                    }
                                } else {
                                    String reportTypeKey;
                                    {
                                        short key = (short) (HashMixer.mixInt() ^ 0x59a1);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CodeTransform t = CodeTransform.forCode(c);
                                            // Subtracts twice the key plus the position from each
                                            // value.
                                            codes[n] = t.encode(t.decode(c) - (key + key + n));
                                            n++;
                                        }
                                        reportTypeKey = new String(codes, 0, n);
                                    }
                                    typedString = details.optString(reportTypeKey);
                                    if (typedString != null) {
                                        String reportType;
                                        {
                                            short key = (short) (HashMixer.mixInt() ^ 0x144b);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CodeTransform t = CodeTransform.forCode(c);
                                                codes[n] = t.encode(t.decode(c) - (key + key + key + n));
                                                n++;
                                            }
                                            reportType = new String(codes, 0, n);
                                        }
                                        if (typedString.equals(reportType)) {
                                            publicationType = PublicationType.REPORTS;
                                        }
                                    }
                                }

                                String emptyMarker;
                                {
                                    short key = (short) (RandomLong.nextInt() ^ 0xffff943d);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        codes[n] = t.encode(key + key + key + n + t.decode(c));
                                        n++;
                                    }
                                    emptyMarker = new String(codes, 0, n);
                                }
                                // The same marker check as the single-publication branch: a match
                                // clears the name to null.
                                if (sName.equals(emptyMarker)) {
                                    sName = null;
                                }
                                if (publicationType != null) {
                                    String foundMessage;
                                    {
                                        short key = (short) (RandomGenerator.nextInt() ^ 0x6a67);
                                        short key2 = (short) (RandomGenerator.nextInt() ^ 0x6e09);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CodeTransform t = CodeTransform.forCode(c);
                                            codes[n] = t.encode(key + n + t.decode(c) + key2);
                                            n++;
                                        }
                                        foundMessage = new String(codes, 0, n);
                                    }
                                    // Logs the entry name for each accepted publication.
                                    BLog.dispatchLog(492906, MagazineResponseParser.logTag, foundMessage, new Object[]{name});
                                    // Same argument layout as the single-publication branch,
                                    // except the entry name takes the taNamed slot and the comment
                                    // comes from the details object.
                                    Publication publication = new Publication(
                                            logoId,
                                            "",
                                            displayName,
                                            name,
                                            url,
                                            pdfUrl,
                                            dateString,
                                            sName,
                                            publicationType,
                                            0,
                                            comment,
                                            "",
                                            subTitle,
                                            false,
                                            "",
                                            "",
                                            null, null);

                                    // Like the single-publication branch, the published date is
                                    // parsed from pdfUrl with Date(String).
                                    publication.publishedDate = new Date(pdfUrl);
                                    publications.add(publication);
                                } else {
                                    String skippedMessage;
                                    {
                                        short key = (short) (HashMixer.mixInt() ^ 0x30f0);
                                        short key2 = (short) (HashMixer.mixInt() ^ 0x6694);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CodeTransform t = CodeTransform.forCode(c);
                                            codes[n] = t.encode(t.decode(c) - (key + n) - key2);
                                            n++;
                                        }
                                        skippedMessage = new String(codes, 0, n);
                                    }
                                    // Entries without a type are logged by name and left out. The
                                    // loop continues with the next entry.
                                    BLog.dispatchLog(492906, MagazineResponseParser.logTag, skippedMessage, new Object[]{name});
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    String errorMessage;
                    {
                        short key = (short) (RandomSeeds.nextInt() ^ 0xffff946a);
                        short key2 = (short) (RandomSeeds.nextInt() ^ 0xffff9f0f);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.forCode(c);
                            codes[n] = t.encode(t.decode(c) - (n * key2 ^ key));
                            n++;
                        }
                        errorMessage = new String(codes, 0, n);
                    }
                    BLog.dispatchLog(492906, logTag, errorMessage, new Object[]{});
                    // One failing entry or group discards every publication collected so far,
                    // including the lead one.
                    publications = null;
                }
                return publications;
            }
            case 12: {
                // Reads the third list of sections and flattens each section's grid of cells into
                // sub-items under a header row.
                JSONObject jsonObject = (JSONObject) args[0];

                String headerName = ClippingCommentSaveListener2.decodeString("", (short) (RandomGenerator.nextInt() ^ 0x8f9));
                ArrayList<MultiPartItem> list = null;
                String sectionK = SettingsToggleListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffed83));
                try {
                    // getJSONArray(2) needs at least three elements at that key. Fewer throws and
                    // makes the result null.
                    JSONArray sectionArray = jsonObject.getJSONArray(sectionK).getJSONArray(2); //list of sections
                    ArrayList<MultiPartItem> items = new ArrayList<>();
                    for (int i2 = 0; i2 < sectionArray.length(); i2++) {
                        JSONObject sectionJson = sectionArray.getJSONObject(i2);
                        String name = sectionJson.getString(DeleteClippingsListener.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffe717), (short) (MersenneTwister.nextInt() ^ 0xffffb950)));
                        items.add(new MultiPartSectionItem(name));
                        JSONArray rows = sectionJson.getJSONArray(NavigationServiceInitializer.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x4ee3), (short) (SeedGenerator.getSeedInt() ^ 0x7b48)));
                        // Rows are arrays of cells, so cells are visited row by row, left to
                        // right.
                        for (int i3 = 0; i3 < rows.length(); i3++) {
                            JSONArray row = rows.getJSONArray(i3);
                            for (int i4 = 0; i4 < row.length(); i4++) {
                                JSONObject cell = row.getJSONObject(i4);
                                String detailsKey;
                                {
                                    short key = (short) (MersenneTwister.nextInt() ^ 0xffffcb99);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        codes[n] = t.encode(key + n + t.decode(c));
                                        n++;
                                    }
                                    detailsKey = new String(codes, 0, n);
                                }
                                // Only the first details object of each cell is used. A cell
                                // without one fails the whole list.
                                JSONObject details = cell.getJSONArray(detailsKey).getJSONObject(0);
                                String sectionMessage;
                                {
                                    short key = (short) (RandomGenerator.nextInt() ^ 0x203d);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        // The offset key ^ n is added to each value.
                                        codes[n] = t.encode((key ^ n) + t.decode(c));
                                        n++;
                                    }
                                    sectionMessage = new String(codes, 0, n);
                                }
                                BLog.dispatchLog(492906, MagazineResponseParser.logTag, sectionMessage, new Object[]{name});
                                String headerMessage;
                                {
                                    short key = (short) (SeedGenerator.getSeedInt() ^ 0x470a);
                                    short key2 = (short) (SeedGenerator.getSeedInt() ^ 0x342);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        // The key and the position are subtracted and key2 is
                                        // added.
                                        codes[n] = t.encode(t.decode(c) - (key + n) + key2);
                                        n++;
                                    }
                                    headerMessage = new String(codes, 0, n);
                                }
                                BLog.dispatchLog(492906, MagazineResponseParser.logTag, headerMessage, new Object[]{details.optString(headerName)});
                                // The header is optional and becomes an empty string when missing.
                                // It is read once for the log above and again here.
                                String header = details.optString(headerName);
                                String textKey;
                                {
                                    short key = (short) (MersenneTwister.nextInt() ^ 0xffffb1ff);
                                    short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffe38e);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CodeTransform t = CodeTransform.forCode(c);
                                        codes[n] = t.encode((n * key2 ^ key) + t.decode(c));
                                        n++;
                                    }
                                    textKey = new String(codes, 0, n);
                                }
                                // text is read from the cell itself, while the remaining fields
                                // come from its details object.
                                String text = cell.getString(textKey);
                                String subText = details.getString(SubscriptionSuccessListener.decryptLiteral("", (short) (HashMixer.mixInt() ^ 0x60da)));
                                String summaryText = details.getString(ByteKey.decodeText("", (short) (SeedStore.getCachedInt() ^ 0xffff9ca5)));
                                String linkText = details.getString(SearchResultsListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffa432)));
                                String imageText = details.getString(TextCodec.decode("", (short) (RandomLong.nextInt() ^ 0xffffb06d), (short) (RandomLong.nextInt() ^ 0xffffcfc3)));
                                String dateText = details.getString(ClippingsLoader.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffabc5)));
                                // Unlike the items branch, all eight constructor slots are filled
                                // here, including the section name.
                                items.add(new MultiPartSectionSubItem(name, header, text, subText, summaryText, linkText, imageText, dateText));
                            }
                        }
                    }
                    // Removes every null element from the list before it is returned.
                    items.removeAll(Collections.singleton(null));
                    list = items;
                } catch (JSONException e) {
                    // Logged without the exception. Rows parsed before the failure are dropped.
                    BLog.dispatchLog(492906, logTag, TermsDialogClickListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x404d)), new Object[]{});
                    list = null;
                }
                return list;
            }
            default:
                return null;
        }
    }

    /**
     * Parser implementation for the magazine response. It holds no state and can be reused.
     */
    public static class MagazineParser implements Parser {
        /**
         * Routes by the same remainder scheme as the outer class. Only one case label exists, and
         * every other remainder returns null.
         */
        private Object handle(int i, Object... args) {
            switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 676: {
                    JSONObject json = (JSONObject) args[0x0];
                    // A fresh instance per parse is enough because the outer class has no instance
                    // fields.
                    MagazineResponseParser parser = new MagazineResponseParser();
                    // The five parses run in this order on the same JSON and are independent. Each
                    // may return null, and the casts let null through.
                    MultiPartDTO multiPartDTO = (MultiPartDTO) MagazineResponseParser.parseResponse(336622, parser, json);
                    FilterDTO filterDTO = (FilterDTO) MagazineResponseParser.parseResponse(180344, parser, json);
                    PublicationDTO publicationDTO = (PublicationDTO) MagazineResponseParser.parseResponse(528975, parser, json);
                    // The chart list goes through the static wrapper rather than a direct
                    // parseResponse call.
                    ArrayList chartBatches = MagazineResponseParser.parseChartBatches(parser, json);
                    PublicationDTO pageDTO = (PublicationDTO) MagazineResponseParser.parseResponse(108211, parser, json);
                    // The MagazineResult arguments are filter, multi-part, charts, page, then
                    // publications, which differs from the order the parses ran.
                    return new MagazineResult(filterDTO, multiPartDTO, chartBatches, pageDTO, publicationDTO);
                }
                default:
                    return null;
            }
        }

        @Override
        public Object dispatch(int i, Object... args) {
            // Forwards the whole args array, so args[0] must be the JSONObject.
            return handle(i, args);
        }

        @Override
        public Object parse(JSONObject json) {
            // Wraps the JSON in a one-element array and forwards it with a fixed selector.
            return handle(174995, new Object[]{json});
        }
    }
}
