/*
 * Turns workbook JSON into WorkbookFolder and Clipping objects. One static dispatch switch holds
 * every parsing routine. The public parse methods and the nested Parser classes call it with fixed
 * ids, and the case taken is the remainder of that id by a divisor computed at run time from
 * MersenneTwister.nextInt(). The folder routine reads each folder's name, id and metadata array;
 * the combined routine then parses each folder's metadata as a clipping array, and the clipping
 * routine classifies each JSON entry and builds it through Clipping.Builder. JSON keys and log
 * messages are rebuilt at each use through CharCursor and CodeTransform loops or helper decode
 * calls.
 */
package com.cyterex.barclayslive.sdk.workbook;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.SearchResultsListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.SettingsToggleListener;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.FingerprintHideRunnable;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.FavPickErrorListener5;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.TextCodec;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.AuthHeaderInterceptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * logTag is the tag passed to every BLog call in this class; it starts as an empty string and is
 * replaced in the static initializer before any parsing can run.
 */
public class WorkbookParser { public static String logTag = "";
	/**
	 * keyName is final, so the static block must assign it exactly once; its value depends on what
	 * SeedStore.getCachedInt() returns when the class loads.
	 */
	public static final String keyName;

    static {
        // Both values are computed once at class load from what RandomLong.nextInt() and
        // SeedStore.getCachedInt() return at that moment, and are not recomputed later.
        logTag = ByteKey.decodeText("", (short) (RandomLong.nextInt() ^ 0xffff926b));
        keyName = SearchResultsListener.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffcc93));
    }
    
    /**
     * Runs one parsing routine chosen by caseId modulo (0x83C49A4C ^ MersenneTwister.nextInt()).
     * Each case casts args[0] to the type it expects, so an argument of the wrong type throws
     * ClassCastException. A remainder with no case returns null, and callers cast the Object
     * result back to a list or String.
     */
    public static Object dispatch(int caseId, Object... args) {
        // The divisor is recomputed on every call, so a given caseId reaches the same case only
        // while MersenneTwister.nextInt() keeps yielding the same value.
        switch (caseId % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 3: {
                // Reads one string field from the object; org.json's optString returns an empty
                // string instead of throwing when the key is missing, but a null obj throws
                // NullPointerException.
                JSONObject obj = (JSONObject) args[0];
                String key = "";
                // skey and skew are the two short offsets TextCodec.decode takes together with key
                // to produce the field name.
                short skey = (short) (RandomGenerator2.initSeedInt() ^ 0xffffd74d);
                short skew = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb51e);
                return obj.optString(TextCodec.decode(key, skey, skew));
            }
            case 4: {
                // Parses a JSON array of clippings into a list. The keys used for every entry are
                // rebuilt once here, before the loop, and reused for each element.
                JSONArray jsonClippings = (JSONArray) args[0];
                // Each key is built the same way: CharCursor walks a source string,
                // CodeTransform.forIndex picks the transform for each character, and the output is
                // that character's key offset shifted by an amount that grows with its position.
                // Here the shift is 2*sbase + position, so with sbase = 5 the character at
                // position 2 moves down by 12.
                short sbase = (short) (SeedStore.getCachedInt() ^ 0xffffe88f);
                // One code is written per nextChar call, and new String(codes, 0, curChar) uses
                // only the slots that were filled.
                int[] codes = new int["".length()];
                CharCursor i = new CharCursor("");
                int curChar = 0;
                while (i.hasNext()) {
                    int cp = i.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(cp);
                    codes[curChar] = transform.fromOffset(transform.keyOffset(cp) - (sbase + sbase + curChar));
                    curChar++;
                }
                String annotationKey = new String(codes, 0, curChar);
                sbase = (short) (RandomGenerator.nextInt2() ^ 0x281);
                codes = new int["".length()];
                i = new CharCursor("");
                curChar = 0;
                while (i.hasNext()) {
                    int cp = i.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(cp);
                    // Same pattern with a shift of 3*sbase + position; with sbase = 2 position 1
                    // moves down by 7.
                    codes[curChar] = transform.fromOffset(transform.keyOffset(cp) - (sbase + sbase + sbase + curChar));
                    curChar++;
                }
                String bodyOverrideKey = new String(codes, 0, curChar);
                // headingKey and bodyOverrideKey are only used as a pair: an entry replaces its
                // body only when it has both fields.
                String headingKey = SubscriptionNavigationListener.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffcf87));
                String multimediaKey = AuthHeaderInterceptor.decrypt("", (short) (RandomGenerator.nextInt2() ^ 0x2073),
                    (short) (RandomGenerator.nextInt2() ^ 0x3017));
                sbase = (short) (HashMixer.seed() ^ 0x1e24);
                short skew = (short) (HashMixer.seed() ^ 0x51aa);
                codes = new int["".length()];
                i = new CharCursor("");
                curChar = 0;
                while (i.hasNext()) {
                    int cp = i.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(cp);
                    // Subtracts sbase + position and then skew; with sbase = 3 and skew = 1,
                    // position 2 moves down by 6.
                    codes[curChar] = transform.fromOffset(transform.keyOffset(cp) - (sbase + curChar) - skew);
                    curChar++;
                }
                String subtypeKey = new String(codes, 0, curChar);
                sbase = (short) (HashMixer.seed() ^ 0x6e0e);
                skew = (short) (HashMixer.seed() ^ 0x42f);
                codes = new int["".length()];
                i = new CharCursor("");
                curChar = 0;
                while (i.hasNext()) {
                    int cp = i.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(cp);
                    // Java binds * tighter than ^, so the shift is (position * skew) XOR sbase.
                    // With skew = 3 and sbase = 6, position 2 gives 6 ^ 6 = 0, so that character
                    // keeps its offset.
                    codes[curChar] = transform.fromOffset(transform.keyOffset(cp) - (curChar * skew ^ sbase));
                    curChar++;
                }
                String descriptionKey = new String(codes, 0, curChar);
                String dateKey = ClippingCommentSaveListener2.decode("",
                    (short) (RandomLong.nextInt() ^ 0xfffff801));
                String createdKey = SettingsToggleListener.transformText("",
                    (short) (RandomLong.nextInt() ^ 0xffffb865));
                sbase = (short) (RandomGenerator.nextInt2() ^ 0x26e9);
                skew = (short) (RandomGenerator.nextInt2() ^ 0xac1);
                codes = new int["".length()];
                i = new CharCursor("");
                curChar = 0;
                while (i.hasNext()) {
                    int cp = i.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(cp);
                    int offset = transform.keyOffset(cp);
                    short[] table = ShortLookup.table;
                    // Unlike the loops above, this one adds its shift and also XORs in
                    // ShortLookup.table, indexed by position modulo the table length. Because +
                    // and * bind tighter than ^, the value is table[p] ^ (2*sbase + p*skew).
                    codes[curChar] = transform.fromOffset((table[curChar % table.length] ^ sbase + sbase + curChar * skew) + offset);
                    curChar++;
                }
                String referenceKey = new String(codes, 0, curChar);
                sbase = (short) (SeedGenerator.getSeedInt() ^ 0x1cd3);
                skew = (short) (SeedGenerator.getSeedInt() ^ 0x628b);
                codes = new int["".length()];
                i = new CharCursor("");
                curChar = 0;
                while (i.hasNext()) {
                    int cp = i.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(cp);
                    int offset = transform.keyOffset(cp);
                    short[] table = ShortLookup.table;
                    // Subtracts table[p] ^ (p*skew + sbase). The % wraps the index, so a table
                    // shorter than the key is reused from its start.
                    codes[curChar] = transform.fromOffset(offset - (table[curChar % table.length] ^ curChar * skew + sbase));
                    curChar++;
                }
                String noteKey = new String(codes, 0, curChar);
                // dst collects only clippings that end up with a type. It is returned even when
                // jsonClippings is null or every entry fails.
                List<Clipping> dst = new ArrayList<>();
                sbase = (short) (SeedStore.getCachedInt() ^ 0xffffbfa7);
                codes = new int["".length()];
                i = new CharCursor("");
                curChar = 0;
                while (i.hasNext()) {
                    int cp = i.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(cp);
                    codes[curChar] = transform.fromOffset(sbase + curChar + transform.keyOffset(cp));
                    curChar++;
                }
                String datePattern = new String(codes, 0, curChar);
                // One formatter is built per call and reused for every entry's published date;
                // Locale.US fixes month and day names whatever the device locale is.
                SimpleDateFormat dateFormatReverse =
                    new SimpleDateFormat(datePattern, Locale.US);
                // A null array yields the empty list rather than an exception.
                if (jsonClippings != null) {
                    for (int i2 = 0; i2 < jsonClippings.length(); i2++) {
                        // Each entry is parsed inside its own try, so a JSONException on one entry
                        // skips only that entry and the loop goes on with the next index.
                        try {
                            JSONObject jsonClipping = jsonClippings.getJSONObject(i2);
                            List<Publication.Multimedia> multimedia = new ArrayList<>();
                            // renderer, pub_type, linkedFrom and category start at their DEFAULT
                            // values and keep them when the matching fields are absent.
                            Publication.RenderType renderer = Publication.RenderType.DEFAULT;
                            PublicationType pub_type = PublicationType.DEFAULT;
                            PublicationType linkedFrom = PublicationType.DEFAULT;
                            Publication.BrandingCategory category = Publication.BrandingCategory.DEFAULT;
                            sbase = (short) (RandomSeeds.nextSeed() ^ 0xffffda93);
                            codes = new int["".length()];
                            i = new CharCursor("");
                            curChar = 0;
                            while (i.hasNext()) {
                                int cp = i.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(cp);
                                codes[curChar] = transform.fromOffset((sbase ^ curChar) + transform.keyOffset(cp));
                                curChar++;
                            }
                            String tagType = new String(codes, 0, curChar);
                            // getString throws JSONException when the type field is missing, which
                            // skips the whole entry.
                            String typeString = jsonClipping.getString(tagType);
                            sbase = (short) (RandomLong.nextInt() ^ 0xffffd922);
                            skew = (short) (RandomLong.nextInt() ^ 0xffffafd0);
                            codes = new int["".length()];
                            i = new CharCursor("");
                            curChar = 0;
                            while (i.hasNext()) {
                                int cp = i.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(cp);
                                codes[curChar] = transform.fromOffset(transform.keyOffset(cp) - (sbase + curChar) + skew);
                                curChar++;
                            }
                            String chk2 = new String(codes, 0, curChar);
                            // isText picks the first branch of the type chain below; the other
                            // candidate strings are only built when this comparison fails.
                            boolean isText = typeString.equals(chk2);
                            sbase = (short) (SeedStore.getCachedInt() ^ 0xffffc5f1);
                            skew = (short) (SeedStore.getCachedInt() ^ 0xffffdfa7);
                            codes = new int["".length()];
                            i = new CharCursor("");
                            curChar = 0;
                            while (i.hasNext()) {
                                int cp = i.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(cp);
                                codes[curChar] = transform.fromOffset((curChar * skew ^ sbase) + transform.keyOffset(cp));
                                curChar++;
                            }
                            String mediaTypeKey = new String(codes, 0, curChar);
                            // heading stays null unless the entry has both the heading and the
                            // override body fields.
                            String heading = null;
                            String detailsKey = SubscriptionSuccessListener.decode("",
                                (short) (SeedStore.getCachedInt() ^ 0xffffc27a));
                            Clipping.Type type;
                            PublicationType linkedTo;
                            // The type string is compared with up to five candidates in turn. A
                            // text match gives TEXT linked to ARTICLE, either of two chart strings
                            // gives CHART linked to CHART, and a note match gives NOTE with no
                            // link. A media match gives MEDIA, and anything else leaves type null
                            // so the entry is dropped before it is built.
                            if (isText) {
                                type = Clipping.Type.TEXT;
                                linkedTo = PublicationType.ARTICLE;
                            } else {
                                String chk3 = ByteKey.decodeText("",
                                    (short) (RandomLong.nextInt() ^ 0xffff841d));
                                if (typeString.equals(chk3)) {
                                    type = Clipping.Type.CHART;
                                    linkedTo = PublicationType.CHART;
                                } else {
                                    chk3 = SearchResultsListener.decodeString("",
                                        (short) (RandomGenerator2.initSeedInt() ^ 0xfffffc0d));
                                    if (typeString.equals(chk3)) {
                                        type = Clipping.Type.CHART;
                                        linkedTo = PublicationType.CHART;
                                    } else {
                                        sbase = (short) (RandomLong.nextInt() ^ 0xfffff485);
                                        skew = (short) (RandomLong.nextInt() ^ 0xffffadd0);
                                        codes = new int["".length()];
                                        i = new CharCursor("");
                                        curChar = 0;
                                        while (i.hasNext()) {
                                            int cp = i.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(cp);
                                            codes[curChar] = transform.fromOffset(sbase + curChar + transform.keyOffset(cp) - skew);
                                            curChar++;
                                        }
                                        String linkedToString = new String(codes, 0, curChar);
                                        if (typeString.equals(linkedToString)) {
                                            type = Clipping.Type.NOTE;
                                            linkedTo = null;
                                        } else {
                                            sbase = (short) (RandomGenerator.nextInt2() ^ 0x1c31);
                                            codes = new int["".length()];
                                            i = new CharCursor("");
                                            curChar = 0;
                                            while (i.hasNext()) {
                                                int cp = i.nextChar();
                                                CodeTransform transform = CodeTransform.forIndex(cp);
                                                codes[curChar] = transform.fromOffset(transform.keyOffset(cp) - (sbase + sbase + curChar));
                                                curChar++;
                                            }
                                            String linkedFromString = new String(codes, 0, curChar);
                                            if (!typeString.equals(linkedFromString)) {
                                                type = null;
                                                linkedTo = null;
                                            } else {
                                                type = Clipping.Type.MEDIA;
                                                // A media clipping takes its link target from the
                                                // media type inside the details object; when details
                                                // or that field is absent the link stays null.
                                                if (jsonClipping.has(detailsKey)
                                                    && jsonClipping.getJSONObject(detailsKey)
                                                    .has(mediaTypeKey)) {
                                                    // The media type string goes back through dispatch
                                                    // and the result is cast to PublicationType; a null
                                                    // result leaves linkedTo null.
                                                    linkedTo = (PublicationType) dispatch(180338,
                                                        jsonClipping.getJSONObject(detailsKey).getString(mediaTypeKey));
                                                } else {
                                                    linkedTo = null;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            String userIdKey = FavPickErrorListener5.decode("",
                                (short) (SeedStore.getCachedInt() ^ 0xffffd872));
                            // optInt returns 0 when the field is missing or not numeric, and 0 is
                            // the signal used later to fall back to the id inside details.
                            int userId = jsonClipping.optInt(userIdKey);
                            String changedBy = SubscriptionNavigationListener.decode("",
                                (short) (RandomGenerator.nextInt2() ^ 0x1e45));
                            // This field is required: a missing one throws and skips the entry.
                            String synchStatus = jsonClipping.getString(changedBy);
                            boolean hasDetails = jsonClipping.has(detailsKey);
                            String idKey = AuthHeaderInterceptor.decrypt("", (short) (HashMixer.seed() ^ 0x5490),
                                (short) (HashMixer.seed() ^ 0x1988));
                            // annotation starts empty and is filled only for entries that are kept
                            // and carry the annotation field.
                            String annotation = "";
                            String note;
                            Date publishedDate;
                            String highlightText;
                            String pageImageURI;
                            String thumb_img_url;
                            // With a details object, the clipping takes its note, date, link type,
                            // user id, highlight, page image, render type, thumbnail and
                            // publication types from it. Without one, the text fields become empty
                            // strings and the date null.
                            if (hasDetails) {
                                JSONObject jsonLinkedFrom = jsonClipping.getJSONObject(detailsKey);
                                // A note missing from details falls back to a string built by
                                // TrackingRunnable.decode, not an empty string.
                                if (jsonLinkedFrom.has(noteKey)) {
                                    note = jsonClipping.getJSONObject(detailsKey)
                                        .getString(noteKey);
                                } else {
                                    note = TrackingRunnable.decode("",
                                        (short) (RandomLong.nextInt() ^ 0xffffdbfe), (short) (RandomLong.nextInt() ^ 0xfffff1c3));
                                }
                                publishedDate = null;
                                // publishedDate stays null unless the field exists and parses with
                                // dateFormatReverse.
                                if (jsonLinkedFrom.has(dateKey)) {
                                    String dateText = "";
                                    try {
                                        dateText = jsonClipping.getJSONObject(detailsKey).getString(dateKey);
                                        // Any exception from getString or parse lands in the catch
                                        // below, not in the outer JSONException handler, so a bad
                                        // date alone does not drop the entry.
                                        publishedDate = dateFormatReverse.parse(dateText);
                                    } catch (Exception e2) {
                                        // An unreadable date is logged and the clipping is kept without it.
                                        sbase = (short) (RandomSeeds.nextSeed() ^ 0xffffa73b);
                                        skew = (short) (RandomSeeds.nextSeed() ^ 0xffffca94);
                                        codes = new int["".length()];
                                        i = new CharCursor("");
                                        curChar = 0;
                                        while (i.hasNext()) {
                                            int cp = i.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(cp);
                                            codes[curChar] = transform.fromOffset(transform.keyOffset(cp) - (curChar * skew ^ sbase));
                                            curChar++;
                                        }
                                        String dateMessage = new String(codes, 0, curChar);
                                        // getInt on the id can itself throw JSONException here.
                                        // That exception leaves this catch, and the outer handler
                                        // then skips the entry.
                                        BLog.info(logTag, dateMessage, jsonClipping.getInt(idKey), dateText,
                                            dateFormatReverse.toPattern());
                                    }
                                }
                                // A subtype field overrides whatever linkedTo the type chain
                                // chose. A subtype equal to Clipping.Type.MEDIA.value is first
                                // replaced by the details' media type, and that getString throws
                                // if the media type is missing.
                                if (jsonLinkedFrom.has(subtypeKey)) {
                                    String subtype = jsonClipping.getJSONObject(detailsKey).getString(subtypeKey);
                                    if (Clipping.Type.MEDIA.value.equals(subtype)) {
                                        subtype = jsonClipping.getJSONObject(detailsKey).getString(mediaTypeKey);
                                    }
                                    linkedTo = (PublicationType) dispatch(180338, subtype);
                                }
                                // Falls back to the id inside details only when the top-level user
                                // id was absent or zero.
                                if (userId == 0) {
                                    userId = jsonClipping.getJSONObject(detailsKey).optInt(idKey);
                                }
                                sbase = (short) (MersenneTwister.nextInt() ^ 0xffffb828);
                                codes = new int["".length()];
                                i = new CharCursor("");
                                curChar = 0;
                                while (i.hasNext()) {
                                    int cp = i.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(cp);
                                    int offset = transform.keyOffset(cp);
                                    short[] table = ShortLookup.table;
                                    // XORs table[p] with 2*sbase + p and then adds the offset;
                                    // with sbase = 4, position 1 XORs table[1] with 9.
                                    codes[curChar] = transform.fromOffset((table[curChar % table.length] ^ sbase + sbase + curChar) + offset);
                                    curChar++;
                                }
                                String imagePath = new String(codes, 0, curChar);
                                // optString gives an empty string for a missing field, so a
                                // missing highlight, page image or thumbnail field is stored as an
                                // empty string.
                                highlightText = jsonLinkedFrom.optString(imagePath);
                                String pageImageKey = SettingsToggleListener.transformText("",
                                    (short) (RandomSeeds.nextSeed() ^ 0xffffcb76));
                                pageImageURI = jsonLinkedFrom.optString(pageImageKey);
                                sbase = (short) (SeedStore.getCachedInt() ^ 0xffff972f);
                                skew = (short) (SeedStore.getCachedInt() ^ 0xffff8407);
                                codes = new int["".length()];
                                i = new CharCursor("");
                                curChar = 0;
                                while (i.hasNext()) {
                                    int cp = i.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(cp);
                                    int offset = transform.keyOffset(cp);
                                    short[] table = ShortLookup.table;
                                    codes[curChar] = transform.fromOffset((table[curChar % table.length] ^ sbase + sbase + curChar * skew)
                                        + offset);
                                    curChar++;
                                }
                                String firstPageImageURI = new String(codes, 0, curChar);
                                // The render type is chosen by Publication.RenderType.dispatch
                                // from the string field and cast back to Publication.RenderType.
                                renderer = (Publication.RenderType)
                                    Publication.RenderType.dispatch(198366,
                                        jsonLinkedFrom.optString(firstPageImageURI));
                                sbase = (short) (RandomSeeds.nextSeed() ^ 0xffffdc48);
                                skew = (short) (RandomSeeds.nextSeed() ^ 0xffffe389);
                                codes = new int["".length()];
                                i = new CharCursor("");
                                curChar = 0;
                                while (i.hasNext()) {
                                    int cp = i.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(cp);
                                    int offset = transform.keyOffset(cp);
                                    short[] table = ShortLookup.table;
                                    codes[curChar] = transform.fromOffset(offset - (table[curChar % table.length] ^ curChar * skew + sbase));
                                    curChar++;
                                }
                                String contentPath = new String(codes, 0, curChar);
                                thumb_img_url = jsonLinkedFrom.optString(contentPath);
                                sbase = (short) (RandomGenerator2.initSeedInt() ^ 0xffff9d15);
                                codes = new int["".length()];
                                i = new CharCursor("");
                                curChar = 0;
                                while (i.hasNext()) {
                                    int cp = i.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(cp);
                                    codes[curChar] = transform.fromOffset(sbase + curChar + transform.keyOffset(cp));
                                    curChar++;
                                }
                                String contentType = new String(codes, 0, curChar);
                                String pubTypeString = jsonLinkedFrom.optString(contentType);
                                // pub_type keeps DEFAULT unless FingerprintHideRunnable.isSet
                                // accepts the string.
                                if (FingerprintHideRunnable.isSet(pubTypeString)) {
                                    pub_type = (PublicationType) PublicationType.dispatch(162304,
                                        pubTypeString);
                                }
                                sbase = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb569);
                                codes = new int["".length()];
                                i = new CharCursor("");
                                curChar = 0;
                                while (i.hasNext()) {
                                    int cp = i.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(cp);
                                    codes[curChar] = transform.fromOffset((sbase ^ curChar) + transform.keyOffset(cp));
                                    curChar++;
                                }
                                String label = new String(codes, 0, curChar);
                                // linkedFrom is mapped from the trimmed field without the isSet
                                // check used for pub_type, so it takes whatever
                                // PublicationType.dispatch returns for an empty or unknown string.
                                linkedFrom = (PublicationType) PublicationType.dispatch(162304,
                                    jsonLinkedFrom.optString(label).trim());
                            } else {
                                publishedDate = null;
                                highlightText = "";
                                note = "";
                                pageImageURI = "";
                                thumb_img_url = "";
                            }
                            // category comes from a top-level field read with optString, so it is
                            // set whether or not details exist.
                            String categoryKey = EventsErrorListener3.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x57a2),
                                (short) (SeedGenerator.getSeedInt() ^ 0x1091));
                            category = (Publication.BrandingCategory) Publication.BrandingCategory.dispatch(589081,
                                jsonClipping.optString(categoryKey));
                            // reference defaults to an empty string when absent.
                            String reference = jsonClipping.has(referenceKey) ? jsonClipping.getString(referenceKey) : "";
                            Date added;
                            if (jsonClipping.has(createdKey)) {
                                // The created value is read as a double, truncated to a long and
                                // used by Date as milliseconds since the epoch; 1500.9 becomes
                                // 1500 ms.
                                long time = (long) jsonClipping.getDouble(createdKey);
                                added = new Date(time);
                            } else {
                                added = null;
                            }
                            String description;
                            if (jsonClipping.has(descriptionKey)) {
                                description = jsonClipping.getString(descriptionKey);
                            } else {
                                description = "";
                            }
                            // Media entries are optional; a value that is not an array makes
                            // optJSONArray return null, and no media is added.
                            if (jsonClipping.has(multimediaKey)) {
                                JSONArray jsonMultimedia = jsonClipping.optJSONArray(multimediaKey);
                                if (jsonMultimedia != null) {
                                    for (int i3 = 0; i3 < jsonMultimedia.length(); i3++) {
                                        JSONObject jsonMedia = jsonMultimedia.getJSONObject(i3);
                                        String mediaTypeNameKey = NavigationServiceInitializer.decode("",
                                            (short) (RandomGenerator2.initSeedInt() ^ 0xfffffce7),
                                            (short) (RandomGenerator2.initSeedInt() ^ 0xffff98d0));
                                        // Each media item needs both a type and a URL. getString
                                        // throws on a missing one, and that skips the whole
                                        // clipping, not just the media item.
                                        String mediaTypeName = jsonMedia.getString(mediaTypeNameKey);
                                        String mediaUrlKey = SubscriptionSuccessListener.decode("",
                                            (short) (RandomGenerator.nextInt2() ^ 0x3d66));
                                        String mediaUrl = jsonMedia.getString(mediaUrlKey);
                                        PublicationType mediaType = (PublicationType) PublicationType.dispatch(162304,
                                            mediaTypeName);
                                        // Media items whose type maps to null are left out of the
                                        // list.
                                        if (mediaType != null) {
                                            multimedia.add(new Publication.Multimedia(mediaUrl, mediaType));
                                        }
                                    }
                                }
                            }
                            sbase = (short) (RandomSeeds.nextSeed() ^ 0xffff9da8);
                            codes = new int["".length()];
                            i = new CharCursor("");
                            curChar = 0;
                            while (i.hasNext()) {
                                int cp = i.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(cp);
                                codes[curChar] = transform.fromOffset(sbase + sbase + curChar + transform.keyOffset(cp));
                                curChar++;
                            }
                            String bodyKey = new String(codes, 0, curChar);
                            // The body field is required for every entry; a missing one skips the
                            // entry.
                            String body = jsonClipping.getString(bodyKey);
                            sbase = (short) (SeedGenerator.getSeedInt() ^ 0x1f82);
                            codes = new int["".length()];
                            i = new CharCursor("");
                            curChar = 0;
                            while (i.hasNext()) {
                                int cp = i.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(cp);
                                codes[curChar] = transform.fromOffset(transform.keyOffset(cp) - (sbase ^ curChar));
                                curChar++;
                            }
                            String bodyMessage = new String(codes, 0, curChar);
                            // Logs the body and description at debug level, before any override
                            // replaces the body.
                            BLog.debug(logTag, bodyMessage, body, description);
                            // The body is replaced only when heading and override body are both
                            // present; with just one of them, heading stays null and the original
                            // body is kept.
                            if (jsonClipping.has(headingKey) && jsonClipping.has(bodyOverrideKey)) {
                                heading = jsonClipping.getString(headingKey);
                                body = jsonClipping.getString(bodyOverrideKey);
                            }
                            // Entries whose type string matched no candidate are dropped here
                            // without a log line.
                            if (type != null) {
                                // The id is read as a string here, while the date error log and
                                // the user id fallback read the same key as an int.
                                String clippingId = jsonClipping.getString(idKey);
                                if (jsonClipping.has(annotationKey)) {
                                    annotation = jsonClipping.getString(annotationKey);
                                }
                                // The builder collects every scalar field, and multimedia is
                                // assigned on the built Clipping afterward.
                                Clipping.Builder builder = new Clipping.Builder();
                                builder.id = clippingId;
                                builder.type = type;
                                builder.added = added;
                                builder.publishedDate = publishedDate;
                                builder.heading = heading;
                                builder.body = body;
                                builder.userId = userId;
                                builder.annotation = annotation;
                                builder.note = note;
                                builder.reference = reference;
                                builder.description = description;
                                builder.linkedTo = linkedTo;
                                builder.synchStatus = synchStatus;
                                builder.highlightText = highlightText;
                                builder.pageImageURI = pageImageURI;
                                builder.publicationType = pub_type;
                                builder.linkedFrom = linkedFrom;
                                builder.renderType = renderer;
                                builder.thumbnailUrl = thumb_img_url;
                                builder.category = category;
                                Clipping clipping = new Clipping(builder);
                                clipping.multimedia = multimedia;
                                dst.add(clipping);
                            }
                        } catch (JSONException e1) {
                            // A malformed clipping is logged and skipped.
                            sbase = (short) (RandomLong.nextInt() ^ 0xffffe01e);
                            skew = (short) (RandomLong.nextInt() ^ 0xfffff501);
                            codes = new int["".length()];
                            i = new CharCursor("");
                            curChar = 0;
                            while (i.hasNext()) {
                                int cp = i.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(cp);
                                codes[curChar] = transform.fromOffset(sbase + curChar + transform.keyOffset(cp) - skew);
                                curChar++;
                            }
                            // Logs the failure with its exception; the entry adds nothing to dst.
                            BLog.error(logTag, new String(codes, 0, curChar), e1);
                        }
                    }
                }
                return dst;
            }
            case 5: {
                // Reads the clippings array from a workbook object and hands it to parseClippings.
                // A missing or non-array field passes null, and a null jsonWorkbook throws
                // NullPointerException.
                JSONObject jsonWorkbook = (JSONObject) args[0];
                short sbase = (short) (MersenneTwister.nextInt() ^ 0xffffeadf);
                int[] codes = new int["".length()];
                CharCursor i = new CharCursor("");
                int k = 0;
                while (i.hasNext()) {
                    int cp = i.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(cp);
                    // Same shift as annotationKey above: 2*sbase + position is subtracted from
                    // each offset.
                    codes[k] = transform.fromOffset(transform.keyOffset(cp) - (sbase + sbase + k));
                    k++;
                }
                String clippingsKey = new String(codes, 0, k);
                return parseClippings(jsonWorkbook.optJSONArray(clippingsKey));
            }
            case 6: {
                JSONObject jsonWorkbook = (JSONObject) args[0];
                // Builds the folder list; a null workbook returns it empty.
                List<WorkbookFolder> workbookFolders = new ArrayList<>();
                if (jsonWorkbook != null) {
                    // A JSONException anywhere in this block is logged, and the folders already
                    // added are still returned, so the list can be partial.
                    try {
                        short sbase = (short) (HashMixer.seed() ^ 0x10a8);
                        int[] codes = new int["".length()];
                        CharCursor i = new CharCursor("");
                        int i2 = 0;
                        while (i.hasNext()) {
                            int cp = i.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(cp);
                            codes[i2] = transform.fromOffset(transform.keyOffset(cp) - (sbase + sbase + sbase + i2));
                            i2++;
                        }
                        String gray = new String(codes, 0, i2);
                        // Logs the whole workbook JSON at debug level before any field is read.
                        BLog.debug(logTag, gray, jsonWorkbook.toString());
                        sbase = (short) (RandomGenerator2.initSeedInt() ^ 0xffffdd2b);
                        codes = new int["".length()];
                        i = new CharCursor("");
                        i2 = 0;
                        while (i.hasNext()) {
                            int cp = i.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(cp);
                            codes[i2] = transform.fromOffset(sbase + sbase + sbase + i2 + transform.keyOffset(cp));
                            i2++;
                        }
                        String foldersKey = new String(codes, 0, i2);
                        // getJSONArray throws when the folders field is missing or not an array,
                        // which ends in the catch with an empty list.
                        JSONArray jsonFolders = jsonWorkbook.getJSONArray(foldersKey);
                        for (int i3 = 0; i3 < jsonFolders.length(); i3++) {
                            JSONObject jsonFolder = jsonFolders.getJSONObject(i3);
                            sbase = (short) (MersenneTwister.nextInt() ^ 0xffffd000);
                            short mix = (short) (MersenneTwister.nextInt() ^ 0xffffed86);
                            codes = new int["".length()];
                            i = new CharCursor("");
                            i2 = 0;
                            while (i.hasNext()) {
                                int cp = i.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(cp);
                                codes[i2] = transform.fromOffset(sbase + i2 + transform.keyOffset(cp) + mix);
                                i2++;
                            }
                            String metadataKey = new String(codes, 0, i2);
                            // The metadata array is kept unparsed on the folder, and the combined
                            // routine parses it later as that folder's clippings. It is null when
                            // the field is missing.
                            JSONArray folderMetadata = jsonFolder.optJSONArray(metadataKey);
                            String folderNameKey = TrackingRunnable.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffed2d),
                                (short) (RandomSeeds.nextSeed() ^ 0xffff89e9));
                            // Name and id are both required; jsonFolders.getJSONObject(i3) reads
                            // the same object as jsonFolder.
                            String folderName =
                                jsonFolders.getJSONObject(i3).getString(folderNameKey);
                            String folderIdKey = HelpSectionsLoadListener.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffcc56),
                                (short) (RandomGenerator2.initSeedInt() ^ 0xffffd031));
                            String folderId = jsonFolders.getJSONObject(i3).getString(folderIdKey);
                            WorkbookFolder folder = new WorkbookFolder(folderName, folderId);
                            folder.metadata = folderMetadata;
                            workbookFolders.add(folder);
                        }
                    } catch (JSONException e) {
                        BLog.error(logTag,
                            ClippingCommentSaveListener2.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffc152)), e);
                    }
                }
                return workbookFolders;
            }
            case 7: {
                // Parses folders first and then fills each folder's clippings from its metadata
                // array, so this step needs parseFolders to have set metadata.
                JSONObject jsonWorkbook = (JSONObject) args[0];
                List<WorkbookFolder> workbookFolders = parseFolders(jsonWorkbook);
                for (WorkbookFolder folder : workbookFolders) {
                    folder.clippings = parseClippings(folder.metadata);
                }
                return workbookFolders;
            }
            case 8: {
                // Maps a type string to a PublicationType by testing CHART, ARTICLE and VIDEO in
                // that order; the first match wins, and no match gives null.
                String typeString = (String) args[0];
                if (PublicationType.CHART.matches(typeString)) {
                    return PublicationType.CHART;
                }
                if (PublicationType.ARTICLE.matches(typeString)) {
                    return PublicationType.ARTICLE;
                }
                if (PublicationType.VIDEO.matches(typeString)) {
                    return PublicationType.VIDEO;
                }
                return null;
            }
            default: {
                return null;
            }
        }
    }
    /**
     * Each public method passes a fixed id and its argument to dispatch and casts the result. The
     * cast is unchecked, so a mismatched result shows up only where the caller uses the list.
     */
    public static List<WorkbookFolder> parseFolders(JSONObject jsonWorkbook) {
        return (List<WorkbookFolder>) dispatch(577062, jsonWorkbook);
    }
    public static List<WorkbookFolder> parseFoldersAndClippings(JSONObject jsonWorkbook) {
        return (List<WorkbookFolder>) dispatch(330612, jsonWorkbook);
    }
    /**
     * Takes a folder object, unlike parseClippings, which takes the clipping array directly.
     */
    public static List<Clipping> parseFolderClippings(JSONObject jsonFolder) {
        return (List<Clipping>) dispatch(132247, jsonFolder);
    }
    public static List<Clipping> parseClippings(JSONArray jsonClippings) {
        return (List<Clipping>) dispatch(18037, jsonClippings);
    }
    /**
     * Parser adapter: parse calls the private switch with a fixed id, case 676 delegates to
     * parseFolderClippings, and any other remainder returns null.
     */
    public static class WorkbookFolderClippingsParser implements Parser {
        /**
         * Uses the same run-time divisor as WorkbookParser.dispatch, so whether 676 is reached
         * depends on MersenneTwister.nextInt() at call time.
         */
        private Object parseFolderClippingsEntry(int caseId, Object... args) {
            switch (caseId % (0x83C49A4C ^ MersenneTwister.nextInt())) {
                case 676: {
                    JSONObject jsonFolder = (JSONObject) args[0];
                    return WorkbookParser.parseFolderClippings(jsonFolder);
                }
                default: {
                    return null;
                }
            }
        }
        @Override
        public Object dispatch(int caseId, Object... args) {
            return parseFolderClippingsEntry(caseId, args);
        }
        @Override
        public Object parse(JSONObject jsonFolder) {
            return parseFolderClippingsEntry(211061, jsonFolder);
        }
    }
    public static class WorkbookFolderIdParser implements Parser {
        /**
         * Case 676 returns the result of WorkbookParser.dispatch(378696, folder) cast to String;
         * other remainders return null.
         */
        private Object parseFolderIdEntry(int caseId, Object... args) {
            switch (caseId % (0x83C49A4C ^ MersenneTwister.nextInt())) {
                case 676: {
                    JSONObject jsonFolder = (JSONObject) args[0];
                    // The cast throws ClassCastException if that dispatch returns something other
                    // than a String or null.
                    return (String) WorkbookParser.dispatch(378696, jsonFolder);
                }
                default: {
                    return null;
                }
            }
        }
        @Override
        public Object dispatch(int caseId, Object... args) {
            return parseFolderIdEntry(caseId, args);
        }
        @Override
        public Object parse(JSONObject jsonFolder) {
            return parseFolderIdEntry(559699, jsonFolder);
        }
    }
    public static class WorkbookFoldersParser implements Parser {
        /**
         * Adapter whose parse yields the folder list with metadata set but clippings not yet
         * parsed.
         */
        private Object parseFoldersEntry(int caseId, Object... args) {
            switch (caseId % (0x83C49A4C ^ MersenneTwister.nextInt())) {
                case 676: {
                    JSONObject jsonWorkbook = (JSONObject) args[0];
                    return WorkbookParser.parseFolders(jsonWorkbook);
                }
                default: {
                    return null;
                }
            }
        }
        @Override
        public Object dispatch(int caseId, Object... args) {
            return parseFoldersEntry(caseId, args);
        }
        @Override
        public Object parse(JSONObject jb) {
            return parseFoldersEntry(271171, jb);
        }
    }
    /**
     * Parses the values for all of the folders and their clippings from JSON workbook data
     */
    public static class WorkbookFoldersAndClippingsParser implements Parser {
        /**
         * Case 676 returns the folders with their clippings filled; other remainders return null.
         */
        private Object parseFoldersAndClippingsEntry(int caseId, Object... args) {
            switch (caseId % (0x83C49A4C ^ MersenneTwister.nextInt())) {
                case 676: {
                    JSONObject jsonWorkbook = (JSONObject) args[0];
                    return WorkbookParser.parseFoldersAndClippings(jsonWorkbook);
                }
                default: {
                    return null;
                }
            }
        }
        @Override
        public Object dispatch(int caseId, Object... args) {
            return parseFoldersAndClippingsEntry(caseId, args);
        }
        @Override
        public Object parse(JSONObject jsonWorkbook) {
            return parseFoldersAndClippingsEntry(30731, jsonWorkbook);
        }
    }
    public static class WorkbookAllClippingsParser implements Parser {
        /**
         * Flattens every folder's clippings into one list, in folder order and then clipping order
         * within each folder.
         */
        private Object collectClippings(int caseId, Object... args) {
            switch (caseId % (0x83C49A4C ^ MersenneTwister.nextInt())) {
                case 676: {
                    JSONObject jsonWorkbook = (JSONObject) args[0];
                    final List<Clipping> allClippings = new ArrayList<>();
                    List<WorkbookFolder> folders =
                        parseFoldersAndClippings(jsonWorkbook);
                    for (WorkbookFolder folder : folders) {
                        // Needs each folder's clippings list to be non-null; a null one throws
                        // NullPointerException here.
                        for (Clipping clipping : folder.clippings) {
                            allClippings.add(clipping);
                        }
                    }
                    return allClippings;
                }
                default: {
                    return null;
                }
            }
        }
        @Override
        public Object dispatch(int caseId, Object... args) {
            return collectClippings(caseId, args);
        }
        @Override
        public Object parse(JSONObject jsonWorkbook) {
            return collectClippings(187017, jsonWorkbook);
        }
    }
}
