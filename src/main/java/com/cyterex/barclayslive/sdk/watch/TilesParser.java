/*
 * Converts between watch-tile JSON and Tile objects. One branch reads a response into a list of
 * Tile values. Other branches write request JSON: tile ids, tile order, lock states, a full tile,
 * a new tile, or the difference between two tiles. Every public entry point hands a fixed integer
 * to dispatchParse, which reduces it modulo a value built from MersenneTwister.nextInt() and runs
 * the matching case; formatDate does the same through dispatchFormat. Every JSON key is rebuilt at
 * run time, by an inline CharCursor loop or by a helper such as Combiner.decodeString. Reading
 * passes publications to a PublicationParser and feed categories to a FeedParser held by the
 * instance.
 */
package com.cyterex.barclayslive.sdk.watch;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.feeds.Feed;
import com.cyterex.barclayslive.sdk.watch.feeds.FeedCategory;
import com.cyterex.barclayslive.sdk.watch.feeds.FeedParser;

import support.AttrStrings;
import app.live.support.AuthStrings;
import support.Builder;
import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.CodeTransform;
import support.Combiner;
import support.ConfigStrings;
import app.live.support.Encoder;
import app.live.support.ErrorStrings;
import app.live.support.FetcherStrings;
import app.live.support.HashMixer;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.MersenneTwister;
import app.live.support.NodeStrings;
import support.ParseStrings;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortKeyDecoder;
import app.live.support.ShortLookup;
import app.live.support.StringDecoderA;
import app.live.support.StringDecoderB;
import app.live.support.StringDecoderC;
import app.live.support.TextCodec;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Parser through dispatch and parse. Its only instance fields are the two final
 * sub-parsers, and every branch keeps its working data in locals. Each call therefore builds fresh
 * JSON or a fresh list. The exception is the in-place rewrite branch, which changes the JSONObject
 * the caller passes in.
 */
