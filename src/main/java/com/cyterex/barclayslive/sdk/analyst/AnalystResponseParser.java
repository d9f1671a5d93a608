/*
 * Turns JSON responses into Analyst records and an AnalystResult that bundles an analyst, a
 * PublicationDTO and a JSONArray. AnalystParser.parse hands the response to build, which asks
 * dispatchStatic for the analyst and a coverage array. build then tries several nested container
 * layouts in a fixed order to find a heading and a publication array, and picks one of two
 * publication parsers. dispatchStatic's analyst branch reads a nested contributor layout and falls
 * back to parseAnalyst, which reads a flat event layout and uses normalizeText and a blank-value
 * check from the instance dispatcher. JSON keys and log messages are built at run time from key
 * classes, and dispatchStatic, dispatch and build each choose their branch by reducing an op id
 * modulo a key-derived divisor.
 */
package com.cyterex.barclayslive.sdk.analyst;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.ce.watch.CePublicationParser;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionListParser;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.PublicationParser;

import support.BlendDecoder;
import app.live.support.CharCodec;
import app.live.support.CharCursor;
import support.CrossDecoder;
import app.live.support.DispatchKey;
import support.FlipDecoder;
import support.MaskKey;
import support.MixDecoder;
import support.OffsetKey;
import support.PadKey;
import app.live.support.PairDecoder;
import support.RollDecoder;
import app.live.support.SaltKey;
import support.ScanDecoder;
import app.live.support.SeedKey;
import app.live.support.ShiftKey;
import app.live.support.ShortLookup;
import support.SlideDecoder;
import support.SpinDecoder;
import app.live.support.SplitDecoder;
import app.live.support.StepKey;
import app.live.support.SwapDecoder;
import support.TrimDecoder;
import support.TurnDecoder;
import support.TwinDecoder;
import support.WeaveDecoder;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state. Instances exist so that dispatchStatic and AnalystParser can call back
 * into the private dispatcher through parseAnalyst and normalizeText, so a fresh instance per call
 * behaves the same as a shared one.
 */
public class AnalystResponseParser {

    /**
     * Public and non-final, and assigned once in the static initializer. Every BLog.log call in
     * this file passes it, including the calls from the nested AnalystParser, so reassigning it
     * from outside changes the tag of all later messages.
     */
    public static String LOG_TAG = "";

    static {
        // Runs when the class initializes, so DispatchKey must already yield its value by then.
        // Both shorts come from that value XORed with fixed masks and then narrowed to 16 bits.
        LOG_TAG = PairDecoder.decode("", (short) (DispatchKey.value() ^ 0xfffffb7b),
                (short) (DispatchKey.value() ^ 0xffffd143));
    }

