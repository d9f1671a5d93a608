/*
 * Parses a nested JSON response into a list of TagSection objects, each grouping the Tag entries
 * that share a section name. parse and parseSections pass fixed selectors to dispatchInternal,
 * where the remainder against a generator-derived divisor picks the branch. One branch calls
 * parseSections, and another walks the JSON. The walk descends through three nested objects to an
 * array, turns each element into a Tag, and files it under an existing or a new section. Keys, log
 * text and the static constants are computed at run time by per-character code shifts or helper
 * decoders.
 */
package com.cyterex.barclayslive.sdk.watch;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.FieldDecoder;
import app.live.support.HashMixer;
import app.live.support.KeyDecoder;
import app.live.support.LabelDecoder;
import app.live.support.LiteralDecoder;
import app.live.support.MersenneTwister;
import app.live.support.NameDecoder;
import app.live.support.PairKeyDecoder;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedProvider;
import app.live.support.SeedSource;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagParser implements Parser {
    /**
     * Not final: the static block assigns it once at the start and again at its end, and BLog
     * calls use whatever value it holds then.
     */
    public static String logTag;
    /**
     * Each constant below comes from a helper seed XORed with its own fixed number and cast to
     * short.
     */
    public static final String LABEL_TEXT;
    public static final String SHIFTED_TEXT;
    public static final String KEY_TEXT;
    public static final String OFFSET_TEXT;
    public static final String DOUBLE_SHIFTED_TEXT;
    public static final String TRIPLE_SHIFTED_TEXT;
    public static final String LITERAL_TEXT;
    public static final String SUMMED_TEXT;

    // The string constants are decoded when the class is loaded.
    static {
        logTag = "";
        LABEL_TEXT = LabelDecoder.decodeLabel("", (short)(SeedSource.nextSeed() ^ 0xffffb9b5));
        {
            // Each code moves up by twice the shift plus the character's index: with a shift of 5,
            // the code at index 2 rises by 12.
            short shift = (short)(HashMixer.seed() ^ 0x6e3f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CodeTransform transform = CodeTransform.forChar(c);
                codes[length] = transform.fromCode(shift + shift + length + transform.toCode(c));
                length++;
            }
            SHIFTED_TEXT = new String(codes, 0, length);
        }
        KEY_TEXT = KeyDecoder.decodeKey("", (short)(RandomLong.nextInt() ^ 0xffffb51e));
        {
            // The order of these two calls fixes which result becomes the shift and which becomes
            // the offset.
            short shift = (short)(SeedGenerator.getSeedInt() ^ 0x1fb7);
            short offset = (short)(SeedGenerator.getSeedInt() ^ 0x5479);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CodeTransform transform = CodeTransform.forChar(c);
                // The amount added is the shift plus the index minus the offset, so the two seeds
                // work in opposite directions.
                codes[length] = transform.fromCode(shift + length + transform.toCode(c) - offset);
                length++;
            }
            OFFSET_TEXT = new String(codes, 0, length);
        }
        {
            short shift = (short)(SeedSource.nextSeed() ^ 0xffffbece);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CodeTransform transform = CodeTransform.forChar(c);
                // Codes move down by twice the shift plus the index, which inverts the
                // SHIFTED_TEXT rule when both use the same shift.
                codes[length] = transform.fromCode(transform.toCode(c) - (shift + shift + length));
                length++;
            }
            DOUBLE_SHIFTED_TEXT = new String(codes, 0, length);
        }
        {
            short shift = (short)(SeedProvider.nextSeed() ^ 0x2ca4);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CodeTransform transform = CodeTransform.forChar(c);
                // This uses the same downward rule with the shift counted three times: a shift of
                // 4 at index 1 lowers the code by 13.
                codes[length] = transform.fromCode(transform.toCode(c) - (shift + shift + shift + length));
                length++;
            }
            TRIPLE_SHIFTED_TEXT = new String(codes, 0, length);
        }
        LITERAL_TEXT = LiteralDecoder.decodeLiteral("", (short)(RandomSeeds.nextSeed() ^ 0xfffff18c));
        {
            short shift = (short)(MersenneTwister.nextInt() ^ 0xffff9269);
            short offset = (short)(MersenneTwister.nextInt() ^ 0xffffc6df);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CodeTransform transform = CodeTransform.forChar(c);
                // Codes move up by the shift, the offset and the index together.
                codes[length] = transform.fromCode(shift + length + transform.toCode(c) + offset);
                length++;
            }
            SUMMED_TEXT = new String(codes, 0, length);
        }
        {
            short shift = (short)(HashMixer.seed() ^ 0x53a5);
            short offset = (short)(HashMixer.seed() ^ 0x19da);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CodeTransform transform = CodeTransform.forChar(c);
                // Because logTag is assigned last, it holds this computed value for every later
                // BLog call in the parsing branch.
                codes[length] = transform.fromCode(transform.toCode(c) - (shift + length) - offset);
                length++;
            }
            logTag = new String(codes, 0, length);
        }
    }

    private Object dispatchInternal(int n, Object ... objectArray) {
        // The branch is the remainder of n against a divisor mixed from MersenneTwister.nextInt().
        // One branch hands off to parseSections, which re-enters this method with its own
        // selector.
        switch (n % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 676: {
                JSONObject jsonObject = (JSONObject)objectArray[0];
                return this.parseSections(jsonObject);
            }
            case 1: {
                JSONObject jsonObject = (JSONObject)objectArray[0];
                // A null input gives a null result rather than an empty list.
                if (jsonObject == null) {
                    return null;
                }
                // This stays null until the path to the section array resolves. A JSONException
                // before that point returns null, while one later returns the sections built so
                // far.
                List<TagSection> tagSectionList = null;
                String resultKey = PairKeyDecoder.decodePair("", (short)(HashMixer.seed() ^ 0x1f6c), (short)(HashMixer.seed() ^ 0x3e62));
                try {
                    // getJSONObject throws JSONException when the key is missing or holds a
                    // non-object, which ends the walk in the catch below.
                    JSONObject layout = jsonObject.getJSONObject(resultKey);

                    short contentShift = (short)(RandomSeeds.nextSeed() ^ 0xffffa371);
                    int[] contentCodes = new int["".length()];
                    CharCursor contentCursor = new CharCursor("");
                    int contentLength = 0;
                    while (contentCursor.hasNext()) {
                        int c = contentCursor.next();
                        CodeTransform transform = CodeTransform.forChar(c);
                        int code = transform.toCode(c);
                        short[] table = ShortLookup.table;
                        // Because + binds tighter than ^, the amount is the table entry for this
                        // index, cycling through the table, XORed with twice the shift plus the
                        // index. That amount is then added to the code.
                        contentCodes[contentLength] = transform.fromCode((table[contentLength % table.length] ^ contentShift + contentShift + contentLength) + code);
                        contentLength++;
                    }
                    String contentKey = new String(contentCodes, 0, contentLength);
                    JSONObject contentTile = layout.getJSONObject(contentKey);

                    short skinsShift = (short)(RandomSeeds.nextSeed() ^ 0xffffab45);
                    int[] skinsCodes = new int["".length()];
                    CharCursor skinsCursor = new CharCursor("");
                    int skinsLength = 0;
                    while (skinsCursor.hasNext()) {
                        int c = skinsCursor.next();
                        CodeTransform transform = CodeTransform.forChar(c);
                        skinsCodes[skinsLength] = transform.fromCode(transform.toCode(c) - (skinsShift + skinsLength));
                        skinsLength++;
                    }
                    String skinsKey = new String(skinsCodes, 0, skinsLength);
                    // These are the second and third levels of the walk; each getJSONObject throws
                    // on a missing key, just like the first.
                    JSONObject skinsTile = contentTile.getJSONObject(skinsKey);

                    String sectionsKey = FieldDecoder.decodeField("", (short)(SeedProvider.nextSeed() ^ 0x14ce), (short)(SeedProvider.nextSeed() ^ 0x409c));
                    // Every element of this array must be a JSON object holding the fields read
                    // with nameKey, titleKey, descKey and tagItemsKey, or the walk stops at the
                    // catch.
                    JSONArray sectionsArray = skinsTile.getJSONArray(sectionsKey);

                    tagSectionList = new ArrayList<TagSection>();
                    int j = 0;
                    while (j < sectionsArray.length()) {
                        // A value of -1 means no earlier section shares this element's name.
                        int sectionIndex = -1;
                        String nameKey = NameDecoder.decodeName("", (short)(HashMixer.seed() ^ 0x1170), (short)(HashMixer.seed() ^ 0x3967));
                        // A linear search over the sections built so far, stopping at the first
                        // name match. With no sections yet it does not run, so the first element
                        // always starts a section.
                        for (int i = 0; i < tagSectionList.size() && sectionIndex == -1; ++i) {
                            TagSection section = tagSectionList.get(i);

                            // The name is re-read for each comparison, and equals is
                            // case-sensitive, so names that differ only in case form separate
                            // sections.
                            String name = sectionsArray.getJSONObject(j).getString(nameKey);
                            if (!section.name.equals(name)) continue;
                            sectionIndex = i;
                        }
                        JSONObject sectionOb = sectionsArray.getJSONObject(j);

                        short titleShift = (short)(HashMixer.seed() ^ 0x7e77);
                        int[] titleCodes = new int["".length()];
                        CharCursor titleCursor = new CharCursor("");
                        int titleLength = 0;
                        while (titleCursor.hasNext()) {
                            int c = titleCursor.next();
                            CodeTransform transform = CodeTransform.forChar(c);
                            // Each key character moves up by titleShift plus its index.
                            titleCodes[titleLength] = transform.fromCode(titleShift + titleLength + transform.toCode(c));
                            titleLength++;
                        }
                        String titleKey = new String(titleCodes, 0, titleLength);
                        String tagTitle = sectionOb.getString(titleKey);
                        JSONObject tagObject = sectionsArray.getJSONObject(j);

                        short descShift = (short)(RandomLong.nextInt() ^ 0xffffe4d1);
                        int[] descCodes = new int["".length()];
                        CharCursor descCursor = new CharCursor("");
                        int descLength = 0;
                        while (descCursor.hasNext()) {
                            int c = descCursor.next();
                            CodeTransform transform = CodeTransform.forChar(c);
                            // The parentheses make the amount descShift XOR the index, added to
                            // the code; at index 0 it is descShift itself.
                            descCodes[descLength] = transform.fromCode((descShift ^ descLength) + transform.toCode(c));
                            descLength++;
                        }
                        String descKey = new String(descCodes, 0, descLength);
                        String tagDesc = tagObject.getString(descKey);
                        JSONObject itemsObj = sectionsArray.getJSONObject(j);

                        short itemsShift = (short)(SeedStore.getCachedInt() ^ 0xffffe9ea);
                        short itemsOffset = (short)(SeedStore.getCachedInt() ^ 0xffffc9b6);
                        int[] itemsCodes = new int["".length()];
                        CharCursor itemsCursor = new CharCursor("");
                        int itemsLength = 0;
                        while (itemsCursor.hasNext()) {
                            int c = itemsCursor.next();
                            CodeTransform transform = CodeTransform.forChar(c);
                            // Each code moves down by itemsShift plus the index, then up by
                            // itemsOffset.
                            itemsCodes[itemsLength] = transform.fromCode(transform.toCode(c) - (itemsShift + itemsLength) + itemsOffset);
                            itemsLength++;
                        }
                        String tagItemsKey = new String(itemsCodes, 0, itemsLength);
                        JSONArray tagItems = itemsObj.getJSONArray(tagItemsKey);
                        // Each Tag keeps the element's JSONArray as it is, so the items are not
                        // copied.
                        Tag newTag = new Tag(tagTitle, tagDesc, tagItems);
                        // Example: names A, B, A give two sections in first-seen order, with A
                        // holding tags 0 and 2 and B holding tag 1.
                        if (sectionIndex == -1) {
                            String name = sectionsArray.getJSONObject(j).getString(nameKey);
                            // A new section receives this tag before it is appended, so no section
                            // in the list is ever empty.
                            TagSection section = new TagSection(name);
                            section.tags.add(newTag);
                            tagSectionList.add(section);
                        } else {
                            TagSection section = tagSectionList.get(sectionIndex);
                            section.tags.add(newTag);
                        }
                        ++j;
                    }

                    short doneMask = (short)(HashMixer.seed() ^ 0x6618);
                    short doneFactor = (short)(HashMixer.seed() ^ 0x7176);
                    int[] doneCodes = new int["".length()];
                    CharCursor doneCursor = new CharCursor("");
                    int doneLength = 0;
                    while (doneCursor.hasNext()) {
                        int c = doneCursor.next();
                        CodeTransform transform = CodeTransform.forChar(c);
                        // Since * binds tighter than ^, the amount is (index * doneFactor) ^
                        // doneMask, added to the code.
                        doneCodes[doneLength] = transform.fromCode((doneLength * doneFactor ^ doneMask) + transform.toCode(c));
                        doneLength++;
                    }
                    String doneMessage = new String(doneCodes, 0, doneLength);
                    // Logs the number of sections found, passed as a format argument to the
                    // computed message.
                    BLog.logDebugFormat(logTag, doneMessage, tagSectionList.size());
                    return tagSectionList;
                } catch (JSONException e) {
                    // The exception is logged with its cause and not rethrown; the method then
                    // returns whatever list exists at that point.
                    BLog.logDebugWithCause(logTag, LabelDecoder.decodeLabel("", (short)(HashMixer.seed() ^ 0xa9b)), e);
                }
                return tagSectionList;
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int n, Object ... objectArray) {
        return this.dispatchInternal(n, objectArray);
    }

    @Override
    public Object parse(JSONObject jsonObject) {
        // Returns the dispatch result typed as Object, as the Parser interface requires.
        return this.dispatchInternal(60786, jsonObject);
    }

    public List<TagSection> parseSections(JSONObject jsonObject) {
        // Casts the dispatch result without checking element types; a selector that matches no
        // branch gives null.
        return (List)this.dispatchInternal(348639, jsonObject);
    }
}