public class TilesParser
implements Parser {
    /**
     * Each public key constant is assigned once in the static initializer at the end of the class,
     * from a seed value and a decoding routine. Java finishes class initialization before any
     * outside caller can read these fields, so they are never seen unset from outside.
     */
    public static final String KEY_SUBTITLE;
    public static final String KEY_SECTION;
    public static final String KEY_LINK;
    public static final String KEY_ENABLED;
    public static final String KEY_ITEMS;
    public static final String KEY_TYPE;
    public static final String KEY_LABEL;
    public static final String KEY_TILE_ID;
    public static final String KEY_CATEGORY;
    public static final String KEY_TIMESTAMP;
    public static final String KEY_PUBLICATION;
    public static final String KEY_CHART;
    public static final String KEY_TITLE;
    public static final String KEY_DESCRIPTION;
    public static final String KEY_TICKER;
    public static final String KEY_FEEDS;
    public static final String KEY_COUNT;
    public static final String KEY_ORDER;
    /**
     * Tag passed as the second argument to every BLog.dispatchLog call in this class. It is
     * assigned in the static initializer like the key constants, but it is not declared final.
     */
    public static String LOG_TAG;
    /**
     * Holds six strings, filled in index order 0 to 5 in the static initializer. Each entry comes
     * from a different decoding routine or helper.
     */
    public static final String[] KEYS;
    /**
     * Locale given to both SimpleDateFormat instances in dispatchFormat. Because it is fixed to
     * Locale.US, month and day names in the formatted text do not follow the device locale.
     */
    public static final Locale DATE_LOCALE;
    /**
     * Used only while reading tiles, to turn the item array found under a tile's content into
     * Publication objects. If this parser throws, or returns null so that the later size() call
     * fails, that tile's publications become null.
     */
    public final PublicationParser publicationParser;
    /**
     * Reads the feed categories of every parsed entry, always with false as its second argument.
     * It runs even for entries whose type turns out to be UNKNOWN.
     */
    public final FeedParser feedParser;

    /**
     * Both sub-parsers are created here, once per instance. The branches keep everything else in
     * locals, so one TilesParser can serve any number of calls in turn.
     */
    public TilesParser() {
        this.publicationParser = new PublicationParser();
        this.feedParser = new FeedParser();
    }

    /**
     * Formats a date relative to the current day by sending the fixed code 276518 through
     * dispatchFormat and casting the result to String. If the reduced code does not land on the
     * single branch there, the cast receives null and null is returned.
     */
    @Deprecated
    public static String formatDate(Date date) {
        return (String)TilesParser.dispatchFormat(276518, date);
    }

    /**
     * Reduces code modulo 0x83C49A4C XOR MersenneTwister.nextInt(), recomputed on every call, and
     * runs the branch for that remainder. The only caller shown passes a positive code, so Java's
     * % gives a remainder of zero or more even if the divisor is negative; for example, 17 % -5 is
     * 2. A divisor of zero would throw ArithmeticException. Any remainder other than 12 skips the
     * switch and returns null.
     */
    public static Object dispatchFormat(int code, Object ... args) {
        switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 12: {
                // The first argument must be a Date. Any other type fails the cast with
                // ClassCastException, and an empty args array fails with
                // ArrayIndexOutOfBoundsException before the null check is reached.
                Date date = (Date)args[0];
                String result;
                // A null date returns at once, without building either formatter or reading the
                // calendar.
                if (date == null) {
                    result = "";
                } else {
                    Locale locale = DATE_LOCALE;
                    String datePattern;
                    {
                        // key and step take the low 16 bits of a seed value XORed with a constant.
                        // The short cast drops the upper half. In the int arithmetic that follows,
                        // the value is sign-extended again.
                        short key = (short)(RandomSeeds.nextSeed() ^ 0xFFFFC46E);
                        short step = (short)(RandomSeeds.nextSeed() ^ 0xFFFFEB52);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[index] = transform.mapChar((index * step ^ key) + transform.keyOffset(ch));
                            ++index;
                        }
                        datePattern = new String(codes, 0, index);
                    }
                    // dateFormat uses the first pattern. It is consulted only for dates that are
                    // neither today nor yesterday.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, locale);
                    // todayFormat uses a second pattern, rebuilt by FetcherStrings.decryptLiteral.
                    // It is used only for dates on the current calendar day.
                    String todayPattern = FetcherStrings.decryptLiteral("", (short)(RandomGenerator2.initSeedInt() ^ 0xFFFFA1DD));
                    SimpleDateFormat todayFormat = new SimpleDateFormat(todayPattern, locale);
                    // Both calendars use the default time zone. now holds the current instant and
                    // target is moved to the given date, so the tests below compare calendar days,
                    // not elapsed time. For example, 23:50 yesterday and 00:10 today are twenty
                    // minutes apart but still count as different days.
                    Calendar now = Calendar.getInstance();
                    Calendar target = Calendar.getInstance();
                    target.setTime(date);
                    // Same day means same YEAR and same DAY_OF_YEAR. Whenever those two agree,
                    // MONTH agrees as well, so the third test never changes the outcome.
                    if (now.get(Calendar.YEAR) == target.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR) && now.get(Calendar.MONTH) == target.get(Calendar.MONTH)) {
                        String formatted = todayFormat.format(date);
                        String special;
                        {
                            // Rebuilds the value that the formatted time is compared against. The
                            // key is added twice, plus the index, before the per-character offset.
                            short key = (short)(HashMixer.seed() ^ 0x5C9D);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                codes[index] = transform.mapChar(key + key + index + transform.keyOffset(ch));
                                ++index;
                            }
                            special = new String(codes, 0, index);
                        }
                        // If the today-format output equals that value, ignoring case, the result
                        // becomes a separately rebuilt string instead of the time text.
                        if (formatted.equalsIgnoreCase(special)) {
                            short key = (short)(SeedGenerator.getSeedInt() ^ 0x7F96);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                codes[index] = transform.mapChar(transform.keyOffset(ch) - (key ^ index));
                                ++index;
                            }
                            result = new String(codes, 0, index);
                        } else {
                            // Otherwise the result is the today-format text followed by a suffix
                            // from TextCodec.decode. todayFormat.format runs again here instead of
                            // reusing formatted; the same formatter and date give the same text.
                            result = todayFormat.format(date) + TextCodec.decode("", (short)(RandomLong.nextInt() ^ 0xFFFFFC00), (short)(RandomLong.nextInt() ^ 0xFFFFB18E));
                        }
                    } else {
                        // Calendar.add carries across month and year boundaries. On 1 January the
                        // check below therefore matches 31 December of the previous year.
                        now.add(Calendar.DAY_OF_YEAR, -1);
                        // A date on the previous calendar day gets a fixed string from
                        // ParseStrings.decodeString. Every other date, including one in the future
                        // beyond today, gets the full dateFormat output.
                        result = now.get(Calendar.YEAR) == target.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR) && now.get(Calendar.MONTH) == target.get(Calendar.MONTH)
                                ? ParseStrings.decodeString("", (short)(HashMixer.seed() ^ 0x2CB4)) : dateFormat.format(date);
                    }
                }
                return result;
            }
        }
        return null;
    }

    /**
     * Central router for every tile operation. It applies the same modular reduction as
     * dispatchFormat, and each case casts its own arguments from args. Cases 1 to 6 build request
     * JSON from tiles, case 7 rewrites its first JSONObject argument in place, case 8 reads tiles,
     * case 11 reads an entity type, and case 676 calls parseTiles. A remainder with no case
     * returns null, which the typed wrappers then cast without complaint.
     */
    private Object dispatchParse(int code, Object ... args) {
        switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 1: {
                // Expects a Collection whose elements are Tile. A non-Tile element throws
                // ClassCastException and a null collection throws NullPointerException. The
                // JSONException handler below catches neither.
                Collection collection = (Collection)args[0];
                // Builds an object with one array under arrayKey, holding one object per tile that
                // carries only its tileId. An empty collection gives the object with an empty
                // array.
                JSONObject result = new JSONObject();
                try {
                    JSONArray array = new JSONArray();
                    Iterator iterator = collection.iterator();
                    while (iterator.hasNext()) {
                        Tile tile = (Tile)iterator.next();
                        JSONObject item = new JSONObject();
                        String idKey;
                        {
                            // idKey is rebuilt on every pass, once per tile. The key is tripled
                            // and the index added, and that sum is subtracted from each
                            // character's offset.
                            short key = (short)(RandomGenerator2.initSeedInt() ^ 0xFFFFCF78);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + key + key + index));
                                ++index;
                            }
                            idKey = new String(codes, 0, index);
                        }
                        item.put(idKey, tile.tileId);
                        array.put(item);
                    }
                    // The array is attached only after the loop ends, so result gains it only if
                    // every tile was written without a JSON error.
                    String arrayKey = StringDecoderA.decodeLabel("", (short)(SeedStore.getCachedInt() ^ 0xFFFFEF8D));
                    result.put(arrayKey, array);
                    return result;
                }
                catch (JSONException e) {
                    short key = (short)(RandomSeeds.nextSeed() ^ 0xFFFF8BFB);
                    short step = (short)(RandomSeeds.nextSeed() ^ 0xFFFFEB40);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar(key + index + transform.keyOffset(ch) + step);
                        ++index;
                    }
                    throw new RuntimeException(new String(codes, 0, index), e);
                }
            }
            case 2: {
                // Returns a bare JSONArray, not a wrapped object. It holds one entry per tile in
                // list order, each with an optional link, the tileId and a position.
                List list = (List)args[0];
                JSONArray array = new JSONArray();
                int position = 0;
                try {
                    while (position < list.size()) {
                        Tile tile = (Tile)list.get(position);
                        JSONObject item = new JSONObject();
                        // The link is written only when it is non-empty. A null link throws
                        // NullPointerException here, which escapes the JSONException handler.
                        if (tile.link.length() > 0) {
                            String linkKey;
                            {
                                short key = (short)(HashMixer.seed() ^ 0x7DF0);
                                short step = (short)(HashMixer.seed() ^ 0x26F8);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + index) - step);
                                    ++index;
                                }
                                linkKey = new String(codes, 0, index);
                            }
                            item.put(linkKey, tile.link);
                        }
                        // The id key comes from HelpSectionsLoadListener.decryptString with two
                        // seed-derived shorts. Like every key in this loop, it is rebuilt once per
                        // tile.
                        String idKey = HelpSectionsLoadListener.decryptString("", (short)(RandomSeeds.nextSeed() ^ 0xFFFFC432), (short)(RandomSeeds.nextSeed() ^ 0xFFFFF290));
                        item.put(idKey, tile.tileId);
                        String positionKey = ClippingCommentSaveListener2.decodeString("", (short)(SeedGenerator.getSeedInt() ^ 0x3225));
                        // position is incremented before it is stored, so positions start at 1.
                        // For a list of three tiles the entries carry 1, 2 and 3, matching their
                        // list order.
                        ++position;
                        item.put(positionKey, position);
                        array.put(item);
                    }
                }
                catch (JSONException e) {
                    String message = SettingsToggleListener.transformText("", (short)(RandomGenerator.nextInt2() ^ 0x5FAA));
                    throw new RuntimeException(message, e);
                }
                // An empty list returns an empty array. A list containing null fails at the first
                // field access with NullPointerException.
                return array;
            }
            case 3: {
                // Expects the current tile and the updated tile. The output describes only what
                // changed, apart from the tileId, which is always written and always taken from
                // current.
                Tile current = (Tile)args[0];
                Tile updated = (Tile)args[1];
                JSONObject result = new JSONObject();
                try {
                    JSONArray array = new JSONArray();
                    // The array goes into result, and item into the array, before item is filled.
                    // org.json keeps the object references, so entries added to item later still
                    // appear in result.
                    String arrayKey = Builder.decodeString("", (short)(SeedStore.getCachedInt() ^ 0xFFFFAE5A), (short)(SeedStore.getCachedInt() ^ 0xFFFF9AE0));
                    result.put(arrayKey, array);
                    JSONObject item = new JSONObject();
                    array.put(item);
                    String idKey;
                    {
                        short key = (short)(RandomSeeds.nextSeed() ^ 0xFFFF950D);
                        short step = (short)(RandomSeeds.nextSeed() ^ 0xFFFF94F2);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int offset = transform.keyOffset(ch);
                            short[] table = ShortLookup.table;
                            // Rebuilds idKey with a value from ShortLookup.table, picked at index
                            // modulo the table length so any key length wraps around it. That
                            // value is XORed with index times step plus key, and the result is
                            // subtracted from the offset.
                            codes[index] = transform.mapChar(offset - (table[index % table.length] ^ index * step + key));
                            ++index;
                        }
                        idKey = new String(codes, 0, index);
                    }
                    item.put(idKey, current.tileId);
                    // The title is written only when it changed, using the updated value. A null
                    // title on the updated tile throws NullPointerException, outside the
                    // JSONException handler.
                    if (!updated.title.equals(current.title)) {
                        short key = (short)(SeedStore.getCachedInt() ^ 0xFFFF9AD3);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[index] = transform.mapChar(key + index + transform.keyOffset(ch));
                            ++index;
                        }
                        item.put(new String(codes, 0, index), updated.title);
                    }
                    // locked is compared by value and written with the updated state only when the
                    // two tiles differ.
                    if (updated.locked != current.locked) {
                        short key = (short)(SeedStore.getCachedInt() ^ 0xFFFFAED2);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[index] = transform.mapChar((key ^ index) + transform.keyOffset(ch));
                            ++index;
                        }
                        item.put(new String(codes, 0, index), updated.locked);
                    }
                    // settings collects layout and feed changes. It is attached to item only if it
                    // ends up non-empty, so an unchanged tile yields an item holding just its id.
                    JSONObject settings = new JSONObject();
                    // A change in any of expanded, position or order writes expanded. Position and
                    // order follow only while the updated tile is expanded, and order only when it
                    // is between 1 and 7. Example: expanded stays true, position stays 2 and order
                    // goes from 3 to 9. Then expanded and position 2 are written, but order is
                    // not, because 9 is out of range.
                    if (updated.expanded != current.expanded || updated.position != current.position || updated.order != current.order) {
                        String expandedKey = Combiner.decodeString("", (short)(HashMixer.seed() ^ 0x1303), (short)(HashMixer.seed() ^ 0x5754));
                        settings.put(expandedKey, updated.expanded);
                        if (updated.expanded) {
                            String positionKey = ConfigStrings.decryptString("", (short)(MersenneTwister.nextInt() ^ 0xFFFFD8A5), (short)(MersenneTwister.nextInt() ^ 0xFFFFD89A));
                            settings.put(positionKey, updated.position);
                            if (updated.order > 0 && updated.order < 8) {
                                String orderKey = FetcherStrings.decryptLiteral("", (short)(HashMixer.seed() ^ 0x426E));
                                settings.put(orderKey, updated.order);
                            }
                        }
                    }
                    JSONObject feedsJson = new JSONObject();
                    JSONArray activeFeeds = new JSONArray();
                    JSONArray inactiveFeeds = new JSONArray();
                    JSONArray pendingFeeds = new JSONArray();
                    // Feeds come from every category of the updated tile and are not compared with
                    // the current tile. They are split by state into active, pending and inactive
                    // arrays, and a feed in any other state is left out. Each feed builds its own
                    // JSON through toActiveJson, toPendingJson or toInactiveJson.
                    Iterator<FeedCategory> iterator = updated.categories.iterator();
                    while (iterator.hasNext()) {
                        for (Feed feed : iterator.next().feeds) {
                            if (feed.state == Feed.State.ACTIVE) {
                                activeFeeds.put(feed.toActiveJson());
                                continue;
                            }
                            if (feed.state == Feed.State.PENDING) {
                                pendingFeeds.put(feed.toPendingJson());
                                continue;
                            }
                            if (feed.state == Feed.State.INACTIVE) {
                                inactiveFeeds.put(feed.toInactiveJson());
                            }
                        }
                    }
                    // Each state array is stored only when it has entries. A tile whose feeds are
                    // all active therefore produces only the active key inside feedsJson.
                    if (activeFeeds.length() > 0) {
                        String activeKey = AttrStrings.decodeText("", (short)(MersenneTwister.nextInt() ^ 0xFFFFBD84));
                        feedsJson.put(activeKey, activeFeeds);
                    }
                    if (inactiveFeeds.length() > 0) {
                        short key = (short)(MersenneTwister.nextInt() ^ 0xFFFF84D7);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[index] = transform.mapChar(transform.keyOffset(ch) - (key ^ index));
                            ++index;
                        }
                        feedsJson.put(new String(codes, 0, index), inactiveFeeds);
                    }
                    if (pendingFeeds.length() > 0) {
                        short key = (short)(SeedGenerator.getSeedInt() ^ 0x16C5);
                        short step = (short)(SeedGenerator.getSeedInt() ^ 0x1E39);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[index] = transform.mapChar(key + index + transform.keyOffset(ch) - step);
                            ++index;
                        }
                        feedsJson.put(new String(codes, 0, index), pendingFeeds);
                    }
                    // feedsJson goes into settings only if at least one of the three arrays was
                    // stored. An empty feed object never reaches the request.
                    if (feedsJson.length() > 0) {
                        short key = (short)(RandomGenerator.nextInt2() ^ 0x126F);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + key + index));
                            ++index;
                        }
                        settings.put(new String(codes, 0, index), feedsJson);
                    }
                    if (settings.length() > 0) {
                        // settings is stored under a key from ErrorStrings.decodeString. Whenever
                        // the tile changed in any way, result always holds exactly one item in its
                        // array.
                        String settingsKey = ErrorStrings.decodeString("", (short)(SeedStore.getCachedInt() ^ 0xFFFFA594));
                        item.put(settingsKey, settings);
                    }
                }
                catch (JSONException e) {
                    String message = StringDecoderA.decodeLabel("", (short)(HashMixer.seed() ^ 0x2609));
                    throw new RuntimeException(message, e);
                }
                return result;
            }
            case 4: {
                // Builds a lock-state payload. For every tile in the list, in order, there is one
                // object with its tileId and locked flag, all under arrayKey. Both field keys are
                // rebuilt once per tile inside the loop.
                List list = (List)args[0];
                JSONObject result = new JSONObject();
                try {
                    JSONArray array = new JSONArray();
                    String arrayKey = AuthStrings.decrypt("", (short)(RandomLong.nextInt() ^ 0xFFFFEDA9), (short)(RandomLong.nextInt() ^ 0xFFFFAA5E));
                    result.put(arrayKey, array);
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Tile tile = (Tile)iterator.next();
                        JSONObject item = new JSONObject();
                        String idKey = Encoder.decrypt("", (short)(RandomGenerator.nextInt2() ^ 0xB60), (short)(RandomGenerator.nextInt2() ^ 0x7C2C));
                        item.put(idKey, tile.tileId);
                        String lockedKey = HelpSectionsLoadListener.decryptString("", (short)(SeedStore.getCachedInt() ^ 0xFFFFAADF), (short)(SeedStore.getCachedInt() ^ 0xFFFFD68A));
                        item.put(lockedKey, tile.locked);
                        array.put(item);
                    }
                }
                catch (JSONException e) {
                    // The failure message is rebuilt using ShortLookup.table, indexed by position
                    // modulo its length. It is then thrown with the JSONException as cause, in the
                    // same way as the other branches.
                    short key = (short)(HashMixer.seed() ^ 0x61AB);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes[index] = transform.mapChar((table[index % table.length] ^ key + key + index) + offset);
                        ++index;
                    }
                    throw new RuntimeException(new String(codes, 0, index), e);
                }
                return result;
            }
            case 5: {
                // Builds the full request object for one tile: title, layout settings and its
                // active feeds. Unlike the diff branch, expanded and position are written every
                // time, whatever their values.
                Tile tile = (Tile)args[0];
                JSONObject result = new JSONObject();
                try {
                    JSONArray array = new JSONArray();
                    JSONObject item = new JSONObject();
                    String titleKey;
                    {
                        short key = (short)(RandomGenerator.nextInt2() ^ 0x66C8);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + index));
                            ++index;
                        }
                        titleKey = new String(codes, 0, index);
                    }
                    // The title goes in without a null check. A null title reaches org.json's put
                    // as a null value.
                    item.put(titleKey, tile.title);
                    String emptyKey = Builder.decodeString("", (short)(RandomGenerator2.initSeedInt() ^ 0xFFFFEDAC), (short)(RandomGenerator2.initSeedInt() ^ 0xFFFFC377));
                    item.put(emptyKey, null);
                    array.put(item);
                    String arrayKey;
                    {
                        short key = (short)(MersenneTwister.nextInt() ^ 0xFFFFDA15);
                        short step = (short)(MersenneTwister.nextInt() ^ 0xFFFFA0CA);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int offset = transform.keyOffset(ch);
                            short[] table = ShortLookup.table;
                            codes[index] = transform.mapChar(offset - (table[index % table.length] ^ index * step + key));
                            ++index;
                        }
                        arrayKey = new String(codes, 0, index);
                    }
                    // The array holding item is attached after item has its title. result
                    // therefore has the same one-item shape as the diff branch.
                    result.put(arrayKey, array);
                    // settings always receives expanded and position, so the length check further
                    // down always passes and settings is always attached to item.
                    JSONObject settings = new JSONObject();
                    String expandedKey = StringDecoderC.decodeText("", (short)(RandomSeeds.nextSeed() ^ 0xFFFF99A2));
                    settings.put(expandedKey, tile.expanded);
                    String positionKey = ShortKeyDecoder.decode("", (short)(MersenneTwister.nextInt() ^ 0xFFFFF471));
                    settings.put(positionKey, tile.position);
                    // order is sent only for values 1 to 7, the same range as the diff branch. 0,
                    // negative values and 8 or more are left out.
                    if (tile.order > 0 && tile.order < 8) {
                        String orderKey = Combiner.decodeString("", (short)(RandomLong.nextInt() ^ 0xFFFF9D68), (short)(RandomLong.nextInt() ^ 0xFFFFDED9));
                        settings.put(orderKey, tile.order);
                    }
                    JSONObject feedsJson = new JSONObject();
                    JSONArray activeFeeds = new JSONArray();
                    // Only ACTIVE feeds are sent. Pending and inactive feeds of the tile do not
                    // appear in the full tile JSON.
                    Iterator<FeedCategory> iterator = tile.categories.iterator();
                    while (iterator.hasNext()) {
                        for (Feed feed : iterator.next().feeds) {
                            if (feed.state == Feed.State.ACTIVE) {
                                activeFeeds.put(feed.toActiveJson());
                            }
                        }
                    }
                    if (activeFeeds.length() > 0) {
                        short key = (short)(RandomGenerator.nextInt2() ^ 0xCFB);
                        short step = (short)(RandomGenerator.nextInt2() ^ 0xCB3);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[index] = transform.mapChar((index * step ^ key) + transform.keyOffset(ch));
                            ++index;
                        }
                        feedsJson.put(new String(codes, 0, index), activeFeeds);
                    }
                    // feedsJson is attached only when the active array was stored. A tile with no
                    // active feeds sends settings without a feeds entry.
                    if (feedsJson.length() > 0) {
                        short key = (short)(RandomGenerator.nextInt2() ^ 0x1CBF);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int offset = transform.keyOffset(ch);
                            short[] table = ShortLookup.table;
                            codes[index] = transform.mapChar(offset - (table[index % table.length] ^ key + index));
                            ++index;
                        }
                        settings.put(new String(codes, 0, index), feedsJson);
                    }
                    if (settings.length() > 0) {
                        short key = (short)(SeedStore.getCachedInt() ^ 0xFFFFD5C4);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[index] = transform.mapChar(key + key + index + transform.keyOffset(ch));
                            ++index;
                        }
                        item.put(new String(codes, 0, index), settings);
                    }
                }
                catch (JSONException e) {
                    String message = NodeStrings.decodeString("", (short)(RandomSeeds.nextSeed() ^ 0xFFFF8529));
                    throw new RuntimeException(message, e);
                }
                return result;
            }
            case 6: {
                // Builds the payload for a new tile known only by name: one item under arrayKey
                // holding the name and a settings object. settings holds an empty feeds object.
                String name = (String)args[0];
                JSONObject result = new JSONObject();
                try {
                    JSONArray array = new JSONArray();
                    String arrayKey = TextCodec.decode("", (short)(RandomLong.nextInt() ^ 0xFFFFED5B), (short)(RandomLong.nextInt() ^ 0xFFFFA805));
                    result.put(arrayKey, array);
                    JSONObject item = new JSONObject();
                    array.put(item);
                    String nameKey = ParseStrings.decodeString("", (short)(RandomLong.nextInt() ^ 0xFFFFE827));
                    item.put(nameKey, name);
                    JSONObject settings = new JSONObject();
                    String settingsKey;
                    {
                        short key = (short)(RandomLong.nextInt() ^ 0xFFFF8A47);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + key + key + index));
                            ++index;
                        }
                        settingsKey = new String(codes, 0, index);
                    }
                    // settings is put into item while still empty and is filled afterwards.
                    // Because org.json keeps the reference, result still shows the nested empty
                    // feeds object.
                    item.put(settingsKey, settings);
                    String feedsKey = StringDecoderA.decodeLabel("", (short)(RandomLong.nextInt() ^ 0xFFFF9D74));
                    settings.put(feedsKey, new JSONObject());
                }
                catch (JSONException e) {
                    String message = AuthStrings.decrypt("", (short)(HashMixer.seed() ^ 0x7D4C), (short)(HashMixer.seed() ^ 0x3A11));
                    throw new RuntimeException(message, e);
                }
                return result;
            }
            case 7: {
                // Rewrites source in place. It finds the entry list inside source and replaces
                // each entry whose id equals tileId with the first entry from replacement. It
                // always returns null, so its only effect is on source.
                JSONObject source = (JSONObject)args[0];
                JSONObject replacement = (JSONObject)args[1];
                int tileId = (Integer)args[2];
                // The keys for the id, wrapper, entry and root levels are rebuilt before the try.
                // Those steps throw no JSONException, so a failure there would escape the handler.
                String idKey = Encoder.decrypt("", (short)(MersenneTwister.nextInt() ^ 0xFFFFBD68), (short)(MersenneTwister.nextInt() ^ 0xFFFF80EA));
                String wrapperKey = HelpSectionsLoadListener.decryptString("", (short)(RandomSeeds.nextSeed() ^ 0xFFFFA155), (short)(RandomSeeds.nextSeed() ^ 0xFFFFA008));
                String entryKey;
                {
                    short key = (short)(RandomLong.nextInt() ^ 0xFFFFA851);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes[index] = transform.mapChar((table[index % table.length] ^ key + key + index) + offset);
                        ++index;
                    }
                    entryKey = new String(codes, 0, index);
                }
                String rootKey = SettingsToggleListener.transformText("", (short)(MersenneTwister.nextInt() ^ 0xFFFF8D33));
                try {
                    // Two layouts are handled. If source has wrapperKey, the list sits at wrapper,
                    // then inner, then listKey. Otherwise it sits under rootKey and then listKey,
                    // where entryKey holds an array, an object that holds the list under listKey
                    // again, or a single object.
                    boolean wrapped = source.has(wrapperKey);
                    String innerKey;
                    {
                        short key = (short)(SeedStore.getCachedInt() ^ 0xFFFF9117);
                        short step = (short)(SeedStore.getCachedInt() ^ 0xFFFFE640);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int offset = transform.keyOffset(ch);
                            short[] table = ShortLookup.table;
                            codes[index] = transform.mapChar((table[index % table.length] ^ key + key + index * step) + offset);
                            ++index;
                        }
                        innerKey = new String(codes, 0, index);
                    }
                    String listKey = StringDecoderB.decodeString("", (short)(SeedGenerator.getSeedInt() ^ 0x113), (short)(SeedGenerator.getSeedInt() ^ 0x10F));
                    JSONArray entries;
                    if (wrapped) {
                        entries = source.getJSONObject(wrapperKey).getJSONObject(innerKey).getJSONArray(listKey);
                    } else if (source.getJSONObject(rootKey).getJSONObject(listKey).optJSONArray(entryKey) == null
                            && source.getJSONObject(rootKey).getJSONObject(listKey).getJSONObject(entryKey).has(listKey)) {
                        entries = source.getJSONObject(rootKey).getJSONObject(listKey).getJSONObject(entryKey).optJSONArray(listKey);
                        if (entries == null) {
                            entries = new JSONArray();
                            entries.put(source.getJSONObject(rootKey).getJSONObject(listKey).getJSONObject(entryKey).getJSONObject(listKey));
                            source.getJSONObject(rootKey).getJSONObject(listKey).getJSONObject(entryKey).put(listKey, entries);
                        }
                    } else {
                        entries = source.getJSONObject(rootKey).getJSONObject(listKey).optJSONArray(entryKey);
                        if (entries == null) {
                            entries = new JSONArray();
                            entries.put(source.getJSONObject(rootKey).getJSONObject(listKey).getJSONObject(entryKey));
                            source.getJSONObject(rootKey).getJSONObject(listKey).put(entryKey, entries);
                        }
                    }
                    JSONObject newEntry = null;
                    // If replacement lacks wrapperKey, newEntry stays null and the loop replaces
                    // nothing. Any wrapping done above has still been written into source.
                    if (replacement.has(wrapperKey)) {
                        String message;
                        {
                            short key = (short)(SeedGenerator.getSeedInt() ^ 0x5C3C);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                codes[index] = transform.mapChar(key + index + transform.keyOffset(ch));
                                ++index;
                            }
                            message = new String(codes, 0, index);
                        }
                        // Logs a rebuilt message, the whole replacement and then the chosen entry.
                        // Only element 0 of replacement's list is used, so extra entries in
                        // replacement are ignored.
                        BLog.dispatchLog(492906, LOG_TAG, message, new Object[0]);
                        BLog.dispatchLog(492906, LOG_TAG, replacement.toString(), new Object[0]);
                        newEntry = replacement.getJSONObject(wrapperKey).getJSONObject(innerKey).getJSONArray(listKey).getJSONObject(0);
                        BLog.dispatchLog(492906, LOG_TAG, newEntry.toString(), new Object[0]);
                    }
                    // Every matching entry is replaced, not just the first. Entries without idKey
                    // stay as they are. getInt throws for an id that is not numeric, and an
                    // element that is not an object makes getJSONObject throw; both end the call
                    // with RuntimeException.
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        if (newEntry != null && entry.has(idKey) && entry.getInt(idKey) == tileId) {
                            entries.put(i, newEntry);
                        }
                    }
                }
                catch (JSONException e) {
                    short key = (short)(RandomGenerator.nextInt2() ^ 0x5E17);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar((key ^ index) + transform.keyOffset(ch));
                        ++index;
                    }
                    throw new RuntimeException(new String(codes, 0, index), e);
                }
                return null;
            }
            case 8: {
                // Reads a List of Tile from a response. Every key is rebuilt first. A null source
                // then returns null before anything is logged.
                JSONObject source = (JSONObject)args[0];
                String positionKey;
                {
                    short key = (short)(SeedGenerator.getSeedInt() ^ 0x4DA1);
                    short step = (short)(SeedGenerator.getSeedInt() ^ 0x627D);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + index) + step);
                        ++index;
                    }
                    positionKey = new String(codes, 0, index);
                }
                String expandedKey = ConfigStrings.decryptString("", (short)(SeedStore.getCachedInt() ^ 0xFFFFFDAA), (short)(SeedStore.getCachedInt() ^ 0xFFFFA736));
                String lockedKey;
                {
                    short key = (short)(RandomGenerator.nextInt2() ^ 0x6AB4);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes[index] = transform.mapChar(offset - (table[index % table.length] ^ key + index));
                        ++index;
                    }
                    lockedKey = new String(codes, 0, index);
                }
                String flagKey;
                {
                    short key = (short)(RandomLong.nextInt() ^ 0xFFFFC802);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar(key + key + index + transform.keyOffset(ch));
                        ++index;
                    }
                    flagKey = new String(codes, 0, index);
                }
                String idKey = NodeStrings.decodeString("", (short)(SeedStore.getCachedInt() ^ 0xFFFFA843));
                String typeKey;
                {
                    short key = (short)(RandomGenerator.nextInt2() ^ 0x7BB9);
                    short step = (short)(RandomGenerator.nextInt2() ^ 0x7450);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar(key + index + transform.keyOffset(ch) - step);
                        ++index;
                    }
                    typeKey = new String(codes, 0, index);
                }
                String wrapperKey;
                {
                    short key = (short)(MersenneTwister.nextInt() ^ 0xFFFFA3C5);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + key + index));
                        ++index;
                    }
                    wrapperKey = new String(codes, 0, index);
                }
                String valueKey = ErrorStrings.decodeString("", (short)(RandomSeeds.nextSeed() ^ 0xFFFF9B8A));
                String itemsKey;
                {
                    short key = (short)(RandomSeeds.nextSeed() ^ 0xFFFF8627);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar(key + key + key + index + transform.keyOffset(ch));
                        ++index;
                    }
                    itemsKey = new String(codes, 0, index);
                }
                String groupKey;
                {
                    short key = (short)(SeedGenerator.getSeedInt() ^ 0x6B83);
                    short step = (short)(SeedGenerator.getSeedInt() ^ 0x555E);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar(key + index + transform.keyOffset(ch) + step);
                        ++index;
                    }
                    groupKey = new String(codes, 0, index);
                }
                String tickerKey;
                {
                    short key = (short)(RandomGenerator.nextInt2() ^ 0x63DC);
                    short step = (short)(RandomGenerator.nextInt2() ^ 0x6023);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + index) - step);
                        ++index;
                    }
                    tickerKey = new String(codes, 0, index);
                }
                String titleKey = HelpSectionsLoadListener.decryptString("", (short)(SeedStore.getCachedInt() ^ 0xFFFF9210), (short)(SeedStore.getCachedInt() ^ 0xFFFFF9DC));
                String rootKey = ClippingCommentSaveListener2.decodeString("", (short)(RandomLong.nextInt() ^ 0xFFFF9581));
                String contentKey = SettingsToggleListener.transformText("", (short)(SeedGenerator.getSeedInt() ^ 0x17E7));
                if (source == null) {
                    return null;
                }
                // The result list is filled only with tiles that pass the UNKNOWN and publication
                // checks below. Rejected entries are logged, never thrown.
                List<Tile> tiles = new ArrayList<>();
                String startMessage;
                {
                    short key = (short)(HashMixer.seed() ^ 0x1227);
                    short step = (short)(HashMixer.seed() ^ 0x38B2);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes[index] = transform.mapChar((table[index % table.length] ^ key + key + index * step) + offset);
                        ++index;
                    }
                    startMessage = new String(codes, 0, index);
                }
                // Logs the raw source as an argument before any lookup, so a later layout failure
                // can be matched with its input.
                BLog.dispatchLog(492906, LOG_TAG, startMessage, new Object[]{source});
                try {
                    // Selects the entry array using the same three layouts as the rewrite branch.
                    // Here a single object is wrapped only in a local array, so source is never
                    // modified.
                    boolean wrapped = source.has(wrapperKey);
                    String listKey;
                    {
                        short key = (short)(RandomSeeds.nextSeed() ^ 0xFFFFA0E9);
                        short step = (short)(RandomSeeds.nextSeed() ^ 0xFFFFDB8B);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int offset = transform.keyOffset(ch);
                            short[] table = ShortLookup.table;
                            codes[index] = transform.mapChar(offset - (table[index % table.length] ^ index * step + key));
                            ++index;
                        }
                        listKey = new String(codes, 0, index);
                    }
                    String entryKey = StringDecoderC.decodeText("", (short)(SeedStore.getCachedInt() ^ 0xFFFFE652));
                    JSONArray entries;
                    if (!wrapped) {
                        if (source.getJSONObject(rootKey).getJSONObject(listKey).optJSONArray(entryKey) == null
                                && source.getJSONObject(rootKey).getJSONObject(listKey).getJSONObject(entryKey).has(listKey)) {
                            entries = source.getJSONObject(rootKey).getJSONObject(listKey).getJSONObject(entryKey).optJSONArray(listKey);
                            if (entries == null) {
                                entries = new JSONArray();
                                entries.put(source.getJSONObject(rootKey).getJSONObject(listKey).getJSONObject(entryKey).getJSONObject(listKey));
                            }
                        } else {
                            entries = source.getJSONObject(rootKey).getJSONObject(listKey).optJSONArray(entryKey);
                            if (entries == null) {
                                entries = new JSONArray();
                                entries.put(source.getJSONObject(rootKey).getJSONObject(listKey).getJSONObject(entryKey));
                            }
                        }
                    } else {
                        // In the wrapped layout the path is wrapper, then inner object, then
                        // listKey. getJSONArray requires an array there, so a single object makes
                        // the whole parse return null.
                        JSONObject wrapper = source.getJSONObject(wrapperKey);
                        String innerKey;
                        {
                            short key = (short)(RandomLong.nextInt() ^ 0xFFFFA9F3);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                codes[index] = transform.mapChar((key ^ index) + transform.keyOffset(ch));
                                ++index;
                            }
                            innerKey = new String(codes, 0, index);
                        }
                        entries = wrapper.getJSONObject(innerKey).getJSONArray(listKey);
                    }
                    // Not reset per tile: a tile without its own order value keeps the previous one.
                    int order = 0;
                    // Each entry is parsed inside its own try. An exception skips only that entry,
                    // logging its index and the entry, and the loop continues with the next one.
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = null;
                        try {
                            // Entries without typeKey are skipped without a log. This happens
                            // before entry is assigned, and an element that is not an object
                            // throws here.
                            if (!entries.getJSONObject(i).has(typeKey)) {
                                continue;
                            }
                            entry = entries.getJSONObject(i);
                            // tileId defaults to -1 when absent. The title and type name are
                            // required; a missing one throws and skips the entry.
                            int tileId = entry.has(idKey) ? entry.getInt(idKey) : -1;
                            String title = entry.getString(titleKey);
                            String typeName = entry.getString(typeKey);
                            String summaryKey = Combiner.decodeString("", (short)(HashMixer.seed() ^ 0x4B01), (short)(HashMixer.seed() ^ 0x40A1));
                            // summary, count and the two text fields further down use opt lookups.
                            // A missing key for any of them never skips the entry.
                            String summary = entry.optString(summaryKey);
                            String[] labels = new String[4];
                            String[] values = new String[4];
                            List<Ticker> tickers = new ArrayList<>();
                            String chartName = "";
                            for (int j = 0; j < 4; j++) {
                                labels[j] = "";
                            }
                            for (int j = 0; j < 4; j++) {
                                values[j] = "";
                            }
                            // flag and locked default to false when absent. A present value that
                            // getBoolean cannot read throws and skips the entry.
                            boolean flag = entry.has(flagKey) ? entry.getBoolean(flagKey) : false;
                            boolean locked = entry.has(lockedKey) ? entry.getBoolean(lockedKey) : false;
                            String countKey = ConfigStrings.decryptString("", (short)(RandomLong.nextInt() ^ 0xFFFFD29D), (short)(RandomLong.nextInt() ^ 0xFFFFA60B));
                            int count = entry.optInt(countKey);

                            // Type names are decoded lazily, in order, until one matches.
                            TileType type = null;
                            {
                                short key = (short)(RandomLong.nextInt() ^ 0xFFFFE812);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    int offset = transform.keyOffset(ch);
                                    short[] table = ShortLookup.table;
                                    codes[index] = transform.mapChar(offset - (table[index % table.length] ^ key + index));
                                    ++index;
                                }
                                if (typeName.equalsIgnoreCase(new String(codes, 0, index))) {
                                    type = TileType.ANALYST;
                                }
                            }
                            if (type == null && typeName.equalsIgnoreCase(AttrStrings.decodeText("", (short)(RandomSeeds.nextSeed() ^ 0xFFFF9821)))) {
                                type = TileType.CHART;
                            }
                            if (type == null) {
                                short key = (short)(MersenneTwister.nextInt() ^ 0xFFFFFD97);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    codes[index] = transform.mapChar(transform.keyOffset(ch) - (key ^ index));
                                    ++index;
                                }
                                if (typeName.equalsIgnoreCase(new String(codes, 0, index))) {
                                    type = TileType.CHART_BATCH;
                                }
                            }
                            if (type == null) {
                                short key = (short)(RandomGenerator.nextInt2() ^ 0x30D1);
                                short step = (short)(RandomGenerator.nextInt2() ^ 0x6709);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    codes[index] = transform.mapChar(key + index + transform.keyOffset(ch) - step);
                                    ++index;
                                }
                                if (typeName.equalsIgnoreCase(new String(codes, 0, index))) {
                                    type = TileType.COMPANY;
                                }
                            }
                            if (type == null) {
                                short key = (short)(SeedGenerator.getSeedInt() ^ 0x6AE2);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + key + index));
                                    ++index;
                                }
                                if (typeName.equalsIgnoreCase(new String(codes, 0, index))) {
                                    type = TileType.TRENDING;
                                }
                            }
                            // RECOMMEND accepts either of two names, tested with equalsIgnoreCase
                            // like every other type name.
                            if (type == null && (typeName.equalsIgnoreCase(ErrorStrings.decodeString("", (short)(SeedStore.getCachedInt() ^ 0xFFFFC3FA)))
                                    || typeName.equalsIgnoreCase(StringDecoderA.decodeLabel("", (short)(SeedGenerator.getSeedInt() ^ 0x42B6))))) {
                                type = TileType.RECOMMEND;
                            }
                            if (type == null && typeName.equalsIgnoreCase(AuthStrings.decrypt("", (short)(SeedStore.getCachedInt() ^ 0xFFFFFB4F), (short)(SeedStore.getCachedInt() ^ 0xFFFF9B37)))) {
                                type = TileType.FEATURED;
                            }
                            if (type == null) {
                                short key = (short)(RandomSeeds.nextSeed() ^ 0xFFFF9D78);
                                short step = (short)(RandomSeeds.nextSeed() ^ 0xFFFF8290);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + index) - step);
                                    ++index;
                                }
                                if (typeName.equalsIgnoreCase(new String(codes, 0, index))) {
                                    type = TileType.PRODUCT;
                                }
                            }
                            if (type == null) {
                                short key = (short)(MersenneTwister.nextInt() ^ 0xFFFF9739);
                                short step = (short)(MersenneTwister.nextInt() ^ 0xFFFF81C0);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    codes[index] = transform.mapChar(transform.keyOffset(ch) - (index * step ^ key));
                                    ++index;
                                }
                                if (typeName.equalsIgnoreCase(new String(codes, 0, index))) {
                                    type = TileType.MAGAZINE;
                                }
                            }
                            // A second MAGAZINE test compares against three more names, so four
                            // comparisons in all can yield MAGAZINE. It runs only when the first
                            // MAGAZINE test failed.
                            if (type == null) {
                                short key = (short)(HashMixer.seed() ^ 0x3050);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    int offset = transform.keyOffset(ch);
                                    short[] table = ShortLookup.table;
                                    codes[index] = transform.mapChar((table[index % table.length] ^ key + key + index) + offset);
                                    ++index;
                                }
                                if (typeName.equalsIgnoreCase(new String(codes, 0, index))
                                        || typeName.equalsIgnoreCase(SettingsToggleListener.transformText("", (short)(RandomLong.nextInt() ^ 0xFFFFB8D6)))
                                        || typeName.equalsIgnoreCase(Builder.decodeString("", (short)(SeedGenerator.getSeedInt() ^ 0x438B), (short)(SeedGenerator.getSeedInt() ^ 0x5FD2)))) {
                                    type = TileType.MAGAZINE;
                                }
                            }
                            if (type == null && typeName.equalsIgnoreCase(StringDecoderB.decodeString("", (short)(RandomGenerator2.initSeedInt() ^ 0xFFFF82A9), (short)(RandomGenerator2.initSeedInt() ^ 0xFFFFE332)))) {
                                type = TileType.EQ_TICKER;
                            }
                            if (type == null) {
                                short key = (short)(SeedGenerator.getSeedInt() ^ 0x140D);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    codes[index] = transform.mapChar(key + index + transform.keyOffset(ch));
                                    ++index;
                                }
                                if (typeName.equalsIgnoreCase(new String(codes, 0, index))) {
                                    type = TileType.MULTIPART;
                                }
                            }
                            if (type == null) {
                                short key = (short)(MersenneTwister.nextInt() ^ 0xFFFFF0AC);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    codes[index] = transform.mapChar((key ^ index) + transform.keyOffset(ch));
                                    ++index;
                                }
                                if (typeName.equalsIgnoreCase(new String(codes, 0, index))) {
                                    type = TileType.FIXED_TILE;
                                }
                            }
                            // No name matched. The unmatched type name is logged and the entry
                            // becomes UNKNOWN. It is still parsed in full and only dropped just
                            // before a Tile would be built.
                            if (type == null) {
                                short key = (short)(RandomGenerator.nextInt2() ^ 0x5417);
                                short step = (short)(RandomGenerator.nextInt2() ^ 0x220F);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + index) + step);
                                    ++index;
                                }
                                BLog.dispatchLog(480897, LOG_TAG, new String(codes, 0, index), new Object[]{typeName});
                                type = TileType.UNKNOWN;
                            }

                            // Asks dispatchParse for the entity type with code 589089 and the
                            // entry. The argument and the cast fit the shape that case 11 reads,
                            // and that case returns null when the entry has no entity key.
                            TileEntityType entityType = (TileEntityType)this.dispatchParse(589089, entry);
                            boolean chartBatch = type.equals(TileType.CHART_BATCH);
                            String primaryKey;
                            {
                                short key = (short)(RandomSeeds.nextSeed() ^ 0xFFFF9F18);
                                short step = (short)(RandomSeeds.nextSeed() ^ 0xFFFFD36A);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    codes[index] = transform.mapChar((index * step ^ key) + transform.keyOffset(ch));
                                    ++index;
                                }
                                primaryKey = new String(codes, 0, index);
                            }
                            String primaryText;
                            String secondaryText;
                            // Which keys hold the two texts depends on the type. CHART_BATCH and
                            // CHART share primaryKey but use different secondary keys, and every
                            // other type uses a third pair. All are opt lookups, so missing texts
                            // never skip an entry.
                            if (chartBatch) {
                                primaryText = entry.optString(primaryKey);
                                String secondaryKey;
                                {
                                    short key = (short)(RandomLong.nextInt() ^ 0xFFFFEC92);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CodeTransform transform = CodeTransform.forIndex(ch);
                                        int offset = transform.keyOffset(ch);
                                        short[] table = ShortLookup.table;
                                        codes[index] = transform.mapChar(offset - (table[index % table.length] ^ key + index));
                                        ++index;
                                    }
                                    secondaryKey = new String(codes, 0, index);
                                }
                                secondaryText = entry.optString(secondaryKey);
                                String chartKey;
                                {
                                    short key = (short)(SeedGenerator.getSeedInt() ^ 0x74C9);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CodeTransform transform = CodeTransform.forIndex(ch);
                                        codes[index] = transform.mapChar(key + key + index + transform.keyOffset(ch));
                                        ++index;
                                    }
                                    chartKey = new String(codes, 0, index);
                                }
                                // For CHART_BATCH, chartName is read from its own key. For CHART
                                // it is the entry's title field again, and only CHART copies it
                                // onto the tile later.
                                chartName = entry.optString(chartKey);
                            } else if (type.equals(TileType.CHART)) {
                                primaryText = entry.optString(primaryKey);
                                String secondaryKey;
                                {
                                    short key = (short)(MersenneTwister.nextInt() ^ 0xFFFFC10F);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CodeTransform transform = CodeTransform.forIndex(ch);
                                        codes[index] = transform.mapChar(transform.keyOffset(ch) - (key ^ index));
                                        ++index;
                                    }
                                    secondaryKey = new String(codes, 0, index);
                                }
                                secondaryText = entry.optString(secondaryKey);
                                chartName = entry.optString(titleKey);
                            } else {
                                String otherPrimaryKey;
                                {
                                    short key = (short)(RandomGenerator2.initSeedInt() ^ 0xFFFFC7EE);
                                    short step = (short)(RandomGenerator2.initSeedInt() ^ 0xFFFFA320);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CodeTransform transform = CodeTransform.forIndex(ch);
                                        codes[index] = transform.mapChar(key + index + transform.keyOffset(ch) - step);
                                        ++index;
                                    }
                                    otherPrimaryKey = new String(codes, 0, index);
                                }
                                primaryText = entry.optString(otherPrimaryKey);
                                String otherSecondaryKey;
                                {
                                    short key = (short)(RandomLong.nextInt() ^ 0xFFFFF15C);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CodeTransform transform = CodeTransform.forIndex(ch);
                                        codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + key + index));
                                        ++index;
                                    }
                                    otherSecondaryKey = new String(codes, 0, index);
                                }
                                secondaryText = entry.optString(otherSecondaryKey);
                            }

                            boolean expanded;
                            int position;
                            // If contentKey is missing, or content lacks expandedKey, the tile is
                            // collapsed at position 0 and order keeps its previous value.
                            if (!entry.has(contentKey) || !entry.getJSONObject(contentKey).has(expandedKey)) {
                                expanded = false;
                                position = 0;
                            } else {
                                expanded = entry.getJSONObject(contentKey).getBoolean(expandedKey);
                                // isNull is true both for a missing key and for JSON null, so
                                // either one gives position 0. Any other value that getInt cannot
                                // read throws and skips the entry.
                                position = !entry.getJSONObject(contentKey).isNull(positionKey) ? entry.getJSONObject(contentKey).getInt(positionKey) : 0;
                                JSONObject content = entry.getJSONObject(contentKey);
                                String orderGuardKey;
                                {
                                    short key = (short)(RandomGenerator.nextInt2() ^ 0x11C1);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CodeTransform transform = CodeTransform.forIndex(ch);
                                        codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + key + key + index));
                                        ++index;
                                    }
                                    orderGuardKey = new String(codes, 0, index);
                                }
                                // order is read only when orderGuardKey holds a non-null value,
                                // and then from orderKey, a separately rebuilt key. If orderKey is
                                // missing, getInt throws and the entry is skipped.
                                if (!content.isNull(orderGuardKey)) {
                                    JSONObject orderContent = entry.getJSONObject(contentKey);
                                    String orderKey = StringDecoderA.decodeLabel("", (short)(RandomGenerator2.initSeedInt() ^ 0xFFFFFED5));
                                    order = orderContent.getInt(orderKey);
                                }
                            }

                            ArrayList<String> extraItems = null;
                            List<Publication> publications = null;
                            // Of the types assigned above, nine read publications from content.
                            // CHART, CHART_BATCH, EQ_TICKER and UNKNOWN do not.
                            if (type.equals(TileType.ANALYST) || type.equals(TileType.MAGAZINE) || type.equals(TileType.TRENDING)
                                    || type.equals(TileType.PRODUCT) || type.equals(TileType.MULTIPART) || type.equals(TileType.COMPANY)
                                    || type.equals(TileType.RECOMMEND) || type.equals(TileType.FEATURED) || type.equals(TileType.FIXED_TILE)) {
                                try {
                                    // Publication parsing starts only if content has entryKey.
                                    // Otherwise publications stays null, which the keep check
                                    // below treats as having no publications.
                                    if (entry.has(contentKey) && entry.getJSONObject(contentKey).has(entryKey)) {
                                        extraItems = new ArrayList<>();
                                        JSONArray items;
                                        try {
                                            // First attempt: entryKey as an array whose first
                                            // object holds groupKey, then the items array.
                                            // optJSONArray returns null instead of throwing when
                                            // items is not an array, which passes control to the
                                            // next attempt.
                                            items = entry.getJSONObject(contentKey).getJSONArray(entryKey).getJSONObject(0).getJSONObject(groupKey).optJSONArray(itemsKey);
                                        } catch (Exception e) {
                                            short key = (short)(RandomLong.nextInt() ^ 0xFFFFB0BC);
                                            short step = (short)(RandomLong.nextInt() ^ 0xFFFFB340);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int index = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.nextChar();
                                                CodeTransform transform = CodeTransform.forIndex(ch);
                                                codes[index] = transform.mapChar(key + index + transform.keyOffset(ch) + step);
                                                ++index;
                                            }
                                            BLog.dispatchLog(444823, LOG_TAG, new String(codes, 0, index), new Object[]{tileId, entry});
                                            items = null;
                                        }
                                        if (items == null) {
                                            try {
                                                // Second attempt: entryKey as a single object rather
                                                // than an array. On failure the tile id is logged
                                                // and items stays null.
                                                items = entry.getJSONObject(contentKey).getJSONObject(entryKey).getJSONObject(groupKey).optJSONArray(itemsKey);
                                            } catch (Exception e) {
                                                BLog.dispatchLog(444823, LOG_TAG, Encoder.decrypt("", (short)(RandomLong.nextInt() ^ 0xFFFF8F2C), (short)(RandomLong.nextInt() ^ 0xFFFFEBA2)), new Object[]{tileId});
                                            }
                                        }
                                        if (items == null) {
                                            try {
                                                // Third attempt: the items value as one object,
                                                // wrapped in a new array. items is set to the empty
                                                // array before put runs, so if the lookup throws,
                                                // the parser still receives an empty array, not
                                                // null.
                                                items = new JSONArray();
                                                items.put(entry.getJSONObject(contentKey).getJSONArray(entryKey).getJSONObject(0).getJSONObject(groupKey).getJSONObject(itemsKey));
                                            } catch (Exception e) {
                                                BLog.dispatchLog(480897, LOG_TAG, HelpSectionsLoadListener.decryptString("", (short)(HashMixer.seed() ^ 0x1D0D), (short)(HashMixer.seed() ^ 0x492)), new Object[]{tileId});
                                            }
                                        }
                                        // The parser's result becomes publications, and the log
                                        // then reports the title and the count. Any exception in
                                        // this block sets publications to null and logs the tile
                                        // id. That includes a null result reaching size().
                                        publications = this.publicationParser.parsePublications(items);
                                        String sizeMessage;
                                        {
                                            short key = (short)(RandomSeeds.nextSeed() ^ 0xFFFF9BE6);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int index = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.nextChar();
                                                CodeTransform transform = CodeTransform.forIndex(ch);
                                                int offset = transform.keyOffset(ch);
                                                short[] table = ShortLookup.table;
                                                codes[index] = transform.mapChar((table[index % table.length] ^ key + key + index) + offset);
                                                ++index;
                                            }
                                            sizeMessage = new String(codes, 0, index);
                                        }
                                        BLog.dispatchLog(492906, LOG_TAG, sizeMessage, new Object[]{title, publications.size()});
                                    }
                                } catch (Exception e) {
                                    publications = null;
                                    BLog.dispatchLog(36072, LOG_TAG, SettingsToggleListener.transformText("", (short)(SeedStore.getCachedInt() ^ 0xFFFFC928)), new Object[]{tileId});
                                }
                            }

                            // CHART_BATCH reads its publications straight from the content array.
                            // This requires content, an array under entryKey and a non-null first
                            // element. If content is missing the lookup throws and the whole entry
                            // is skipped, which differs from the other types.
                            if (type.equals(TileType.CHART_BATCH) && !entry.getJSONObject(contentKey).getJSONArray(entryKey).isNull(0)) {
                                JSONArray batch = entry.getJSONObject(contentKey).getJSONArray(entryKey);
                                publications = new ArrayList<>();
                                // Each batch element supplies a name and two time fields.
                                // batchItem, dateItem and timeItem are the same element, fetched
                                // three times.
                                for (int k = 0; k < batch.length(); k++) {
                                    JSONObject batchItem = batch.getJSONObject(k);
                                    String name = batchItem.getString(titleKey);
                                    JSONObject dateItem = batch.getJSONObject(k);
                                    String dateKey;
                                    {
                                        short key = (short)(MersenneTwister.nextInt() ^ 0xFFFFE11E);
                                        short step = (short)(MersenneTwister.nextInt() ^ 0xFFFFBA0F);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(ch);
                                            int offset = transform.keyOffset(ch);
                                            short[] table = ShortLookup.table;
                                            codes[index] = transform.mapChar((table[index % table.length] ^ key + key + index * step) + offset);
                                            ++index;
                                        }
                                        dateKey = new String(codes, 0, index);
                                    }
                                    // The first time field is read as a double and cut to long
                                    // milliseconds, so 1500.9 becomes 1500. It only feeds the
                                    // formatted string passed to the constructor.
                                    long millis = (long)dateItem.getDouble(dateKey);
                                    String formatted = formatDate(new Date(millis));
                                    // Each batch publication is built with id -1 and mostly fixed
                                    // placeholder arguments. The name and the formatted date are
                                    // the only values taken from the element.
                                    Publication publication = new Publication(-1L, "", name, formatted, "", "", "", "", null, 1, "", "", "", false, "", "", null, null);
                                    JSONObject timeItem = batch.getJSONObject(k);
                                    String timeKey;
                                    {
                                        short key = (short)(RandomSeeds.nextSeed() ^ 0xFFFFA584);
                                        short step = (short)(RandomSeeds.nextSeed() ^ 0xFFFFD639);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CodeTransform transform = CodeTransform.forIndex(ch);
                                            int offset = transform.keyOffset(ch);
                                            short[] table = ShortLookup.table;
                                            codes[index] = transform.mapChar(offset - (table[index % table.length] ^ index * step + key));
                                            ++index;
                                        }
                                        timeKey = new String(codes, 0, index);
                                    }
                                    long time = timeItem.getLong(timeKey);
                                    // date is assigned after construction, from the second field
                                    // read as a long. That lets the relative label and the stored
                                    // instant come from different fields.
                                    publication.date = new Date(time);
                                    publications.add(publication);
                                }
                            }

                            // Ticker rows are read only for EQ_TICKER when content holds tickerKey
                            // and the ticker object holds rowsGuardKey. The rows themselves come
                            // from rowsKey, which is rebuilt separately from the guard key.
                            if (type.equals(TileType.EQ_TICKER) && entry.has(contentKey)) {
                                JSONObject content = entry.getJSONObject(contentKey);
                                if (content.has(tickerKey)) {
                                    JSONObject tickerData = entry.getJSONObject(contentKey).getJSONObject(tickerKey);
                                    String rowsGuardKey = StringDecoderC.decodeText("", (short)(HashMixer.seed() ^ 0x26F2));
                                    if (tickerData.has(rowsGuardKey)) {
                                        JSONObject rowsData = entry.getJSONObject(contentKey).getJSONObject(tickerKey);
                                        String rowsKey = ShortKeyDecoder.decode("", (short)(SeedGenerator.getSeedInt() ^ 0x854));
                                        JSONArray rows = rowsData.getJSONArray(rowsKey);
                                        // Each row must be an array of at least three objects.
                                        // Element 0 gives the name and elements 1 and 2 give the
                                        // two numbers, all under valueKey. A shorter row throws
                                        // and skips the whole entry.
                                        for (int k = 0; k < rows.length(); k++) {
                                            JSONArray row = rows.getJSONArray(k);
                                            JSONObject first = row.getJSONObject(0);
                                            String name = first.getString(valueKey);
                                            double firstValue = row.getJSONObject(1).optDouble(valueKey);
                                            double secondValue = row.getJSONObject(2).optDouble(valueKey);
                                            // optDouble yields NaN for a missing or non-numeric
                                            // value, and both numbers replace NaN with 0.0.
                                            // Example: the second object holds 1.5 under valueKey
                                            // and the third lacks it, so the Ticker gets 1.5 and
                                            // 0.0.
                                            if (Double.isNaN(secondValue)) {
                                                secondValue = 0.0;
                                            }
                                            if (Double.isNaN(firstValue)) {
                                                firstValue = 0.0;
                                            }
                                            tickers.add(new Ticker(name, firstValue, secondValue));
                                        }
                                    }
                                }
                            }

                            // Categories are parsed before the UNKNOWN check. A failure inside the
                            // feed parser therefore skips, with a log, even an entry that would
                            // have been dropped anyway.
                            List<FeedCategory> categories = this.feedParser.parseCategories(entry, false);
                            if (type.equals(TileType.UNKNOWN)) {
                                continue;
                            }
                            // The constructor takes neither locked nor entityType, so both are set
                            // right after it. chartName is copied only for CHART tiles.
                            Tile tile = new Tile(tileId, title, type, expanded, position, primaryText, secondaryText, summary, extraItems, publications, tickers, categories, flag, count, order);
                            tile.locked = locked;
                            tile.entityType = entityType;
                            if (type.equals(TileType.CHART)) {
                                tile.chartName = chartName;
                            }
                            boolean keep;
                            // A publication tile is kept only if it has at least one publication;
                            // a null or empty list drops it and logs the tile. Every other type is
                            // kept.
                            if (tile.type.isPublicationTile()) {
                                List<Publication> tilePublications = tile.publications;
                                keep = tilePublications != null && tilePublications.size() > 0;
                            } else {
                                keep = true;
                            }
                            if (keep) {
                                tiles.add(tile);
                                continue;
                            }
                            short key = (short)(RandomGenerator.nextInt2() ^ 0xA19);
                            short step = (short)(RandomGenerator.nextInt2() ^ 0xB8C);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + index) + step);
                                ++index;
                            }
                            BLog.dispatchLog(480897, LOG_TAG, new String(codes, 0, index), new Object[]{tile});
                        }
                        catch (Exception e) {
                            short key = (short)(HashMixer.seed() ^ 0x712B);
                            short step = (short)(HashMixer.seed() ^ 0x7188);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                codes[index] = transform.mapChar((index * step ^ key) + transform.keyOffset(ch));
                                ++index;
                            }
                            BLog.dispatchLog(222412, LOG_TAG, new String(codes, 0, index), e, new Object[]{i});
                            BLog.dispatchLog(36072, LOG_TAG, String.valueOf(entry), new Object[0]);
                        }
                    }
                    // Logs how many tiles were kept and returns the list. On this path it may be
                    // empty but is never null.
                    BLog.dispatchLog(492906, LOG_TAG, FetcherStrings.decryptLiteral("", (short)(RandomLong.nextInt() ^ 0xFFFFA7BF)), new Object[]{tiles.size()});
                    return tiles;
                }
                catch (JSONException e) {
                    BLog.dispatchLog(222412, LOG_TAG, AttrStrings.decodeText("", (short)(RandomLong.nextInt() ^ 0xFFFFD7ED)), e, new Object[0]);
                    return null;
                }
            }
            case 11: {
                // Reads the entity type of one entry. If the entry has entityKey, its string is
                // passed to TileEntityType.dispatch with code 522960 and the result is cast. A
                // missing key returns null.
                JSONObject source = (JSONObject)args[0];
                String entityKey;
                {
                    short key = (short)(HashMixer.seed() ^ 0x5766);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[index] = transform.mapChar((key ^ index) + transform.keyOffset(ch));
                        ++index;
                    }
                    entityKey = new String(codes, 0, index);
                }
                try {
                    if (source.has(entityKey)) {
                        return (TileEntityType)TileEntityType.dispatch(522960, source.getString(entityKey));
                    }
                }
                catch (Exception e) {
                    Object[] logArgs = new Object[]{source, e};
                    BLog.dispatchLog(492906, LOG_TAG, Combiner.decodeString("", (short)(RandomLong.nextInt() ^ 0xFFFFB2B8), (short)(RandomLong.nextInt() ^ 0xFFFF9F63)), logArgs);
                }
                return null;
            }
            // Forwards to parseTiles, which calls dispatchParse again with its own code, 258481.
            case 676: {
                return this.parseTiles((JSONObject)args[0]);
            }
        }
        // Any remainder with no matching case returns null.
        return null;
    }

    /**
     * Implements Parser by forwarding code and arguments unchanged, so external callers reach the
     * same branches as the typed wrappers below.
     */
    @Override
    public Object dispatch(int code, Object ... args) {
        return this.dispatchParse(code, args);
    }

    /**
     * Passes 72139 with source, replacement and the id, the argument shape that case 7 reads. The
     * id is boxed to Integer here and unboxed by that case.
     */
    public void replaceTileJson(JSONObject source, JSONObject replacement, int tileId) {
        this.dispatchParse(72139, source, replacement, tileId);
    }

    /**
     * Passes 258481 and the source, the shape that case 8 reads. The raw List from dispatchParse
     * is cast to List<Tile> unchecked.
     */
    public List<Tile> parseTiles(JSONObject source) {
        return (List)this.dispatchParse(258481, source);
    }

    /**
     * Passes 300553 with the two tiles in the order case 3 expects: current first, then updated.
     * The Object result is cast to JSONObject.
     */
    public JSONObject buildTileDiff(Tile current, Tile updated) {
        return (JSONObject)this.dispatchParse(300553, current, updated);
    }

    /**
     * Passes 589082 with the list, the shape of case 4. If the reduced code picks a branch that
     * returns another type, the cast to JSONObject throws ClassCastException.
     */
    public JSONObject buildTileStates(List<Tile> list) {
        return (JSONObject)this.dispatchParse(589082, list);
    }

    /**
     * Implements Parser with code 132918 and the source, and returns whatever the selected branch
     * returns, uncast.
     */
    @Override
    public Object parse(JSONObject source) {
        return this.dispatchParse(132918, source);
    }

    /**
     * Passes 60115 with one tile, the shape of case 5, and casts the result to JSONObject.
     */
    public JSONObject buildTileJson(Tile tile) {
        return (JSONObject)this.dispatchParse(60115, tile);
    }

    /**
     * Passes 366673 with the list, the shape of case 2, which returns a bare JSONArray, not a
     * wrapped object.
     */
    public JSONArray buildTileOrder(List<Tile> list) {
        return (JSONArray)this.dispatchParse(366673, list);
    }

    /**
     * Passes 432798 with the name, the shape of case 6, and casts the result to JSONObject.
     */
    public JSONObject buildNewTile(String name) {
        return (JSONObject)this.dispatchParse(432798, name);
    }

    /**
     * Passes 198364 with the collection, the shape of case 1, and casts the result to JSONObject.
     */
    public JSONObject buildTileIds(Collection<Tile> collection) {
        return (JSONObject)this.dispatchParse(198364, collection);
    }

    static {
        {
            // Class initialization assigns each constant in turn, each from its own seed call and
            // rebuilding routine. If any routine throws, initialization fails with
            // ExceptionInInitializerError, and later uses of the class fail as well.
            short key = (short)(SeedGenerator.getSeedInt() ^ 0x4AE9);
            short step = (short)(SeedGenerator.getSeedInt() ^ 0x7E84);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + index) - step);
                ++index;
            }
            KEY_SUBTITLE = new String(codes, 0, index);
        }
        // Several constants come from helper methods instead of inline loops. Each takes the
        // source string and one or two seed-derived shorts.
        KEY_SECTION = HelpSectionsLoadListener.decryptString("", (short)(SeedGenerator.getSeedInt() ^ 0x70FA), (short)(SeedGenerator.getSeedInt() ^ 0x533D));
        KEY_LINK = ClippingCommentSaveListener2.decodeString("", (short)(RandomGenerator2.initSeedInt() ^ 0xFFFFD0BF));
        KEY_ENABLED = SettingsToggleListener.transformText("", (short)(RandomSeeds.nextSeed() ^ 0xFFFFABE2));
        {
            short key = (short)(RandomLong.nextInt() ^ 0xFFFFD012);
            short step = (short)(RandomLong.nextInt() ^ 0xFFFFA3C7);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                int offset = transform.keyOffset(ch);
                short[] table = ShortLookup.table;
                // KEY_ITEMS uses the ShortLookup.table form, indexed by position modulo the table
                // length and mixed with key and step.
                codes[index] = transform.mapChar((table[index % table.length] ^ key + key + index * step) + offset);
                ++index;
            }
            KEY_ITEMS = new String(codes, 0, index);
        }
        KEY_TYPE = StringDecoderB.decodeString("", (short)(HashMixer.seed() ^ 0x31B2), (short)(HashMixer.seed() ^ 0x59F2));
        KEY_LABEL = StringDecoderC.decodeText("", (short)(HashMixer.seed() ^ 0x734B));
        {
            short key = (short)(SeedStore.getCachedInt() ^ 0xFFFF83B1);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                codes[index] = transform.mapChar((key ^ index) + transform.keyOffset(ch));
                ++index;
            }
            KEY_TILE_ID = new String(codes, 0, index);
        }
        {
            short key = (short)(MersenneTwister.nextInt() ^ 0xFFFFE0CC);
            short step = (short)(MersenneTwister.nextInt() ^ 0xFFFF8055);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                codes[index] = transform.mapChar(transform.keyOffset(ch) - (key + index) + step);
                ++index;
            }
            KEY_CATEGORY = new String(codes, 0, index);
        }
        {
            short key = (short)(RandomGenerator2.initSeedInt() ^ 0xFFFF991D);
            short step = (short)(RandomGenerator2.initSeedInt() ^ 0xFFFFFE46);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                codes[index] = transform.mapChar((index * step ^ key) + transform.keyOffset(ch));
                ++index;
            }
            KEY_TIMESTAMP = new String(codes, 0, index);
        }
        KEY_PUBLICATION = FetcherStrings.decryptLiteral("", (short)(SeedStore.getCachedInt() ^ 0xFFFFFDE5));
        {
            short key = (short)(RandomLong.nextInt() ^ 0xFFFF9544);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                codes[index] = transform.mapChar(key + key + index + transform.keyOffset(ch));
                ++index;
            }
            KEY_CHART = new String(codes, 0, index);
        }
        {
            short key = (short)(SeedGenerator.getSeedInt() ^ 0x16B3);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                codes[index] = transform.mapChar(transform.keyOffset(ch) - (key ^ index));
                ++index;
            }
            KEY_TITLE = new String(codes, 0, index);
        }
        {
            short key = (short)(RandomLong.nextInt() ^ 0xFFFFF3A3);
            short step = (short)(RandomLong.nextInt() ^ 0xFFFF8989);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                codes[index] = transform.mapChar(key + index + transform.keyOffset(ch) - step);
                ++index;
            }
            KEY_DESCRIPTION = new String(codes, 0, index);
        }
        KEY_TICKER = ParseStrings.decodeString("", (short)(RandomGenerator.nextInt2() ^ 0x359E));
        KEY_FEEDS = ErrorStrings.decodeString("", (short)(RandomGenerator.nextInt2() ^ 0x4517));
        KEY_COUNT = StringDecoderA.decodeLabel("", (short)(MersenneTwister.nextInt() ^ 0xFFFFF8D4));
        KEY_ORDER = AuthStrings.decrypt("", (short)(RandomGenerator.nextInt2() ^ 0x35AE), (short)(RandomGenerator.nextInt2() ^ 0x11D0));
        // LOG_TAG is set before KEYS and DATE_LOCALE. It is ready before class initialization
        // finishes, as is every other constant.
        LOG_TAG = Encoder.decrypt("", (short)(RandomLong.nextInt() ^ 0xFFFFA3D9), (short)(RandomLong.nextInt() ^ 0xFFFFC57F));
        // KEYS is filled through a local array and assigned to the field only after all six
        // entries are set.
        String[] strings = new String[6];
        strings[0] = HelpSectionsLoadListener.decryptString("", (short)(HashMixer.seed() ^ 0x2723), (short)(HashMixer.seed() ^ 0x4D34));
        {
            short key = (short)(RandomLong.nextInt() ^ 0xFFFF8542);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                int offset = transform.keyOffset(ch);
                short[] table = ShortLookup.table;
                codes[index] = transform.mapChar((table[index % table.length] ^ key + key + index) + offset);
                ++index;
            }
            strings[1] = new String(codes, 0, index);
        }
        strings[2] = SettingsToggleListener.transformText("", (short)(SeedGenerator.getSeedInt() ^ 0x1E45));
        {
            short key = (short)(SeedStore.getCachedInt() ^ 0xFFFFC3E2);
            short step = (short)(SeedStore.getCachedInt() ^ 0xFFFF8747);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                int offset = transform.keyOffset(ch);
                short[] table = ShortLookup.table;
                codes[index] = transform.mapChar((table[index % table.length] ^ key + key + index * step) + offset);
                ++index;
            }
            strings[3] = new String(codes, 0, index);
        }
        {
            short key = (short)(SeedStore.getCachedInt() ^ 0xFFFFD672);
            short step = (short)(SeedStore.getCachedInt() ^ 0xFFFFBD9D);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                int offset = transform.keyOffset(ch);
                short[] table = ShortLookup.table;
                codes[index] = transform.mapChar(offset - (table[index % table.length] ^ index * step + key));
                ++index;
            }
            strings[4] = new String(codes, 0, index);
        }
        strings[5] = StringDecoderC.decodeText("", (short)(RandomGenerator2.initSeedInt() ^ 0xFFFF97E8));
        KEYS = strings;
        // DATE_LOCALE is assigned last. Within this class it is read only by dispatchFormat, which
        // outside callers cannot reach until initialization has finished.
        DATE_LOCALE = Locale.US;
    }
}