    // Operation codes are reduced modulo a runtime key to select the branch.
    public static Object dispatchStatic(int opId, Object... args) {
        // The divisor is 0x83c49a4c XORed with DispatchKey's value, so which case runs depends on
        // both opId and the key. Java's % keeps the sign of the dividend, so a negative opId gives
        // a remainder of zero or below, which matches no case. Any remainder without a case falls
        // to default and returns null.
        switch (opId % (0x83c49a4c ^ DispatchKey.value())) {
            // Expects args[0] to be an AnalystResponseParser and args[1] a JSONObject. Fewer
            // arguments throw ArrayIndexOutOfBoundsException, and other types throw
            // ClassCastException; the JSONException handler below catches neither.
            case 4: {
                AnalystResponseParser parser = (AnalystResponseParser) args[0];
                JSONObject rootJson = (JSONObject) args[1];
                short nameMask = (short) (PadKey.value() ^ 0xffff9755);
                short nameShift = (short) (PadKey.value() ^ 0xffffc11a);
                // The output array is sized to the source length, so each source character fills
                // exactly one slot, and nameLength, which counts the filled slots, bounds the
                // String built afterwards.
                int[] nameCodes = new int["".length()];
                CharCursor nameCursor = new CharCursor("");
                int nameLength = 0;
                while (nameCursor.hasNext()) {
                    int c = nameCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    // Each code is lowered by nameMask plus its index, then by nameShift. With a
                    // mask of 3 and a shift of 2, a code of 100 at index 1 becomes 100 - (3 + 1) -
                    // 2 = 94. Each later position is lowered by one more than the one before it.
                    nameCodes[nameLength] = codec.fromCode(codec.toCode(c) - (nameMask + nameLength) - nameShift);
                    nameLength++;
                }
                String TAG_NAME = new String(nameCodes, 0, nameLength);
                // The next three keys come from decoder classes that take shorts derived from
                // different key classes. Their values are fixed for the run and are reused in the
                // coverage lookups further down.
                String TAG_DATA = SplitDecoder.decode("", (short) (PadKey.value() ^ 0xffffdf7a),
                        (short) (PadKey.value() ^ 0xffffaf98));
                String TAG_COVERAGE = FlipDecoder.decode("", (short) (SaltKey.value() ^ 0x26f2));
                String ATOMCONTRIBLIVE = TurnDecoder.decode("", (short) (ShiftKey.value() ^ 0xffffb110));
                short contribMask = (short) (MaskKey.value() ^ 0xffffe4f8);
                short contribStep = (short) (MaskKey.value() ^ 0xffffec60);
                int[] contribCodes = new int["".length()];
                CharCursor contribCursor = new CharCursor("");
                int contribLength = 0;
                while (contribCursor.hasNext()) {
                    int c = contribCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    int code = codec.toCode(c);
                    short[] table = ShortLookup.table;
                    contribCodes[contribLength] = codec.fromCode(
                            (table[contribLength % table.length] ^ contribMask + contribMask + contribLength * contribStep) + code);
                    contribLength++;
                }
                String ATOMCONTRIB = new String(contribCodes, 0, contribLength);
                try {
                    // Uses opt* calls at each of the three levels, so a missing or mistyped level
                    // sends the response to the flat-layout parser instead of throwing. Each test
                    // walks again from rootJson.
                    if (rootJson.optJSONObject(ATOMCONTRIB) == null
                            || rootJson.optJSONObject(ATOMCONTRIB).optJSONObject(ATOMCONTRIBLIVE) == null
                            || rootJson.optJSONObject(ATOMCONTRIB).optJSONObject(ATOMCONTRIBLIVE).optJSONArray(TAG_DATA) == null) {
                        // When the fallback throws a JSONException, that exception reaches the
                        // catch below, so a failure in either layout ends in a log entry and a
                        // null return.
                        return parser.parseAnalyst(rootJson);
                    }
                    // The get* calls cannot fail after the checks above. optJSONObject(0) gives
                    // null when the array is empty or its first element is not an object, and the
                    // next step handles that null.
                    JSONObject ELEMENTOBJECT = rootJson.getJSONObject(ATOMCONTRIB).getJSONObject(ATOMCONTRIBLIVE)
                            .getJSONArray(TAG_DATA).optJSONObject(0);
                    if (ELEMENTOBJECT == null) {
                        short messageMask = (short) (DispatchKey.value() ^ 0xffffc790);
                        short messageStep = (short) (DispatchKey.value() ^ 0xffff8f16);
                        int[] messageCodes = new int["".length()];
                        CharCursor messageCursor = new CharCursor("");
                        int messageLength = 0;
                        while (messageCursor.hasNext()) {
                            int c = messageCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            int code = codec.toCode(c);
                            short[] table = ShortLookup.table;
                            // Parsed as code - (table[i % length] ^ (i * messageStep +
                            // messageMask)), because * and + bind tighter than ^.
                            messageCodes[messageLength] = codec.fromCode(
                                    code - (table[messageLength % table.length] ^ messageLength * messageStep + messageMask));
                            messageLength++;
                        }
                        String message = new String(messageCodes, 0, messageLength);
                        // Logs under LOG_TAG before falling back, so an empty or non-object first
                        // element leaves a trace even when the flat layout then succeeds.
                        BLog.log(492906, LOG_TAG, message, new Object[0]);
                        return parser.parseAnalyst(rootJson);
                    }
                    // With a null default, a missing key leaves AnalystLastName null instead of
                    // throwing, and that null goes straight into the Analyst.
                    String AnalystLastName = ELEMENTOBJECT.optString(TAG_NAME, null);

                    short nodeMask = (short) (MaskKey.value() ^ 0xfffface3);
                    int[] nodeCodes = new int["".length()];
                    CharCursor nodeCursor = new CharCursor("");
                    int nodeLength = 0;
                    while (nodeCursor.hasNext()) {
                        int c = nodeCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        nodeCodes[nodeLength] = codec.fromCode(nodeMask + nodeLength + codec.toCode(c));
                        nodeLength++;
                    }
                    String NODENAME = new String(nodeCodes, 0, nodeLength);
                    // Unlike the optional fields around it, this array is required. A missing key
                    // throws a JSONException, which ends the branch with a null result.
                    JSONArray NODE_ARRAY = ELEMENTOBJECT.getJSONArray(NODENAME);
                    String AnalystFirstName = null;
                    // Scans the nodes in order and stops at the first one whose column value
                    // matches, so later matching nodes are ignored. If none match,
                    // AnalystFirstName stays null. An element that is not a JSONObject fails the
                    // cast with a ClassCastException, which the JSONException handler does not
                    // catch.
                    for (int k = 0; k < NODE_ARRAY.length(); k++) {
                        JSONObject NODE_OBJECT = (JSONObject) NODE_ARRAY.get(k);
                        short colMask = (short) (ShiftKey.value() ^ 0xffffc999);
                        int[] colCodes = new int["".length()];
                        CharCursor colCursor = new CharCursor("");
                        int colLength = 0;
                        while (colCursor.hasNext()) {
                            int c = colCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            // The XOR is parenthesized here, so each code is raised by colMask ^
                            // index. The key is rebuilt on every pass of the loop but comes out
                            // the same each time.
                            colCodes[colLength] = codec.fromCode((colMask ^ colLength) + codec.toCode(c));
                            colLength++;
                        }
                        String COL = new String(colCodes, 0, colLength);
                        // optString without a default returns an empty string for a missing key,
                        // so the equals test below never sees null.
                        String column = NODE_OBJECT.optString(COL);
                        String matchValue = CrossDecoder.decode("", (short) (MaskKey.value() ^ 0xfffff1ba),
                                (short) (MaskKey.value() ^ 0xfffffbeb));
                        if (!column.equals(matchValue)) {
                            continue;
                        }
                        String TAG_INFO = TwinDecoder.decode("", (short) (ShiftKey.value() ^ 0xffff950c),
                                (short) (ShiftKey.value() ^ 0xffffb916));
                        AnalystFirstName = NODE_OBJECT.optString(TAG_INFO, null);
                        break;
                    }

                    String companyKey = SlideDecoder.decode("", (short) (DispatchKey.value() ^ 0xffffb2cf));
                    String company = ELEMENTOBJECT.optString(companyKey, null);
                    short titleMask = (short) (DispatchKey.value() ^ 0xffffea4b);
                    int[] titleCodes = new int["".length()];
                    CharCursor titleCursor = new CharCursor("");
                    int titleLength = 0;
                    while (titleCursor.hasNext()) {
                        int c = titleCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        titleCodes[titleLength] = codec.fromCode(titleMask + titleMask + titleLength + codec.toCode(c));
                        titleLength++;
                    }
                    String titleKey = new String(titleCodes, 0, titleLength);
                    String title = ELEMENTOBJECT.optString(titleKey, null);
                    // The coverage object is required. If it is missing, the branch ends in the
                    // JSONException handler and returns null even though the name, company and
                    // title were already read.
                    JSONObject jsonObject = ELEMENTOBJECT.getJSONObject(TAG_COVERAGE);

                    short regionMask = (short) (OffsetKey.value() ^ 0x1e67);
                    int[] regionCodes = new int["".length()];
                    CharCursor regionCursor = new CharCursor("");
                    int regionLength = 0;
                    while (regionCursor.hasNext()) {
                        int c = regionCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        // Each code is lowered by regionMask ^ index. The parentheses make the XOR
                        // happen before the subtraction.
                        regionCodes[regionLength] = codec.fromCode(codec.toCode(c) - (regionMask ^ regionLength));
                        regionLength++;
                    }
                    String REGION_FIND = new String(regionCodes, 0, regionLength);
                    String REGION = jsonObject.optString(REGION_FIND);
                    // optString gives an empty string when the key is missing, so an absent
                    // single-value region and an empty one both trigger the rebuild from the
                    // region list below.
                    boolean regionEmpty = REGION.isEmpty();

                    short separatorMask = (short) (ShiftKey.value() ^ 0xffff8a09);
                    short separatorShift = (short) (ShiftKey.value() ^ 0xffffd602);
                    int[] separatorCodes = new int["".length()];
                    CharCursor separatorCursor = new CharCursor("");
                    int separatorLength = 0;
                    while (separatorCursor.hasNext()) {
                        int c = separatorCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        separatorCodes[separatorLength] = codec.fromCode(
                                separatorMask + separatorLength + codec.toCode(c) - separatorShift);
                        separatorLength++;
                    }
                    String separator = new String(separatorCodes, 0, separatorLength);

                    short skipMask = (short) (SaltKey.value() ^ 0x6faf);
                    int[] skipCodes = new int["".length()];
                    CharCursor skipCursor = new CharCursor("");
                    int skipLength = 0;
                    while (skipCursor.hasNext()) {
                        int c = skipCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        // Each code is lowered by twice skipMask plus the index. Entries whose
                        // name equals skipValue are left out of both joined lists.
                        skipCodes[skipLength] = codec.fromCode(codec.toCode(c) - (skipMask + skipMask + skipLength));
                        skipLength++;
                    }
                    String skipValue = new String(skipCodes, 0, skipLength);

                    if (regionEmpty) {
                        // Builds the region string from the list. The separator is added only
                        // between kept names: for names A, the skip value and B, the result is A,
                        // then the separator, then B. No separator appears at either end.
                        StringBuilder regionBuilder = new StringBuilder();
                        // Fetches the same coverage object as jsonObject above. It cannot throw
                        // here, because that earlier lookup already succeeded.
                        JSONObject regionCoverage = ELEMENTOBJECT.getJSONObject(TAG_COVERAGE);
                        String REGIONS = RollDecoder.decode("", (short) (StepKey.value() ^ 0x1c08));
                        JSONArray regionArray = regionCoverage.optJSONArray(REGIONS);
                        // The null check sits in the loop condition, so a missing list runs no
                        // passes and gives normalizeText an empty string.
                        for (int k = 0; regionArray != null && k < regionArray.length(); k++) {
                            String regionName = regionArray.optJSONObject(k).optString(TAG_NAME, null);
                            if (regionName != null && !regionName.equals(skipValue)) {
                                if (regionBuilder.length() > 0) {
                                    regionBuilder.append(separator);
                                }
                                regionBuilder.append(regionName);
                            }
                        }
                        // Sends the joined names through the instance dispatcher's text
                        // normalizer, which splits on a key-built pattern, drops repeats and
                        // rejoins.
                        REGION = parser.normalizeText(regionBuilder.toString());
                    }

                    JSONObject countryCoverage = ELEMENTOBJECT.getJSONObject(TAG_COVERAGE);
                    String COUNTRY_FIND = SwapDecoder.decode("", (short) (SaltKey.value() ^ 0x3c2b));
                    JSONArray countryArray = countryCoverage.optJSONArray(COUNTRY_FIND);
                    StringBuilder countryBuilder = new StringBuilder();
                    // Joins the country names the same way as the regions: it skips nulls and the
                    // skip value and puts the separator only between kept names. Unlike the
                    // region, the country string is always rebuilt from the list and never read as
                    // a single field.
                    for (int k = 0; countryArray != null && k < countryArray.length(); k++) {
                        JSONObject countryObject = countryArray.optJSONObject(k);
                        short namesMask = (short) (ShiftKey.value() ^ 0xffffb55a);
                        short namesShift = (short) (ShiftKey.value() ^ 0xffffbe49);
                        int[] namesCodes = new int["".length()];
                        CharCursor namesCursor = new CharCursor("");
                        int namesLength = 0;
                        while (namesCursor.hasNext()) {
                            int c = namesCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            // Adds namesMask, the index, the character code and namesShift. The
                            // key is rebuilt for every country element but is the same each time.
                            namesCodes[namesLength] = codec.fromCode(namesMask + namesLength + codec.toCode(c) + namesShift);
                            namesLength++;
                        }
                        String TAG_NAMES = new String(namesCodes, 0, namesLength);
                        String countryName = countryObject.optString(TAG_NAMES, null);
                        if (countryName != null && !countryName.equals(skipValue)) {
                            if (countryBuilder.length() > 0) {
                                countryBuilder.append(separator);
                            }
                            countryBuilder.append(countryName);
                        }
                    }
                    // Always normalized, so an empty or missing country list produces whatever
                    // normalizeText returns for an empty string.
                    String country = parser.normalizeText(countryBuilder.toString());
                    // The last name is passed first and the first name second. The flat-layout
                    // branch passes its own order, so check both branches before changing the
                    // Analyst constructor.
                    return new Analyst(AnalystLastName, AnalystFirstName, company, title,
                            new Analyst.Coverage(REGION, country));
                } catch (JSONException e) {
                    BLog.log(492906, LOG_TAG, BlendDecoder.decode("", (short) (SaltKey.value() ^ 0x7dc0),
                            (short) (SaltKey.value() ^ 0x1695)), new Object[0]);
                }
                return null;
            }
            // Reads only args[1], but the varargs array still needs at least two elements. Every
            // lookup in the chain is a required get*, so the method returns either the final array
            // or null.
            case 7: {
                JSONObject json = (JSONObject) args[1];
                short nodeMask = (short) (MaskKey.value() ^ 0xffffee87);
                int[] nodeCodes = new int["".length()];
                CharCursor nodeCursor = new CharCursor("");
                int nodeLength = 0;
                while (nodeCursor.hasNext()) {
                    int c = nodeCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    // Adds three times nodeMask, the index and the character code. The resulting
                    // key is used twice in a row in the path below.
                    nodeCodes[nodeLength] = codec.fromCode(nodeMask + nodeMask + nodeMask + nodeLength + codec.toCode(c));
                    nodeLength++;
                }
                String TAG_NODE = new String(nodeCodes, 0, nodeLength);
                short valueMask = (short) (MaskKey.value() ^ 0xffffff2b);
                short valueShift = (short) (MaskKey.value() ^ 0xffff8903);
                int[] valueCodes = new int["".length()];
                CharCursor valueCursor = new CharCursor("");
                int valueLength = 0;
                while (valueCursor.hasNext()) {
                    int c = valueCursor.next();
                    CharCodec codec = CharCodec.of(c);
                    // Adds valueMask, the index, the character code and valueShift.
                    valueCodes[valueLength] = codec.fromCode(valueMask + valueLength + codec.toCode(c) + valueShift);
                    valueLength++;
                }
                String TAG_NODE_VALUE = new String(valueCodes, 0, valueLength);
                try {
                    // Each level of this path is required. The first missing object, a missing
                    // array or an empty array throws a JSONException, and the catch turns it into
                    // a logged null.
                    JSONObject JSON_OBJECT_VAL = json.getJSONObject(TAG_NODE_VALUE);
                    String TAG_CHILD = BlendDecoder.decode("", (short) (OffsetKey.value() ^ 0x1305),
                            (short) (OffsetKey.value() ^ 0x7edb));
                    JSONObject JSON_OBJECT_VAL3 = JSON_OBJECT_VAL.getJSONObject(TAG_CHILD).getJSONObject(TAG_NODE)
                            .getJSONObject(TAG_NODE);
                    short creditMask = (short) (MaskKey.value() ^ 0xffffc39a);
                    short creditStep = (short) (MaskKey.value() ^ 0xffffcd00);
                    int[] creditCodes = new int["".length()];
                    CharCursor creditCursor = new CharCursor("");
                    int creditLength = 0;
                    while (creditCursor.hasNext()) {
                        int c = creditCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        // Parsed as code - ((i * creditStep) ^ creditMask), because * binds
                        // tighter than ^ inside the parentheses.
                        creditCodes[creditLength] = codec.fromCode(codec.toCode(c) - (creditLength * creditStep ^ creditMask));
                        creditLength++;
                    }
                    String TAGCREDITNODE = new String(creditCodes, 0, creditLength);
                    JSONObject TAGCREDITNODEJOBJECT = JSON_OBJECT_VAL3.getJSONObject(TAGCREDITNODE);
                    short creditValueMask = (short) (PadKey.value() ^ 0xffffdf3a);
                    int[] creditValueCodes = new int["".length()];
                    CharCursor creditValueCursor = new CharCursor("");
                    int creditValueLength = 0;
                    while (creditValueCursor.hasNext()) {
                        int c = creditValueCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        int code = codec.toCode(c);
                        short[] table = ShortLookup.table;
                        creditValueCodes[creditValueLength] = codec.fromCode(
                                (table[creditValueLength % table.length] ^ creditValueMask + creditValueMask + creditValueLength) + code);
                        creditValueLength++;
                    }
                    String TAGCREDITNODEVALUE = new String(creditValueCodes, 0, creditValueLength);
                    JSONObject TAGCREDITNODEVALUEJOBJECT = TAGCREDITNODEJOBJECT.getJSONObject(TAGCREDITNODEVALUE);
                    short itemMask = (short) (PadKey.value() ^ 0xffffad60);
                    int[] itemCodes = new int["".length()];
                    CharCursor itemCursor = new CharCursor("");
                    int itemLength = 0;
                    while (itemCursor.hasNext()) {
                        int c = itemCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        // Each code is lowered by itemMask plus its index.
                        itemCodes[itemLength] = codec.fromCode(codec.toCode(c) - (itemMask + itemLength));
                        itemLength++;
                    }
                    String TAGCREDITNODEVALUEITEM = new String(itemCodes, 0, itemLength);
                    // Only the first element of the item array is used. An empty array makes
                    // getJSONObject(0) throw, so the branch returns null.
                    JSONObject TAGCREDITNODEVALUEITEMVALJAR = TAGCREDITNODEVALUEJOBJECT.getJSONArray(TAGCREDITNODEVALUEITEM)
                            .getJSONObject(0);
                    String TAGCOVERAGE = WeaveDecoder.decode("", (short) (PadKey.value() ^ 0xffffcf4e),
                            (short) (PadKey.value() ^ 0xffffc3bd));
                    // The caller gets the array found at the end of the path, or null from the
                    // catch below. A null is passed on into AnalystResult without any check.
                    return TAGCREDITNODEVALUEITEMVALJAR.getJSONArray(TAGCOVERAGE);
                } catch (JSONException e) {
                    short messageMask = (short) (ShiftKey.value() ^ 0xffffd500);
                    short messageStep = (short) (ShiftKey.value() ^ 0xffffde02);
                    int[] messageCodes = new int["".length()];
                    CharCursor messageCursor = new CharCursor("");
                    int messageLength = 0;
                    while (messageCursor.hasNext()) {
                        int c = messageCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        int code = codec.toCode(c);
                        short[] table = ShortLookup.table;
                        // Uses the same table-based form as the message in the analyst branch, but
                        // with ShiftKey-derived shorts, so the decoded text differs.
                        messageCodes[messageLength] = codec.fromCode(
                                code - (table[messageLength % table.length] ^ messageLength * messageStep + messageMask));
                        messageLength++;
                    }
                    BLog.log(492906, LOG_TAG, new String(messageCodes, 0, messageLength), new Object[0]);
                    return null;
                }
            }
            default:
                return null;
        }
    }

