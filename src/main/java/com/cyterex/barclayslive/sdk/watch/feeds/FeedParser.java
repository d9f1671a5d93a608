/*
 * Turns feed JSON into two shapes: flat lists of FeedCategory, each holding Feed entries, and
 * trees of FeedNode built recursively from nested child arrays. Every JSON key is rebuilt at run
 * time from a runtime seed before it is looked up, so the key text never appears as a plain
 * literal. Calls go through integer-id dispatch methods: the id is reduced modulo a seed-derived
 * value and a switch picks the operation. The two nested parsers each unwrap a different envelope
 * and then hand each node object to parseFeedNode through dispatchStatic. Parse failures are
 * caught, logged under TAG, and turned into null or empty results rather than thrown.
 */
package com.cyterex.barclayslive.sdk.watch.feeds;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCodec;
import app.live.support.CharIterator;
import app.live.support.DispatchSeed;
import app.live.support.KeyTable;
import app.live.support.LiteralDecoder;
import codec.LiteralDeobfuscator;
import codec.LiteralUnmasker;
import support.SeedFactory;
import support.SeedHolder;
import app.live.support.SeedProvider;
import app.live.support.SeedSource;
import app.live.support.SeedStore;
import support.SeedSupplier;
import app.live.support.SeedValue;
import app.live.support.StringDecoder;
import support.StringDeobfuscator;
import app.live.support.StringRevealer;
import support.StringUnmasker;
import app.live.support.TextDecoder;
import app.live.support.TextDeobfuscator;
import codec.TextRevealer;
import support.TextUnmasker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedParser {

    /**
     * Log tag used by every log call here and in both nested parsers; it is computed once, when
     * the class is initialised.
     */
    public static final String TAG;

    static {
        // Each code point is shifted down by (index * tagStep) ^ tagBase; both factors come from
        // SeedSource, so the tag depends on that seed.
        short tagBase = (short) (SeedSource.get() ^ 0x2cf4);
        short tagStep = (short) (SeedSource.get() ^ 0x2b5e);
        int[] tagCodes = new int["".length()];
        CharIterator tagReader = new CharIterator("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Multiplication binds tighter than XOR, so with index 2, step 3 and base 5 the shift
            // is (2 * 3) ^ 5 = 6 ^ 5 = 3, not 2 * (3 ^ 5).
            tagCodes[tagLength] = codec.encode(codec.decode(codePoint) - (tagLength * tagStep ^ tagBase));
            tagLength++;
        }
        TAG = new String(tagCodes, 0, tagLength);
    }

    // Operations are selected by an id reduced with a runtime key.
    public static Object dispatchStatic(int id, Object... args) {
        // Which case runs depends on the runtime value of DispatchSeed as well as the id; any
        // result other than 5 returns null, which callers treat the same as a failed parse.
        switch (id % (0x83c49a4c ^ DispatchSeed.get())) {
            case 5:
                return parseFeedNode((JSONObject) args[0]);
            default:
                return null;
        }
    }

    /**
     * Builds one FeedNode from a JSON object and recurses into its children; returns null if any
     * required lookup throws JSONException. Key names are rebuilt first, outside the try, so key
     * building cannot trigger the catch.
     */
    private static FeedNode parseFeedNode(JSONObject jFeedNode) {
        String COMMENT = StringDecoder.decode("", (short) (DispatchSeed.get() ^ 0xffffd940));
        short childrenShift = (short) (SeedProvider.get() ^ 0x59de);
        int[] childrenCodes = new int["".length()];
        CharIterator childrenReader = new CharIterator("");
        int childrenLength = 0;
        while (childrenReader.hasNext()) {
            int codePoint = childrenReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The shift grows by one for each character: childrenShift + index.
            childrenCodes[childrenLength] = codec.encode(codec.decode(codePoint) - (childrenShift + childrenLength));
            childrenLength++;
        }
        String CHILDREN = new String(childrenCodes, 0, childrenLength);
        short melodyBase = (short) (SeedSupplier.get() ^ 0xfffffbd9);
        short melodyStep = (short) (SeedSupplier.get() ^ 0xffffc4d1);
        int[] melodyCodes = new int["".length()];
        CharIterator melodyReader = new CharIterator("");
        int melodyLength = 0;
        while (melodyReader.hasNext()) {
            int codePoint = melodyReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            short[] keys = KeyTable.values;
            // Addition binds tighter than XOR, so the added amount is keys[i % keys.length] ^ (2 *
            // melodyBase + i * melodyStep). The modulo cycles through KeyTable when the text is
            // longer than the table.
            melodyCodes[melodyLength] = codec.encode((keys[melodyLength % keys.length] ^ melodyBase + melodyBase + melodyLength * melodyStep) + decoded);
            melodyLength++;
        }
        String MELODY = new String(melodyCodes, 0, melodyLength);
        short titleBase = (short) (SeedProvider.get() ^ 0x6c27);
        short titleStep = (short) (SeedProvider.get() ^ 0x938);
        int[] titleCodes = new int["".length()];
        CharIterator titleReader = new CharIterator("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            short[] keys = KeyTable.values;
            // The XOR operand is index * titleStep + titleBase, again grouped before the XOR
            // because + and * bind tighter.
            titleCodes[titleLength] = codec.encode(decoded - (keys[titleLength % keys.length] ^ titleLength * titleStep + titleBase));
            titleLength++;
        }
        String TITLE = new String(titleCodes, 0, titleLength);

        // Any JSONException from here to the return discards the whole node, including children
        // already attached.
        try {
            // getString makes the title mandatory; a node without it becomes null.
            String title = jFeedNode.getString(TITLE);

            short navigationShift = (short) (SeedHolder.get() ^ 0xffffff75);
            int[] navigationCodes = new int["".length()];
            CharIterator navigationReader = new CharIterator("");
            int navigationLength = 0;
            while (navigationReader.hasNext()) {
                int codePoint = navigationReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                navigationCodes[navigationLength] = codec.encode(navigationShift + navigationLength + codec.decode(codePoint));
                navigationLength++;
            }
            String NAVIGATION_TYPE = new String(navigationCodes, 0, navigationLength);
            // optString returns an empty string when the key is absent, so navigation type and
            // extra are optional.
            String navigationType = jFeedNode.optString(NAVIGATION_TYPE);

            short extraKey = (short) (SeedStore.get() ^ 0x4b9a);
            int[] extraCodes = new int["".length()];
            CharIterator extraReader = new CharIterator("");
            int extraLength = 0;
            while (extraReader.hasNext()) {
                int codePoint = extraReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                extraCodes[extraLength] = codec.encode((extraKey ^ extraLength) + codec.decode(codePoint));
                extraLength++;
            }
            String EXTRA = new String(extraCodes, 0, extraLength);
            String extra = jFeedNode.optString(EXTRA);

            String melodyName = "";
            String comment = "";
            String commentDetail = "";
            // The detail key is built and read only when the comment is non-empty; otherwise
            // comment and commentDetail both stay empty strings.
            if (jFeedNode.optString(COMMENT).length() > 0) {
                comment = jFeedNode.optString(COMMENT);
                short detailBase = (short) (DispatchSeed.get() ^ 0xffff9ca5);
                short detailOffset = (short) (DispatchSeed.get() ^ 0xffffaa80);
                int[] detailCodes = new int["".length()];
                CharIterator detailReader = new CharIterator("");
                int detailLength = 0;
                while (detailReader.hasNext()) {
                    int codePoint = detailReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    detailCodes[detailLength] = codec.encode(codec.decode(codePoint) - (detailBase + detailLength) + detailOffset);
                    detailLength++;
                }
                String COMMENT_DETAIL = new String(detailCodes, 0, detailLength);
                commentDetail = jFeedNode.optString(COMMENT_DETAIL);
            }

            JSONArray items = null;
            // A key that is present but holds JSON null counts as absent. Otherwise the value must
            // be an array with at least one object, or getJSONArray or getJSONObject throws and
            // the node is dropped.
            if (jFeedNode.has(MELODY) && !jFeedNode.isNull(MELODY)) {
                // Only element 0 of the array is used; any further elements are ignored.
                JSONObject melodyObj = jFeedNode.getJSONArray(MELODY).getJSONObject(0);
                String melodyStr = TextDecoder.decode("", (short) (DispatchSeed.get() ^ 0xffffbbe7),
                        (short) (DispatchSeed.get() ^ 0xffffe18e));
                items = melodyObj.getJSONArray(melodyStr);
                // Fetches the same first element again before reading the melody name from it.
                melodyObj = jFeedNode.getJSONArray(MELODY).getJSONObject(0);
                String melodyNameStr = LiteralDecoder.decode("", (short) (SeedSource.get() ^ 0x63ef));
                melodyName = melodyObj.optString(melodyNameStr);
            }
            // items stays null when the melody array is absent, so FeedNode must accept a null
            // item list.
            FeedNode feedNode = new FeedNode(title, comment, commentDetail, extra, melodyName, items,
                    (FeedNode.NavigationType) FeedNode.NavigationType.resolve(372686, navigationType));
            String HELP_TEXT = StringUnmasker.unmask("", (short) (SeedProvider.get() ^ 0x46a4));
            // Help text is set after construction and defaults to an empty string when missing.
            feedNode.helpText = jFeedNode.optString(HELP_TEXT);

            // Children re-enter this method through dispatchStatic, so recursion depth follows
            // JSON nesting depth. A child that fails returns null and is skipped, so one bad child
            // does not drop its parent.
            if (jFeedNode.has(CHILDREN) && !jFeedNode.isNull(CHILDREN)) {
                JSONArray jArray = jFeedNode.getJSONArray(CHILDREN);
                for (int i = 0; i < jArray.length(); i++) {
                    FeedNode child = (FeedNode) dispatchStatic(384709, jArray.getJSONObject(i));
                    if (child != null) {
                        feedNode.addChild(child);
                    }
                }
            }
            return feedNode;

        } catch (JSONException e) {
            BLog.logDebug(TAG, jFeedNode.toString());
            BLog.logDebug(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Private, so subclasses cannot override it. Subclass dispatchers reach it only through
     * super.dispatch.
     */
    private Object dispatchFeedParser(int id, Object... args) {
        switch (id % (0x83c49a4c ^ DispatchSeed.get())) {
            case 1:
                return parseCategories((JSONObject) args[0], (Boolean) args[1]);
            default:
                return null;
        }
    }

    /**
     * Reads the channel array under DATA, then TITLE, then CHANNELS, and groups each channel's
     * feed into a FeedCategory by its category title. The moreFeeds flag decides which Feed
     * constructor and state each entry gets.
     */
    public static List<FeedCategory> parseCategories(JSONObject jSonFeeds, boolean moreFeeds) {
        short titleKey = (short) (SeedStore.get() ^ 0x1af8);
        int[] titleCodes = new int["".length()];
        CharIterator titleReader = new CharIterator("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            titleCodes[titleLength] = codec.encode(codec.decode(codePoint) - (titleKey ^ titleLength));
            titleLength++;
        }
        String TITLE = new String(titleCodes, 0, titleLength);
        String DATA = TextUnmasker.unmask("", (short) (SeedFactory.get() ^ 0xfffff8c6), (short) (SeedFactory.get() ^ 0xffffeb13));

        List<FeedCategory> categories = new ArrayList<>();
        try {
            JSONArray jfeeds;
            // Both the DATA object and its TITLE member must exist. getJSONObject still throws if
            // DATA is present but is not an object, which leads to the catch below.
            if (jSonFeeds.has(DATA) && jSonFeeds.getJSONObject(DATA).has(TITLE)) {
                JSONObject jFeed = jSonFeeds.getJSONObject(DATA).getJSONObject(TITLE);
                short channelsShift = (short) (SeedSupplier.get() ^ 0xffffc389);
                int[] channelsCodes = new int["".length()];
                CharIterator channelsReader = new CharIterator("");
                int channelsLength = 0;
                while (channelsReader.hasNext()) {
                    int codePoint = channelsReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    channelsCodes[channelsLength] = codec.encode(codec.decode(codePoint) - (channelsShift + channelsShift + channelsLength));
                    channelsLength++;
                }
                String CHANNELS = new String(channelsCodes, 0, channelsLength);
                jfeeds = jFeed.getJSONArray(CHANNELS);
            } else {
                String missingMessage = LiteralUnmasker.unmask("", (short) (SeedProvider.get() ^ 0x715a));
                BLog.logWarning(TAG, missingMessage, jSonFeeds);
                jfeeds = null;
            }

            // The null check sits in the loop condition, so the loop covers both the
            // missing-envelope case and the normal case.
            for (int i = 0; jfeeds != null && i < jfeeds.length(); i++) {
                JSONObject obj = jfeeds.getJSONObject(i);

                short countShift = (short) (SeedStore.get() ^ 0x2248);
                int[] countCodes = new int["".length()];
                CharIterator countReader = new CharIterator("");
                int countLength = 0;
                while (countReader.hasNext()) {
                    int codePoint = countReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // The shift is three times countShift plus the character index, added rather
                    // than subtracted.
                    countCodes[countLength] = codec.encode(countShift + countShift + countShift + countLength + codec.decode(codePoint));
                    countLength++;
                }
                String ARTICLE_COUNT = new String(countCodes, 0, countLength);
                // The article count is required in both modes, even though the MORE constructor
                // never receives it.
                int articleCount = obj.getInt(ARTICLE_COUNT);

                short urlBase = (short) (SeedSupplier.get() ^ 0xffffeb3d);
                short urlOffset = (short) (SeedSupplier.get() ^ 0xffffc2fc);
                int[] urlCodes = new int["".length()];
                CharIterator urlReader = new CharIterator("");
                int urlLength = 0;
                while (urlReader.hasNext()) {
                    int codePoint = urlReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // urlBase, index and urlOffset are all added to each decoded character.
                    urlCodes[urlLength] = codec.encode(urlBase + urlLength + codec.decode(codePoint) + urlOffset);
                    urlLength++;
                }
                String CONTENT_URL = new String(urlCodes, 0, urlLength);
                String contentURL = obj.getString(CONTENT_URL);

                String CATEGORY_TITLE = StringDeobfuscator.deobfuscate("",
                        (short) (SeedProvider.get() ^ 0x5ed1), (short) (SeedProvider.get() ^ 0x601c));
                String feedTitle = obj.getString(CATEGORY_TITLE);

                short nameBase = (short) (SeedProvider.get() ^ 0x3ae8);
                short nameStep = (short) (SeedProvider.get() ^ 0x69a9);
                int[] nameCodes = new int["".length()];
                CharIterator nameReader = new CharIterator("");
                int nameLength = 0;
                while (nameReader.hasNext()) {
                    int codePoint = nameReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    nameCodes[nameLength] = codec.encode(codec.decode(codePoint) - (nameLength * nameStep ^ nameBase));
                    nameLength++;
                }
                String FEED_NAME = new String(nameCodes, 0, nameLength);
                String feedName = obj.getString(FEED_NAME);

                String META_TAGS = StringDecoder.decode("", (short) (SeedSupplier.get() ^ 0xffffd51c));
                // The meta tag array is required in both modes, even though only the MORE
                // constructor receives it.
                JSONArray metaTags = obj.getJSONArray(META_TAGS);
                String ID_TYPE = TextDeobfuscator.deobfuscate("", (short) (DispatchSeed.get() ^ 0xfffffb33));
                // ID_TYPE is optional; when it is absent, the lookup below receives an empty
                // string.
                String feedIdType = obj.optString(ID_TYPE);
                String POSITION = LiteralDeobfuscator.deobfuscate("", (short) (SeedSource.get() ^ 0x3a05),
                        (short) (SeedSource.get() ^ 0x79dc));
                // position is required and must be readable as an int.
                int position = obj.getInt(POSITION);

                // Titles are matched ignoring case. For example, channels titled "News" then
                // "news" share one category named "News", the first spelling seen. Because a
                // category is added only when no match exists, at most one can match.
                FeedCategory category = null;
                for (FeedCategory cat : categories) {
                    if (cat.name.equalsIgnoreCase(feedTitle)) {
                        category = cat;
                    }
                }
                if (category == null) {
                    category = new FeedCategory(feedTitle);
                    categories.add(category);
                }
                Feed feed;
                // MORE feeds carry meta tags and no article count; STANDARD feeds carry the
                // article count and no meta tags.
                if (moreFeeds) {
                    feed = new Feed(contentURL, feedName, metaTags, Feed.State.MORE);
                } else {
                    feed = new Feed(articleCount, contentURL, feedName, Feed.State.STANDARD);
                }
                feed.idType = (Feed.IdType) Feed.IdType.lookup(498916, feedIdType);
                // Position is stored on the feed, but categories and feeds keep input order;
                // nothing here sorts by position.
                feed.position = position;
                category.feeds.add(feed);
            }

        } catch (JSONException e) {
            short errorBase = (short) (SeedFactory.get() ^ 0xffffb621);
            short errorStep = (short) (SeedFactory.get() ^ 0xffffd0d0);
            int[] errorCodes = new int["".length()];
            CharIterator errorReader = new CharIterator("");
            int errorLength = 0;
            while (errorReader.hasNext()) {
                int codePoint = errorReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int decoded = codec.decode(codePoint);
                short[] keys = KeyTable.values;
                errorCodes[errorLength] = codec.encode(decoded - (keys[errorLength % keys.length] ^ errorLength * errorStep + errorBase));
                errorLength++;
            }
            BLog.logDebug(TAG, new String(errorCodes, 0, errorLength), jSonFeeds, e);
            return new ArrayList<>();
        }

        return categories;
    }

    /**
     * Public entry to the instance dispatcher. The nested parsers override it so that their own
     * cases are checked first.
     */
    public Object dispatch(int id, Object... args) {
        return dispatchFeedParser(id, args);
    }

    public List<FeedCategory> parseFeedCategories(JSONObject jsonFeeds, boolean moreFeeds) {
        // Raw cast of the dispatch result. It yields a category list only when this id reduces to
        // case 1; any other result gives null.
        return (List) dispatchFeedParser(72133, jsonFeeds, moreFeeds);
    }

    /**
     * Parses a single FeedNode that sits under DATA, then PAYLOAD, then SECTION. Ids that do not
     * match its own case fall back to the FeedParser dispatcher.
     */
    public static class MoreFeedsParser extends FeedParser implements Parser {

        private Object dispatchMoreFeeds(int id, Object... args) {
            // The id is reduced once, and the reduced key is what the default branch forwards.
            int key = id % (0x83c49a4c ^ DispatchSeed.get());
            switch (key) {
                case 676: {
                    JSONObject jSonFeeds = (JSONObject) args[0];
                    String DATA = StringRevealer.reveal("", (short) (SeedSource.get() ^ 0x2c74), (short) (SeedSource.get() ^ 0x25cb));

                    try {
                        // Each step uses getJSONObject, so a missing or non-object level throws
                        // and ends in the catch.
                        JSONObject objSec = jSonFeeds.getJSONObject(DATA);

                        short payloadBase = (short) (SeedSource.get() ^ 0x312b);
                        short payloadOffset = (short) (SeedSource.get() ^ 0x4d71);
                        int[] payloadCodes = new int["".length()];
                        CharIterator payloadReader = new CharIterator("");
                        int payloadLength = 0;
                        while (payloadReader.hasNext()) {
                            int codePoint = payloadReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            payloadCodes[payloadLength] = codec.encode(codec.decode(codePoint) - (payloadBase + payloadLength) - payloadOffset);
                            payloadLength++;
                        }
                        String PAYLOAD = new String(payloadCodes, 0, payloadLength);
                        JSONObject payload = objSec.getJSONObject(PAYLOAD);
                        String SECTION = TextRevealer.reveal("", (short) (SeedValue.get() ^ 0xffff845f),
                                (short) (SeedValue.get() ^ 0xffff95df));
                        // The section object goes through the same recursive node parser, so the
                        // result can still be null if that object lacks its title.
                        return (FeedNode) FeedParser.dispatchStatic(384709, payload.getJSONObject(SECTION));
                    } catch (JSONException e) {
                        short errorBase = (short) (SeedSource.get() ^ 0x28ce);
                        int[] errorCodes = new int["".length()];
                        CharIterator errorReader = new CharIterator("");
                        int errorLength = 0;
                        while (errorReader.hasNext()) {
                            int codePoint = errorReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int decoded = codec.decode(codePoint);
                            short[] keys = KeyTable.values;
                            errorCodes[errorLength] = codec.encode((keys[errorLength % keys.length] ^ errorBase + errorBase + errorLength) + decoded);
                            errorLength++;
                        }
                        // Logged at error level, unlike the debug logging in the base parsing
                        // methods, and reported to the caller as null.
                        BLog.logError(TAG, new String(errorCodes, 0, errorLength), e);
                        return null;
                    }
                }
                default:
                    // Java's % keeps |key| below the modulus, so the parent's second reduction
                    // gives the same key and the case choice is unchanged.
                    return super.dispatch(key, args);
            }
        }

        @Override
        public Object dispatch(int id, Object... args) {
            return dispatchMoreFeeds(id, args);
        }

        @Override
        public Object parse(JSONObject jSonFeeds) {
            // Entry point for the Parser interface; returns a FeedNode or null.
            return dispatchMoreFeeds(277182, jSonFeeds);
        }
    }

    /**
     * Unwraps a deeper envelope down to an item array and parses each item as a FeedNode. Returns
     * a list, never null.
     */
    public static class FeedNodesParser extends FeedParser implements Parser {

        private Object dispatchFeedNodes(int id, Object... args) {
            int key = id % (0x83c49a4c ^ DispatchSeed.get());
            switch (key) {
                case 676: {
                    JSONObject jSonFeeds = (JSONObject) args[0];
                    short paramBase = (short) (SeedValue.get() ^ 0xffffe87b);
                    short paramStep = (short) (SeedValue.get() ^ 0xffff8e5c);
                    int[] paramCodes = new int["".length()];
                    CharIterator paramReader = new CharIterator("");
                    int paramLength = 0;
                    while (paramReader.hasNext()) {
                        int codePoint = paramReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int decoded = codec.decode(codePoint);
                        short[] keys = KeyTable.values;
                        paramCodes[paramLength] = codec.encode(decoded - (keys[paramLength % keys.length] ^ paramLength * paramStep + paramBase));
                        paramLength++;
                    }
                    String PARAM2 = new String(paramCodes, 0, paramLength);

                    // Created before the try so that the catch can return whatever was collected.
                    List<FeedNode> nodes = new ArrayList<>();
                    short dataShift = (short) (DispatchSeed.get() ^ 0xffffc50d);
                    int[] dataCodes = new int["".length()];
                    CharIterator dataReader = new CharIterator("");
                    int dataLength = 0;
                    while (dataReader.hasNext()) {
                        int codePoint = dataReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        dataCodes[dataLength] = codec.encode(dataShift + dataLength + codec.decode(codePoint));
                        dataLength++;
                    }
                    String SEC_DATA = new String(dataCodes, 0, dataLength);
                    try {
                        JSONObject objSec = jSonFeeds.getJSONObject(SEC_DATA);

                        short wrapperKey = (short) (SeedSupplier.get() ^ 0xffffb1ab);
                        int[] wrapperCodes = new int["".length()];
                        CharIterator wrapperReader = new CharIterator("");
                        int wrapperLength = 0;
                        while (wrapperReader.hasNext()) {
                            int codePoint = wrapperReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            wrapperCodes[wrapperLength] = codec.encode((wrapperKey ^ wrapperLength) + codec.decode(codePoint));
                            wrapperLength++;
                        }
                        String WRAPPER = new String(wrapperCodes, 0, wrapperLength);
                        // The PARAM2 key is looked up twice in a row: the envelope nests an object
                        // under that key inside another object with the same key.
                        objSec = objSec.getJSONObject(WRAPPER).getJSONObject(PARAM2).getJSONObject(PARAM2);

                        short sectionBase = (short) (SeedFactory.get() ^ 0xffffa162);
                        short sectionOffset = (short) (SeedFactory.get() ^ 0xffffd361);
                        int[] sectionCodes = new int["\f\f\r\r".length()];
                        CharIterator sectionReader = new CharIterator("\f\f\r\r");
                        int sectionLength = 0;
                        while (sectionReader.hasNext()) {
                            int codePoint = sectionReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // decodedChar - (sectionBase + index) + sectionOffset; the base grows
                            // by one for each character.
                            sectionCodes[sectionLength] = codec.encode(codec.decode(codePoint) - (sectionBase + sectionLength) + sectionOffset);
                            sectionLength++;
                        }
                        String SECTION = new String(sectionCodes, 0, sectionLength);
                        JSONObject section = objSec.getJSONObject(SECTION);
                        String ITEMS = TextDecoder.decode("", (short) (SeedValue.get() ^ 0xffffa338),
                                (short) (SeedValue.get() ^ 0xffff90bf));
                        JSONArray items = section.getJSONArray(ITEMS);

                        // Items that parseFeedNode rejects come back null and are left out. The
                        // list keeps input order for the items that succeed.
                        for (int i = 0; i < items.length(); i++) {
                            FeedNode node = (FeedNode) FeedParser.dispatchStatic(384709, items.getJSONObject(i));
                            if (node != null) {
                                nodes.add(node);
                            }
                        }
                        return nodes;
                    } catch (JSONException e) {
                        short errorBase = (short) (SeedStore.get() ^ 0x6243);
                        int[] errorCodes = new int["".length()];
                        CharIterator errorReader = new CharIterator("");
                        int errorLength = 0;
                        while (errorReader.hasNext()) {
                            int codePoint = errorReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int decoded = codec.decode(codePoint);
                            short[] keys = KeyTable.values;
                            errorCodes[errorLength] = codec.encode(decoded - (keys[errorLength % keys.length] ^ errorBase + errorLength));
                            errorLength++;
                        }
                        BLog.logError(TAG, new String(errorCodes, 0, errorLength), e);
                        return nodes;
                    }
                }
                default:
                    return super.dispatch(key, args);
            }
        }

        @Override
        public Object dispatch(int id, Object... args) {
            return dispatchFeedNodes(id, args);
        }

        @Override
        public Object parse(JSONObject jSonFeeds) {
            // Entry point for the Parser interface; returns a List of FeedNode, possibly empty.
            return dispatchFeedNodes(463523, jSonFeeds);
        }
    }
}
