/*
 * Turns a multi-document JSON response into a MultiDocResult. In MultiDocParser, case 676 calls
 * parseResponse twice on the same object, once for a document key string and once for a
 * PublicationDTO, and combines them. Every JSON key is produced at run time by a per-character
 * transform or a decode helper seeded from the support generators. JSONException is caught inside
 * parseResponse, logged under logTag and turned into null, so a missing key leaves a null part
 * rather than throwing to the caller.
 */
package com.cyterex.barclayslive.sdk.magazine;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.analyst.PublicationDTO;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationParser;

import app.live.support.AnalystResultListener;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.EventsErrorListener3;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.TermsDialogClickListener;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiDocResponseParser {
    public static String logTag;

    // The log tag is decoded character by character when the class loads.
    static {
        logTag = "";
        short seed = (short) (SeedGenerator.getSeedInt() ^ 0x386e);
        // One output slot per source character, since the loop emits exactly one code for each
        // character the cursor returns; index then gives the real length for the String
        // constructor.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.forChar(ch);
            // Each code is shifted down by three times the seed plus its position, so equal
            // characters at different positions give different results; the CodeTransform chosen
            // for that character converts the code both ways.
            codes[index] = transform.fromCode(transform.toCode(ch) - (seed + seed + seed + index));
            index++;
        }
        logTag = new String(codes, 0, index);
    }

    public static class MultiDocParser implements Parser {
        /**
         * Case 676 uses a fresh parser instance for both lookups; the first result is cast to the
         * document key string and the second to the PublicationDTO, and either may be null when
         * its lookup fails.
         */
        private Object parseInternal(int i, Object... args) {
            switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 676:
                    JSONObject jSONObject = (JSONObject) args[0];
                    MultiDocResponseParser multiDocResponseParser = new MultiDocResponseParser();
                    String documentKey = (String) MultiDocResponseParser.parseResponse(444817, multiDocResponseParser, jSONObject);
                    PublicationDTO publicationDTO = (PublicationDTO) MultiDocResponseParser.parseResponse(246455, multiDocResponseParser, jSONObject);
                    return new MultiDocResult(publicationDTO, documentKey);
                default:
                    return null;
            }
        }

        @Override
        public Object dispatch(int i, Object... args) {
            return parseInternal(i, args);
        }

        @Override
        public Object parse(JSONObject jSONObject) {
            return parseInternal(553688, jSONObject);
        }
    }

    /**
     * Static dispatcher for the two extraction steps; in both cases args[0] is the parser instance
     * and args[1] the response object, and any other remainder returns null.
     */
    public static Object parseResponse(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3: {
                MultiDocResponseParser multiDocResponseParser = (MultiDocResponseParser) args[0];
                JSONObject jSONObject = (JSONObject) args[1];
                // Case 3 descends through four nested objects whose keys are built one after
                // another, then reads a string from the innermost; getJSONObject and getString
                // throw on a missing key or wrong type, so the first gap ends the walk.
                String rootKey = SubscriptionNavigationListener.decodeLabel("", (short) (RandomLong.nextInt() ^ 0xfffff4b0));
                try {
                    JSONObject level1 = jSONObject.getJSONObject(rootKey);
                    short s1 = (short) (SeedGenerator.getSeedInt() ^ 0x43a8);
                    short s2 = (short) (SeedGenerator.getSeedInt() ^ 0x5270);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CodeTransform transform = CodeTransform.forChar(ch);
                        // Adds both seeds and the position to each character code, where the
                        // static block subtracts its shift.
                        codes[index] = transform.fromCode(s1 + index + transform.toCode(ch) + s2);
                        index++;
                    }
                    JSONObject level2 = level1.getJSONObject(new String(codes, 0, index));
                    short s4 = (short) (RandomSeeds.nextSeed() ^ 0xffff9a86);
                    short s5 = (short) (RandomSeeds.nextSeed() ^ 0xfffff3dc);
                    int[] codes2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int index2 = 0;
                    while (cursor2.hasNext()) {
                        int ch = cursor2.next();
                        CodeTransform transform = CodeTransform.forChar(ch);
                        codes2[index2] = transform.fromCode(transform.toCode(ch) - (s4 + index2) - s5);
                        index2++;
                    }
                    JSONObject level3 = level2.getJSONObject(new String(codes2, 0, index2));
                    JSONObject level4 = level3.getJSONObject(HelpSectionsLoadListener.decryptString("", (short) (RandomGenerator.nextInt2() ^ 0x5adb), (short) (RandomGenerator.nextInt2() ^ 0x55ed)));
                    return level4.getString(ClippingCommentSaveListener2.decodeString("", (short) (RandomLong.nextInt() ^ 0xffff8a21)));
                } catch (JSONException e) {
                    BLog.logDebugWithCause(logTag, SettingsToggleListener.transformText("", (short) (RandomSeeds.nextSeed() ^ 0xfffffb1f)), e, new Object[0]);
                    return null;
                }
            }
            case 4: {
                MultiDocResponseParser multiDocResponseParser2 = (MultiDocResponseParser) args[0];
                JSONObject jSONObject2 = (JSONObject) args[1];
                // Case 4 first builds its keys: the fourth-level container key, the optional
                // third-level key, the second-level key and the first-level key.
                short s = (short) (RandomGenerator2.initSeedInt() ^ 0xffffd343);
                short s1 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffed94);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.forChar(ch);
                    int code = transform.toCode(ch);
                    short[] table = ShortLookup.table;
                    // The table entry is XORed with a term made of the seed and the position times
                    // s1, then the character code is added; index % table.length wraps the table
                    // for inputs longer than it.
                    codes[index] = transform.fromCode((table[index % table.length] ^ s + s + index * s1) + code);
                    index++;
                }
                String decodeChars = new String(codes, 0, index);
                String decodeString = TermsDialogClickListener.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x43b9), (short) (RandomGenerator.nextInt2() ^ 0x2c88));
                short s4 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffc9e6);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int index2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CodeTransform transform = CodeTransform.forChar(ch);
                    codes2[index2] = transform.fromCode(s4 + index2 + transform.toCode(ch));
                    index2++;
                }
                String decodeString2 = new String(codes2, 0, index2);
                String decodeChars2 = AnalystResultListener.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffdbb3));
                // Set before the try so every PublicationDTO this case returns is tagged
                // MULTI_DOC.
                PublicationDTO.Type type = PublicationDTO.Type.MULTI_DOC;
                try {
                    JSONArray array;
                    String groupKey;
                    // Only the third-level key is optional: when it is absent the case returns
                    // null without error, while a missing first, second or fourth level throws and
                    // goes to the catch.
                    if (!jSONObject2.getJSONObject(decodeChars2).getJSONObject(decodeString2).has(decodeString)) {
                        groupKey = null;
                        array = null;
                    } else {
                        // container and container2 resolve the same path; both the array and the
                        // group key string are read from it, and a missing group key fails the
                        // whole case even when the array exists.
                        JSONObject container = jSONObject2.getJSONObject(decodeChars2).getJSONObject(decodeString2).getJSONObject(decodeString).getJSONObject(decodeChars);
                        array = container.getJSONArray(EventsErrorListener3.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x4d08), (short) (SeedGenerator.getSeedInt() ^ 0x1426)));
                        JSONObject container2 = jSONObject2.getJSONObject(decodeChars2).getJSONObject(decodeString2).getJSONObject(decodeString).getJSONObject(decodeChars);
                        short s9 = (short) (RandomSeeds.nextSeed() ^ 0xfffffb6f);
                        short s10 = (short) (RandomSeeds.nextSeed() ^ 0xffff8be2);
                        int[] codes3 = new int["".length()];
                        CharCursor cursor3 = new CharCursor("");
                        int index3 = 0;
                        while (cursor3.hasNext()) {
                            int ch = cursor3.next();
                            CodeTransform transform = CodeTransform.forChar(ch);
                            codes3[index3] = transform.fromCode((index3 * s10 ^ s9) + transform.toCode(ch));
                            index3++;
                        }
                        groupKey = container2.getString(new String(codes3, 0, index3));
                    }
                    if (array != null) {
                        List<Publication> linkedList = new LinkedList<>();
                        // Each element is parsed in order by a new PublicationParser and stamped
                        // with the shared groupKey, so every publication from one response carries
                        // the same group key.
                        for (int i2 = 0; i2 < array.length(); i2++) {
                            PublicationParser publicationParser = new PublicationParser();
                            Publication parsePublication = publicationParser.parsePublication(array.getJSONObject(i2));
                            parsePublication.groupKey = groupKey;
                            linkedList.add(parsePublication);
                        }
                        // An empty array still gives a PublicationDTO, holding an empty list.
                        return new PublicationDTO(type, linkedList, null);
                    }
                    return null;
                } catch (JSONException e2) {
                    // Unlike case 3, this failure is logged at verbose level without the
                    // exception, and it also ends in null.
                    short s7 = (short) (MersenneTwister.nextInt() ^ 0xffff8cf3);
                    int[] codes4 = new int["".length()];
                    CharCursor cursor4 = new CharCursor("");
                    int index4 = 0;
                    while (cursor4.hasNext()) {
                        int ch = cursor4.next();
                        CodeTransform transform = CodeTransform.forChar(ch);
                        int code = transform.toCode(ch);
                        short[] table = ShortLookup.table;
                        codes4[index4] = transform.fromCode(code - (table[index4 % table.length] ^ s7 + index4));
                        index4++;
                    }
                    BLog.logVerbose(logTag, new String(codes4, 0, index4));
                    return null;
                }
            }
            default:
                return null;
        }
    }
}