    /**
     * Catches every Throwable, including the JSONException thrown by the required lookups in the
     * event-layout branch, and rethrows it unchanged through sneakyThrow. That lets this method
     * declare no checked exceptions while callers such as parseAnalyst still receive the original
     * exception type.
     */
    private Object dispatch(int opId, Object... args) {
        try {
            switch (opId % (0x83c49a4c ^ DispatchKey.value())) {
                case 1: {
                    // Expects a String. A null argument throws a NullPointerException at split,
                    // and the catch below rethrows it.
                    String text = (String) args[0];
                    short splitMask = (short) (MaskKey.value() ^ 0xffffb4ab);
                    int[] splitCodes = new int["".length()];
                    CharCursor splitCursor = new CharCursor("");
                    int splitLength = 0;
                    while (splitCursor.hasNext()) {
                        int c = splitCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        // Adds splitMask, the index and the character code. The result is used as
                        // a regular expression, because String.split treats its argument as a
                        // regex.
                        splitCodes[splitLength] = codec.fromCode(splitMask + splitLength + codec.toCode(c));
                        splitLength++;
                    }
                    // Splitting an empty string gives one empty element, so empty input comes back
                    // as an empty string. Trailing empty pieces are dropped by split.
                    String[] parts = text.split(new String(splitCodes, 0, splitLength));
                    // LinkedHashSet keeps the first occurrence of each piece in its original
                    // order. If the pattern were a comma and the delimiter a comma and a space,
                    // "a,b,a" would become "a, b".
                    LinkedHashSet<String> unique = new LinkedHashSet<>(Arrays.asList(parts));
                    short delimiterMask = (short) (MaskKey.value() ^ 0xffffebce);
                    int[] delimiterCodes = new int["".length()];
                    CharCursor delimiterCursor = new CharCursor("");
                    int delimiterLength = 0;
                    while (delimiterCursor.hasNext()) {
                        int c = delimiterCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        // Raises each code by delimiterMask ^ index.
                        delimiterCodes[delimiterLength] = codec.fromCode((delimiterMask ^ delimiterLength) + codec.toCode(c));
                        delimiterLength++;
                    }
                    String delimiter = new String(delimiterCodes, 0, delimiterLength);
                    return String.join(delimiter, unique);
                }
                // Reads the flat event layout. Each get* level is required and throws a
                // JSONException when it is missing, while the name, company and title are optional
                // and default to null.
                case 5: {
                    JSONObject root = (JSONObject) args[0];
                    JSONObject data = root.getJSONObject(SplitDecoder.decode("", (short) (ShiftKey.value() ^ 0xfffff6ef),
                            (short) (ShiftKey.value() ^ 0xffffef08)));
                    short eventsMask = (short) (MaskKey.value() ^ 0xffffe30a);
                    int[] eventsCodes = new int["".length()];
                    CharCursor eventsCursor = new CharCursor("");
                    int eventsLength = 0;
                    while (eventsCursor.hasNext()) {
                        int c = eventsCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        int code = codec.toCode(c);
                        short[] table = ShortLookup.table;
                        eventsCodes[eventsLength] = codec.fromCode(
                                (table[eventsLength % table.length] ^ eventsMask + eventsMask + eventsLength) + code);
                        eventsLength++;
                    }
                    JSONObject events = data.getJSONObject(new String(eventsCodes, 0, eventsLength));
                    short listMask = (short) (DispatchKey.value() ^ 0xfffff10c);
                    int[] listCodes = new int["".length()];
                    CharCursor listCursor = new CharCursor("");
                    int listLength = 0;
                    while (listCursor.hasNext()) {
                        int c = listCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        // Each code is lowered by listMask plus its index.
                        listCodes[listLength] = codec.fromCode(codec.toCode(c) - (listMask + listLength));
                        listLength++;
                    }
                    JSONObject eventList = events.getJSONObject(new String(listCodes, 0, listLength));
                    short entryMask = (short) (MaskKey.value() ^ 0xffffedfa);
                    short entryStep = (short) (MaskKey.value() ^ 0xffff8c36);
                    int[] entryCodes = new int["".length()];
                    CharCursor entryCursor = new CharCursor("");
                    int entryLength = 0;
                    while (entryCursor.hasNext()) {
                        int c = entryCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        int code = codec.toCode(c);
                        short[] table = ShortLookup.table;
                        entryCodes[entryLength] = codec.fromCode(
                                (table[entryLength % table.length] ^ entryMask + entryMask + entryLength * entryStep) + code);
                        entryLength++;
                    }
                    JSONObject eventEntry = eventList.getJSONObject(new String(entryCodes, 0, entryLength))
                            .getJSONObject(MixDecoder.decode("", (short) (MaskKey.value() ^ 0xfffff78b),
                                    (short) (MaskKey.value() ^ 0xffff9a35)));
                    short eventMask = (short) (PadKey.value() ^ 0xffffc0e4);
                    int[] eventCodes = new int["".length()];
                    CharCursor eventCursor = new CharCursor("");
                    int eventLength = 0;
                    while (eventCursor.hasNext()) {
                        int c = eventCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        // Adds eventMask, the index and the character code.
                        eventCodes[eventLength] = codec.fromCode(eventMask + eventLength + codec.toCode(c));
                        eventLength++;
                    }
                    JSONObject event = eventEntry.getJSONObject(new String(eventCodes, 0, eventLength));
                    short firstNameMask = (short) (MaskKey.value() ^ 0xfffffd24);
                    int[] firstNameCodes = new int["".length()];
                    CharCursor firstNameCursor = new CharCursor("");
                    int firstNameLength = 0;
                    while (firstNameCursor.hasNext()) {
                        int c = firstNameCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        // Raises each code by firstNameMask ^ index.
                        firstNameCodes[firstNameLength] = codec.fromCode((firstNameMask ^ firstNameLength) + codec.toCode(c));
                        firstNameLength++;
                    }
                    String firstNameKey = new String(firstNameCodes, 0, firstNameLength);
                    // All four fields use a null default, so a missing key never throws here.
                    String firstName = event.optString(firstNameKey, null);
                    String lastName = event.optString(CrossDecoder.decode("", (short) (ShiftKey.value() ^ 0xfffff247),
                            (short) (ShiftKey.value() ^ 0xffffa7dd)), null);
                    String companyName = event.optString(TwinDecoder.decode("", (short) (ShiftKey.value() ^ 0xffff9058),
                            (short) (ShiftKey.value() ^ 0xffffa6aa)), null);
                    String title = event.optString(SlideDecoder.decode("", (short) (OffsetKey.value() ^ 0xa0)), null);
                    String countryKey = ScanDecoder.decode("", (short) (MaskKey.value() ^ 0xffff9280));
                    String country;
                    // The has check keeps a missing country object from throwing. The country name
                    // inside it is also optional.
                    if (event.has(countryKey)) {
                        JSONObject countryObject = event.getJSONObject(countryKey);
                        short countryMask = (short) (SaltKey.value() ^ 0x4655);
                        int[] countryCodes = new int["".length()];
                        CharCursor countryCursor = new CharCursor("");
                        int countryLength = 0;
                        while (countryCursor.hasNext()) {
                            int c = countryCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            // Lowers each code by countryMask ^ index.
                            countryCodes[countryLength] = codec.fromCode(codec.toCode(c) - (countryMask ^ countryLength));
                            countryLength++;
                        }
                        country = countryObject.optString(new String(countryCodes, 0, countryLength), null);
                    } else {
                        country = null;
                    }
                    short regionMask = (short) (MaskKey.value() ^ 0xfffffd67);
                    short regionShift = (short) (MaskKey.value() ^ 0xffffeef4);
                    int[] regionCodes = new int["".length()];
                    CharCursor regionCursor = new CharCursor("");
                    int regionLength = 0;
                    while (regionCursor.hasNext()) {
                        int c = regionCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        // Adds regionMask, the index and the character code, then subtracts
                        // regionShift.
                        regionCodes[regionLength] = codec.fromCode(regionMask + regionLength + codec.toCode(c) - regionShift);
                        regionLength++;
                    }
                    String regionKey = new String(regionCodes, 0, regionLength);
                    // Same guard as the country: region is null when the key is absent, and
                    // otherwise it is the optional name field inside the object.
                    String region = event.has(regionKey)
                            ? event.getJSONObject(regionKey)
                                    .optString(SpinDecoder.decode("", (short) (MaskKey.value() ^ 0xffffad8d)), null)
                            : null;
                    // Each call casts the dispatcher's result to Boolean, so this op id must
                    // reduce to the blank-value check. A value it reports as blank is replaced by
                    // null. The first name is passed on without this check.
                    String checkedLastName = ((Boolean) dispatch(547007, lastName)).booleanValue() ? null : lastName;
                    String checkedCompanyName = ((Boolean) dispatch(547007, companyName)).booleanValue() ? null : companyName;
                    String checkedTitle = ((Boolean) dispatch(547007, title)).booleanValue() ? null : title;
                    return new Analyst(firstName, checkedLastName, checkedCompanyName, checkedTitle,
                            new Analyst.Coverage(region, country));
                }
                // Returns true for null, for an empty string and for a value equal to a key-built
                // placeholder. Any other value returns false.
                case 6: {
                    String value = (String) args[0];
                    boolean blank;
                    if (value != null && !value.isEmpty()) {
                        short placeholderMask = (short) (DispatchKey.value() ^ 0xffffac84);
                        int[] placeholderCodes = new int["".length()];
                        CharCursor placeholderCursor = new CharCursor("");
                        int placeholderLength = 0;
                        while (placeholderCursor.hasNext()) {
                            int c = placeholderCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            placeholderCodes[placeholderLength] = codec.fromCode(
                                    codec.toCode(c) - (placeholderMask + placeholderMask + placeholderMask + placeholderLength));
                            placeholderLength++;
                        }
                        blank = value.equals(new String(placeholderCodes, 0, placeholderLength));
                    } else {
                        blank = true;
                    }
                    return blank;
                }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. Its RuntimeException return type only lets this
            // line use throw, so the compiler accepts that the method ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Casts the dispatcher's result to Analyst. The declared JSONException can reach callers
     * through sneakyThrow even though dispatch declares none, and that is what lets the analyst
     * branch catch it.
     */
    private Analyst parseAnalyst(JSONObject json) throws JSONException {
        return (Analyst) dispatch(456841, json);
    }

    /**
     * Public pass-through to the private dispatcher. Any instance branch can be reached from
     * outside with the same op-id reduction, and an unmatched id returns null.
     */
    public Object invoke(int opId, Object... args) {
        return dispatch(opId, args);
    }

    /**
     * Casts the dispatcher's result to String. The analyst branch uses it to clean the joined
     * region and country lists.
     */
    public String normalizeText(String text) {
        return (String) dispatch(390716, text);
    }

    // Rethrows checked exceptions from the dispatcher without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler asks for no
        // declaration. The cast is erased at run time, so the original Throwable is thrown as it
        // is, checked or not.
        throw (T) thrown;
    }

    /**
     * Implements Parser. parse creates a new AnalystResponseParser on each call and gathers the
     * analyst, a coverage array, a heading and the publications into one AnalystResult.
     */
    public static class AnalystParser implements Parser {
        private Object build(int opId, Object... args) {
            // Reduces the op id in the same way as the outer class. Only one case exists, and
            // every other remainder returns null.
            switch (opId % (0x83c49a4c ^ DispatchKey.value())) {
                case 676: {
                    JSONObject resultJson = (JSONObject) args[0];
                    AnalystResponseParser analystResponseParser = new AnalystResponseParser();
                    // Both static calls share the same parser instance and response. The static
                    // branches return null when their JSON lookups fail, so analyst and jsonArray
                    // can be null and are passed on without checks.
                    final Analyst analyst = (Analyst) AnalystResponseParser.dispatchStatic(583071, analystResponseParser, resultJson);
                    JSONArray jsonArray = (JSONArray) AnalystResponseParser.dispatchStatic(300557, analystResponseParser, resultJson);

                    String TAG_WRAPPER = TwinDecoder.decode("", (short) (OffsetKey.value() ^ 0x3294),
                            (short) (OffsetKey.value() ^ 0x50b0));
                    String TAG_DATAOJBECT = SlideDecoder.decode("", (short) (OffsetKey.value() ^ 0x1f9a));
                    short nodeValueMask = (short) (SeedKey.value() ^ 0xffffbeb5);
                    int[] nodeValueCodes = new int["".length()];
                    CharCursor nodeValueCursor = new CharCursor("");
                    int nodeValueLength = 0;
                    while (nodeValueCursor.hasNext()) {
                        int c = nodeValueCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        // Adds twice nodeValueMask, the index and the character code.
                        nodeValueCodes[nodeValueLength] = codec.fromCode(nodeValueMask + nodeValueMask + nodeValueLength + codec.toCode(c));
                        nodeValueLength++;
                    }
                    String TAG_NODE_VALUE = new String(nodeValueCodes, 0, nodeValueLength);
                    String TAG_SECTION = TrimDecoder.decode("", (short) (ShiftKey.value() ^ 0xffffea9e));
                    short nodeMask = (short) (MaskKey.value() ^ 0xffff802b);
                    short nodeShift = (short) (MaskKey.value() ^ 0xffffa9df);
                    int[] nodeCodes = new int["".length()];
                    CharCursor nodeCursor = new CharCursor("");
                    int nodeLength = 0;
                    while (nodeCursor.hasNext()) {
                        int c = nodeCursor.next();
                        CharCodec codec = CharCodec.of(c);
                        // Adds nodeMask, the index and the character code, then subtracts
                        // nodeShift.
                        nodeCodes[nodeLength] = codec.fromCode(nodeMask + nodeLength + codec.toCode(c) - nodeShift);
                        nodeLength++;
                    }
                    String TAG_NODE = new String(nodeCodes, 0, nodeLength);
                    String tagData = SpinDecoder.decode("", (short) (PadKey.value() ^ 0xffffead8));
                    // Becomes true only when the heading is read from the containers object under
                    // the node path, either nested in the data object or at the root. It then
                    // selects the second publication parser.
                    boolean IsStrategy = false;
                    String csyHeading;

                    try {
                        boolean hasData = resultJson.has(tagData);
                        String headingKey = RollDecoder.decode("", (short) (OffsetKey.value() ^ 0x5b6f));
                        String TAG_CONTAINERS = SwapDecoder.decode("", (short) (DispatchKey.value() ^ 0xffffd3eb));
                        // Looks for the heading in this order: data, data object, node twice and
                        // containers; then root node and containers; then data, node value and
                        // either node then section or section alone; and last the root section.
                        // Because these are else-if branches, a data object without the heading
                        // gives null and the root node path is never tried.
                        if (hasData && resultJson.getJSONObject(tagData).has(TAG_DATAOJBECT)) {
                            // Only the first node level is checked with has. A missing inner node
                            // or containers object throws, and the catch sets the heading to null
                            // with IsStrategy still false.
                            if (resultJson.getJSONObject(tagData).getJSONObject(TAG_DATAOJBECT).has(TAG_NODE)
                                    && resultJson.getJSONObject(tagData).getJSONObject(TAG_DATAOJBECT).getJSONObject(TAG_NODE)
                                    .getJSONObject(TAG_NODE).getJSONObject(TAG_CONTAINERS).has(headingKey)) {
                                csyHeading = resultJson.getJSONObject(tagData).getJSONObject(TAG_DATAOJBECT)
                                        .getJSONObject(TAG_NODE).getJSONObject(TAG_NODE).getJSONObject(TAG_CONTAINERS)
                                        .getString(headingKey);
                                // Set only after getString succeeds, so a failed lookup never
                                // leaves IsStrategy true with a null heading.
                                IsStrategy = true;
                            } else {
                                csyHeading = null;
                            }
                        } else if (resultJson.has(TAG_NODE)) {
                            // The containers object and the heading are both required on this
                            // path. If either is missing, the catch sets the heading to null and
                            // IsStrategy stays false.
                            csyHeading = resultJson.getJSONObject(TAG_NODE).getJSONObject(TAG_CONTAINERS).getString(headingKey);
                            IsStrategy = true;
                        } else {
                            String sectionHeadingKey = PairDecoder.decode("", (short) (MaskKey.value() ^ 0xffff91ae),
                                    (short) (MaskKey.value() ^ 0xffffd185));
                            if (hasData && resultJson.getJSONObject(tagData).has(TAG_NODE_VALUE)) {
                                // Tries the section nested under node first, then a section
                                // directly under node value. The first check does not test whether
                                // node holds a section, so a node without one throws and the catch
                                // takes over.
                                if (resultJson.getJSONObject(tagData).getJSONObject(TAG_NODE_VALUE).has(TAG_NODE)
                                        && resultJson.getJSONObject(tagData).getJSONObject(TAG_NODE_VALUE).getJSONObject(TAG_NODE)
                                        .getJSONObject(TAG_SECTION).has(sectionHeadingKey)) {
                                    csyHeading = resultJson.getJSONObject(tagData).getJSONObject(TAG_NODE_VALUE)
                                            .getJSONObject(TAG_NODE).getJSONObject(TAG_SECTION).getString(sectionHeadingKey);
                                } else if (resultJson.getJSONObject(tagData).getJSONObject(TAG_NODE_VALUE).has(TAG_SECTION)
                                        && resultJson.getJSONObject(tagData).getJSONObject(TAG_NODE_VALUE).getJSONObject(TAG_SECTION)
                                        .has(sectionHeadingKey)) {
                                    csyHeading = resultJson.getJSONObject(tagData).getJSONObject(TAG_NODE_VALUE)
                                            .getJSONObject(TAG_SECTION).getString(sectionHeadingKey);
                                } else {
                                    csyHeading = null;
                                }
                            } else if (resultJson.has(TAG_SECTION) && resultJson.getJSONObject(TAG_SECTION).has(sectionHeadingKey)) {
                                csyHeading = resultJson.getJSONObject(TAG_SECTION).getString(sectionHeadingKey);
                            } else {
                                csyHeading = null;
                            }
                        }
                    } catch (JSONException jsEx) {
                        short messageMask = (short) (PadKey.value() ^ 0xffffa4a9);
                        short messageShift = (short) (PadKey.value() ^ 0xffff9265);
                        int[] messageCodes = new int["".length()];
                        CharCursor messageCursor = new CharCursor("");
                        int messageLength = 0;
                        while (messageCursor.hasNext()) {
                            int c = messageCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            // Lowers each code by messageMask plus the index, then by
                            // messageShift.
                            messageCodes[messageLength] = codec.fromCode(codec.toCode(c) - (messageMask + messageLength) - messageShift);
                            messageLength++;
                        }
                        // The failure is only logged. The publication lookup still runs, so a
                        // missing heading never prevents publications from being returned.
                        BLog.log(492906, AnalystResponseParser.LOG_TAG, new String(messageCodes, 0, messageLength), new Object[0]);
                        csyHeading = null;
                    }

                    JSONArray publicationArray;
                    try {
                        boolean hasWrapper = resultJson.has(TAG_WRAPPER);
                        short listMask = (short) (MaskKey.value() ^ 0xffffeda7);
                        short listStep = (short) (MaskKey.value() ^ 0xffffa6ba);
                        int[] listCodes = new int["".length()];
                        CharCursor listCursor = new CharCursor("");
                        int listLength = 0;
                        while (listCursor.hasNext()) {
                            int c = listCursor.next();
                            CharCodec codec = CharCodec.of(c);
                            // Parsed as code - ((i * listStep) ^ listMask).
                            listCodes[listLength] = codec.fromCode(codec.toCode(c) - (listLength * listStep ^ listMask));
                            listLength++;
                        }
                        String listKey = new String(listCodes, 0, listLength);
                        // Tries the paths in this order: wrapper, section and list; data, data
                        // object, node twice and node value; data, node value, node, section and
                        // list; root node and node value; and last the root section and list. The
                        // node lookup in the fourth test is required, so a root without a node
                        // object lands in the catch, and the root-section path runs only for a
                        // root node that lacks node value.
                        if (hasWrapper) {
                            publicationArray = resultJson.getJSONObject(TAG_WRAPPER).getJSONObject(TAG_SECTION).getJSONArray(listKey);
                        } else if (resultJson.has(tagData)) {
                            if (resultJson.getJSONObject(tagData).has(TAG_DATAOJBECT)) {
                                publicationArray = resultJson.getJSONObject(tagData).getJSONObject(TAG_DATAOJBECT)
                                        .getJSONObject(TAG_NODE).getJSONObject(TAG_NODE).getJSONArray(TAG_NODE_VALUE);
                            } else {
                                publicationArray = resultJson.getJSONObject(tagData).getJSONObject(TAG_NODE_VALUE)
                                        .getJSONObject(TAG_NODE).getJSONObject(TAG_SECTION).getJSONArray(listKey);
                            }
                        } else if (resultJson.getJSONObject(TAG_NODE).has(TAG_NODE_VALUE)) {
                            publicationArray = resultJson.getJSONObject(TAG_NODE).getJSONArray(TAG_NODE_VALUE);
                        } else if (resultJson.has(TAG_SECTION)) {
                            publicationArray = resultJson.getJSONObject(TAG_SECTION).getJSONArray(listKey);
                        } else {
                            publicationArray = null;
                        }
                    } catch (JSONException e) {
                        BLog.log(492906, AnalystResponseParser.LOG_TAG,
                                FlipDecoder.decode("", (short) (StepKey.value() ^ 0x31c0)), new Object[0]);
                        publicationArray = null;
                    }

                    // A null array gives a null list. Otherwise the IsStrategy flag chooses
                    // between PublicationParser and the CeSubscriptionListParser output converted
                    // by CePublicationParser.toPublications. The list is raw, so element types are
                    // not checked here.
                    List publications = publicationArray != null
                            ? !IsStrategy ? new PublicationParser().parsePublications(publicationArray)
                            : CePublicationParser.toPublications(new CeSubscriptionListParser().parsePublications(publicationArray))
                            : null;
                    // The DTO is always of type ANALYST. Its publications and heading can each be
                    // null, and the result keeps the analyst and coverage array exactly as they
                    // came back from the static calls.
                    PublicationDTO dto = new PublicationDTO(PublicationDTO.Type.ANALYST, publications, csyHeading);
                    return new AnalystResult(analyst, dto, jsonArray);
                }
                default:
                    return null;
            }
        }

        /**
         * Forwards to build, so code holding a Parser can reach the same op-id switch that parse
         * uses.
         */
        @Override
        public Object dispatch(int opId, Object... args) {
            return build(opId, args);
        }

        /**
         * Passes the response under a fixed op id, which has to reduce to the result-building
         * case. If it does not, parse returns null.
         */
        @Override
        public Object parse(JSONObject json) {
            return build(475545, json);
        }
    }
}
