/*
 * Turns a JSON response into a ModelData: top-level string, long and string-list fields, then a
 * grid record reached through a fixed chain of nested objects, with an optional filter block of
 * value/label options. Every JSON key is rebuilt at call time, either by an inline loop that
 * shifts each code point by a seed and its position or by a static decode helper on another class.
 * All work happens in the private dispatch7, and the three public methods reach it only by passing
 * an opcode. A null response gives null, a missing nested level leaves the grid unset, and an
 * exception inside the main try is logged and the model built so far is still returned.
 */
package com.cyterex.barclayslive.app.live.manager.ce;

import com.cyterex.barclayslive.app.live.manager.ce.model.ModelData;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.AnalystResultListener;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.ClippingsLoader;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DeleteClippingsListener;
import app.live.support.HashMixer;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.ByteKey;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.TermsDialogClickListener;
import app.live.support.TextCodec;
import app.live.support.TrackingRunnable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless apart from the static log tag, so one instance can parse any number of responses; each
 * call builds a new ModelData and shares no mutable fields with other calls.
 */
public class ModelDataParser implements Parser {
    /**
     * Tag passed to BLog.logDebug when parsing throws; it holds its default until the static block
     * below finishes.
     */
    public static String logTag = "";

    static {
        // Built once when the class loads, from two short seeds, each a MersenneTwister value
        // XORed with a constant and cut to 16 bits.
        logTag = HelpSectionsLoadListener.decryptString("", (short) (MersenneTwister.nextInt() ^ 0xffff8aa6), (short) (MersenneTwister.nextInt() ^ 0xffffa860));
    }

    /**
     * Single worker behind every public method: the opcode picks the branch, and arguments[0] must
     * be a JSONObject (or null) for the parsing branches, otherwise the cast throws
     * ClassCastException before any parsing starts.
     */
    private Object dispatch7(int opcode, Object... arguments) {
        ModelData parsedModel;
        // The branch is chosen from the opcode's remainder against a divisor that is only known at
        // run time, so which case a given opcode reaches cannot be read from the constants here;
        // Java's % also keeps the sign of the opcode.
        switch (opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            // Delegates to parseModelData, which calls dispatch7 again with its own fixed opcode,
            // so the result comes from whichever case that second opcode selects.
            case 676:
                parsedModel = parseModelData((JSONObject) arguments[0]);
                break;
            // Main parsing branch; it fills parsedModel step by step and every early break still
            // returns whatever has been set so far.
            case 1:
                JSONObject response = (JSONObject) arguments[0];
                // JSON key names are decoded at runtime
                short nestedSeed = (short) (MersenneTwister.nextInt() ^ 0xffffe21f);
                // The output buffer is sized to the source's char length, which bounds how many
                // code points the cursor can yield, so the index cannot run past the array while
                // each step consumes at least one char.
                int[] nestedCodes = new int["".length()];
                CharCursor nestedCursor = new CharCursor("");
                int nestedLength = 0;
                while (nestedCursor.hasNext()) {
                    int codePoint = nestedCursor.nextCodePoint();
                    CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] keys = ShortLookup.keys;
                    // Because + binds tighter than ^, this is table entry XOR (2*seed + index),
                    // then added to the code point's value; for example with seed 3 at index 2 the
                    // table entry is XORed with 8, and index 5 on a four-entry table wraps back to
                    // entry 1.
                    nestedCodes[nestedLength] = transform.fromValue((keys[nestedLength % keys.length] ^ nestedSeed + nestedSeed + nestedLength) + value);
                    nestedLength++;
                }
                // This key is decoded once and reused at three nesting levels (below the response,
                // below the root object and below the pages object), so changing it changes all
                // three lookups.
                String nestedKey = new String(nestedCodes, 0, nestedLength);
                // The null check comes after the nested key is decoded, so that decoding, and the
                // generator draw feeding its seed, happens even for a null response, which then
                // returns null with no ModelData created.
                if (response == null) {
                    return null;
                }
                // Created only for a non-null response; from here on the method returns this
                // object even when later steps fail.
                parsedModel = new ModelData();
                short typeSeed = (short) (SeedStore.getCachedInt() ^ 0xffff8460);
                int[] typeCodes = new int["".length()];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int codePoint = typeCursor.nextCodePoint();
                    CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                    // Unlike the table-based loops, this one subtracts seed plus index from each
                    // code point's value and uses no lookup table.
                    typeCodes[typeLength] = transform.fromValue(transform.toValue(codePoint) - (typeSeed + typeLength));
                    typeLength++;
                }
                // new String(int[], int, int) treats the buffer as code points and throws
                // IllegalArgumentException for an invalid one; this key and the nested key are
                // built outside the try below, so such an error is not caught here.
                String typeKey = new String(typeCodes, 0, typeLength);
                try {
                    // optString returns the given "" when the key is absent, so a missing field
                    // yields an empty string rather than an exception.
                    parsedModel.code = response.optString(typeKey, "");
                    short timestampSeed = (short) (MersenneTwister.nextInt() ^ 0xffffa458);
                    short timestampStep = (short) (MersenneTwister.nextInt() ^ 0xffffbd75);
                    int[] timestampCodes = new int["".length()];
                    CharCursor timestampCursor = new CharCursor("");
                    int timestampLength = 0;
                    while (timestampCursor.hasNext()) {
                        int codePoint = timestampCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        int value = transform.toValue(codePoint);
                        short[] keys = ShortLookup.keys;
                        // The position term is index times a second generator-derived step, so the
                        // shift grows by that step per character before the XOR with the table
                        // entry.
                        timestampCodes[timestampLength] = transform.fromValue((keys[timestampLength % keys.length] ^ timestampSeed + timestampSeed + timestampLength * timestampStep) + value);
                        timestampLength++;
                    }
                    String timestampKey = new String(timestampCodes, 0, timestampLength);
                    // optLong falls back to 0 when the key is missing or its value cannot be read
                    // as a number.
                    parsedModel.version = response.optLong(timestampKey, 0L);
                    // From here some keys come from static decode helpers on other classes, called
                    // with an empty input and one or two short seeds; only their returned string
                    // is used, as the lookup key.
                    String versionKey = DeleteClippingsListener.decodeString("", (short) (HashMixer.seed() ^ 0x7fba), (short) (HashMixer.seed() ^ 0x3faf));
                    parsedModel.subtitle = response.optString(versionKey, "");
                    short nameSeed = (short) (RandomSeeds.nextSeed() ^ 0xfffffba2);
                    int[] nameCodes = new int["".length()];
                    CharCursor nameCursor = new CharCursor("");
                    int nameLength = 0;
                    while (nameCursor.hasNext()) {
                        int codePoint = nameCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        // Adds seed plus index to each code point's value, which is the inverse
                        // direction of the subtracting loop used for the type key.
                        nameCodes[nameLength] = transform.fromValue(nameSeed + nameLength + transform.toValue(codePoint));
                        nameLength++;
                    }
                    String nameKey = new String(nameCodes, 0, nameLength);
                    parsedModel.title = response.optString(nameKey, "");
                    String descriptionKey = AnalystResultListener.decodeText("", (short) (SeedStore.getCachedInt() ^ 0xffffdf52));
                    parsedModel.description = response.optString(descriptionKey, "");
                    short tagsSeed = (short) (MersenneTwister.nextInt() ^ 0xffff9994);
                    short tagsShift = (short) (MersenneTwister.nextInt() ^ 0xffffa277);
                    int[] tagsCodes = new int["".length()];
                    CharCursor tagsCursor = new CharCursor("");
                    int tagsLength = 0;
                    while (tagsCursor.hasNext()) {
                        int codePoint = tagsCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        // Subtracts seed plus index, then adds a second independent shift drawn
                        // from the same generator.
                        tagsCodes[tagsLength] = transform.fromValue(transform.toValue(codePoint) - (tagsSeed + tagsLength) + tagsShift);
                        tagsLength++;
                    }
                    String tagsKey = new String(tagsCodes, 0, tagsLength);
                    // names is assigned only when an array exists under this key; otherwise it
                    // keeps whatever value ModelData gives it by default.
                    JSONArray tagsArray = response.optJSONArray(tagsKey);
                    if (tagsArray != null) {
                        List<String> tagList = new ArrayList<>();
                        for (int i = 0; i < tagsArray.length(); i++) {
                            // Each element is read with optString, so non-string entries are
                            // converted to text instead of failing the loop.
                            tagList.add(tagsArray.optString(i));
                        }
                        parsedModel.names = tagList;
                    }
                    // Start of the nested chain response, items, root, items, pages, items, grid;
                    // each missing or non-object level breaks out of the switch, so the top-level
                    // fields stay filled and pubGrid is left unset.
                    JSONObject itemsJSON = response.optJSONObject(nestedKey);
                    if (itemsJSON == null) {
                        break;
                    }
                    new ModelData.Items();
                    short rootSeed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb598);
                    short rootStep = (short) (RandomGenerator2.initSeedInt() ^ 0xffffedec);
                    int[] rootCodes = new int["".length()];
                    CharCursor rootCursor = new CharCursor("");
                    int rootLength = 0;
                    while (rootCursor.hasNext()) {
                        int codePoint = rootCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        // Multiplication binds tighter than ^, so the shift is (index * step) XOR
                        // seed, added to each code point's value.
                        rootCodes[rootLength] = transform.fromValue((rootLength * rootStep ^ rootSeed) + transform.toValue(codePoint));
                        rootLength++;
                    }
                    String rootKey = new String(rootCodes, 0, rootLength);
                    JSONObject rootJSON = itemsJSON.optJSONObject(rootKey);
                    if (rootJSON == null) {
                        break;
                    }
                    new ModelData.Root();
                    // The same nested key is reused one level down, inside the root object.
                    JSONObject rootItemsJSON = rootJSON.optJSONObject(nestedKey);
                    if (rootItemsJSON == null) {
                        break;
                    }
                    new ModelData.Items();
                    short pagesSeed = (short) (SeedStore.getCachedInt() ^ 0xffff8e8a);
                    int[] pagesCodes = new int["".length()];
                    CharCursor pagesCursor = new CharCursor("");
                    int pagesLength = 0;
                    while (pagesCursor.hasNext()) {
                        int codePoint = pagesCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        int value = transform.toValue(codePoint);
                        short[] keys = ShortLookup.keys;
                        // Here the table-derived term, entry XOR (seed + index), is subtracted
                        // from the value rather than added.
                        pagesCodes[pagesLength] = transform.fromValue(value - (keys[pagesLength % keys.length] ^ pagesSeed + pagesLength));
                        pagesLength++;
                    }
                    String pagesKey = new String(pagesCodes, 0, pagesLength);
                    JSONObject pagesJSON = rootItemsJSON.optJSONObject(pagesKey);
                    if (pagesJSON == null) {
                        break;
                    }
                    // Third and last use of the shared nested key, this time inside the pages
                    // object.
                    JSONObject pageItemsJSON = pagesJSON.optJSONObject(nestedKey);
                    if (pageItemsJSON == null) {
                        break;
                    }
                    short layoutGridSeed = (short) (SeedGenerator.getSeedInt() ^ 0x7931);
                    int[] layoutGridCodes = new int["".length()];
                    CharCursor layoutGridCursor = new CharCursor("");
                    int layoutGridLength = 0;
                    while (layoutGridCursor.hasNext()) {
                        int codePoint = layoutGridCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        // The shift is twice the seed plus the index, added to each value.
                        layoutGridCodes[layoutGridLength] = transform.fromValue(layoutGridSeed + layoutGridSeed + layoutGridLength + transform.toValue(codePoint));
                        layoutGridLength++;
                    }
                    String layoutGridKey = new String(layoutGridCodes, 0, layoutGridLength);
                    JSONObject gridJSON = pageItemsJSON.optJSONObject(layoutGridKey);
                    if (gridJSON == null) {
                        break;
                    }
                    // The grid is built only once every level of the chain has resolved, and it is
                    // attached to the model only at the very end of the try.
                    ModelData.PubGrid grid = new ModelData.PubGrid();
                    short idSeed = (short) (RandomGenerator.nextInt() ^ 0xffffd6b2);
                    int[] idCodes = new int["".length()];
                    CharCursor idCursor = new CharCursor("");
                    int idLength = 0;
                    while (idCursor.hasNext()) {
                        int codePoint = idCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        // The parentheses make this seed XOR index, subtracted from each value;
                        // for index 0 the shift is exactly the seed.
                        idCodes[idLength] = transform.fromValue(transform.toValue(codePoint) - (idSeed ^ idLength));
                        idLength++;
                    }
                    String idKey = new String(idCodes, 0, idLength);
                    grid.gridId = gridJSON.optString(idKey, "");
                    String labelKey = TextCodec.decode("", (short) (RandomGenerator.nextInt() ^ 0xffff9b7c), (short) (RandomGenerator.nextInt() ^ 0xfffff5f3));
                    grid.gridLabel = gridJSON.optString(labelKey, "");
                    String titleKey = SubscriptionSuccessListener.decryptLiteral("", (short) (SeedGenerator.getSeedInt() ^ 0x1126));
                    grid.gridTitle = gridJSON.optString(titleKey, "");
                    short subtitleSeed = (short) (RandomSeeds.nextSeed() ^ 0xffffe6a1);
                    int[] subtitleCodes = new int["".length()];
                    CharCursor subtitleCursor = new CharCursor("");
                    int subtitleLength = 0;
                    while (subtitleCursor.hasNext()) {
                        int codePoint = subtitleCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        // Subtracts three times the seed plus the index from each value.
                        subtitleCodes[subtitleLength] = transform.fromValue(transform.toValue(codePoint) - (subtitleSeed + subtitleSeed + subtitleSeed + subtitleLength));
                        subtitleLength++;
                    }
                    String subtitleKey = new String(subtitleCodes, 0, subtitleLength);
                    grid.gridDescription = gridJSON.optString(subtitleKey, "");
                    String captionKey = ClippingsLoader.decodeString("", (short) (HashMixer.seed() ^ 0x35f4));
                    grid.gridName = gridJSON.optString(captionKey, "");
                    short editableSeed = (short) (MersenneTwister.nextInt() ^ 0xfffff120);
                    short editableShift = (short) (MersenneTwister.nextInt() ^ 0xffffab35);
                    int[] editableCodes = new int["".length()];
                    CharCursor editableCursor = new CharCursor("");
                    int editableLength = 0;
                    while (editableCursor.hasNext()) {
                        int codePoint = editableCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        editableCodes[editableLength] = transform.fromValue(editableSeed + editableLength + transform.toValue(codePoint) + editableShift);
                        editableLength++;
                    }
                    String editableKey = new String(editableCodes, 0, editableLength);
                    // optBoolean falls back to false when the key is missing or holds something
                    // that is not a boolean.
                    grid.sortable = gridJSON.optBoolean(editableKey, false);
                    short visibleSeed = (short) (HashMixer.seed() ^ 0x5b0f);
                    short visibleShift = (short) (HashMixer.seed() ^ 0x484);
                    int[] visibleCodes = new int["".length()];
                    CharCursor visibleCursor = new CharCursor("");
                    int visibleLength = 0;
                    while (visibleCursor.hasNext()) {
                        int codePoint = visibleCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        // Both the position-shifted seed and a second shift are subtracted, so
                        // neither draw can be dropped without changing the key.
                        visibleCodes[visibleLength] = transform.fromValue(transform.toValue(codePoint) - (visibleSeed + visibleLength) - visibleShift);
                        visibleLength++;
                    }
                    String visibleKey = new String(visibleCodes, 0, visibleLength);
                    grid.filterable = gridJSON.optBoolean(visibleKey, false);
                    String urlKey = HelpSectionsLoadListener.decryptString("", (short) (RandomGenerator.nextInt() ^ 0xffffa5e2), (short) (RandomGenerator.nextInt() ^ 0xffff934a));
                    grid.gridUrl = gridJSON.optString(urlKey, "");
                    String linkKey = SettingsToggleListener.transformText("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffb4a5));
                    grid.gridSource = gridJSON.optString(linkKey, "");
                    String typeKey2 = ByteKey.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffff8c09));
                    grid.gridType = gridJSON.optString(typeKey2, "");
                    String styleKey = TermsDialogClickListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffb959), (short) (RandomSeeds.nextSeed() ^ 0xffffe7ab));
                    grid.gridCode = gridJSON.optString(styleKey, "");
                    String colorKey = DeleteClippingsListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffe7f3), (short) (RandomGenerator2.initSeedInt() ^ 0xffff904a));
                    grid.gridKey = gridJSON.optString(colorKey, "");
                    short footerSeed = (short) (HashMixer.seed() ^ 0x3d10);
                    int[] footerCodes = new int["".length()];
                    CharCursor footerCursor = new CharCursor("");
                    int footerLength = 0;
                    while (footerCursor.hasNext()) {
                        int codePoint = footerCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        footerCodes[footerLength] = transform.fromValue(footerSeed + footerLength + transform.toValue(codePoint));
                        footerLength++;
                    }
                    String footerKey = new String(footerCodes, 0, footerLength);
                    grid.gridStatus = gridJSON.optString(footerKey, "");
                    String columnsKey = AnalystResultListener.decodeText("", (short) (RandomGenerator2.initSeedInt() ^ 0xfffff252));
                    // Each of the integer-list fields below follows one pattern: assigned only
                    // when its array exists, otherwise left at the model's default.
                    JSONArray columnsArray = gridJSON.optJSONArray(columnsKey);
                    if (columnsArray != null) {
                        List<Integer> columnList = new ArrayList<>();
                        for (int i2 = 0; i2 < columnsArray.length(); i2++) {
                            // optInt yields 0 for an element that is not a number, so a malformed
                            // entry becomes 0 rather than stopping the list.
                            columnList.add(Integer.valueOf(columnsArray.optInt(i2)));
                        }
                        grid.columnIds = columnList;
                    }
                    short rowsSeed = (short) (MersenneTwister.nextInt() ^ 0xffffecc5);
                    short rowsShift = (short) (MersenneTwister.nextInt() ^ 0xffffa3bd);
                    int[] rowsCodes = new int["".length()];
                    CharCursor rowsCursor = new CharCursor("");
                    int rowsLength = 0;
                    while (rowsCursor.hasNext()) {
                        int codePoint = rowsCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        rowsCodes[rowsLength] = transform.fromValue(transform.toValue(codePoint) - (rowsSeed + rowsLength) + rowsShift);
                        rowsLength++;
                    }
                    String rowsKey = new String(rowsCodes, 0, rowsLength);
                    JSONArray rowsArray = gridJSON.optJSONArray(rowsKey);
                    if (rowsArray != null) {
                        List<Integer> rowList = new ArrayList<>();
                        for (int i3 = 0; i3 < rowsArray.length(); i3++) {
                            rowList.add(Integer.valueOf(rowsArray.optInt(i3)));
                        }
                        // The array found under the rows key is stored in widths; the local names
                        // in the next three blocks also differ from their target fields (widths,
                        // heights and order keys go to orders, sizes and flags), and only the
                        // targets decide where data ends up.
                        grid.widths = rowList;
                    }
                    String widthsKey = SubscriptionNavigationListener.decodeLabel("", (short) (SeedStore.getCachedInt() ^ 0xffff9693), (short) (SeedStore.getCachedInt() ^ 0xffff91ac));
                    JSONArray widthsArray = gridJSON.optJSONArray(widthsKey);
                    if (widthsArray != null) {
                        List<Integer> widthList = new ArrayList<>();
                        for (int i4 = 0; i4 < widthsArray.length(); i4++) {
                            widthList.add(Integer.valueOf(widthsArray.optInt(i4)));
                        }
                        grid.orders = widthList;
                    }
                    String heightsKey = NavigationServiceInitializer.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xfffff966));
                    JSONArray heightsArray = gridJSON.optJSONArray(heightsKey);
                    if (heightsArray != null) {
                        List<Integer> heightList = new ArrayList<>();
                        for (int i5 = 0; i5 < heightsArray.length(); i5++) {
                            heightList.add(Integer.valueOf(heightsArray.optInt(i5)));
                        }
                        grid.sizes = heightList;
                    }
                    String orderKey = ClippingCommentSaveListener2.decodeString("", (short) (RandomGenerator.nextInt() ^ 0xffffba2a));
                    JSONArray orderArray = gridJSON.optJSONArray(orderKey);
                    if (orderArray != null) {
                        List<Integer> orderList = new ArrayList<>();
                        for (int i6 = 0; i6 < orderArray.length(); i6++) {
                            orderList.add(Integer.valueOf(orderArray.optInt(i6)));
                        }
                        grid.flags = orderList;
                    }
                    short indexesSeed = (short) (HashMixer.seed() ^ 0x54a5);
                    int[] indexesCodes = new int["".length()];
                    CharCursor indexesCursor = new CharCursor("");
                    int indexesLength = 0;
                    while (indexesCursor.hasNext()) {
                        int codePoint = indexesCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        indexesCodes[indexesLength] = transform.fromValue(transform.toValue(codePoint) - (indexesSeed ^ indexesLength));
                        indexesLength++;
                    }
                    String indexesKey = new String(indexesCodes, 0, indexesLength);
                    // Decoded with the same seed XOR index subtraction as the grid id key, but
                    // from a different seed.
                    JSONArray indexesArray = gridJSON.optJSONArray(indexesKey);
                    if (indexesArray != null) {
                        List<Integer> indexList = new ArrayList<>();
                        for (int i7 = 0; i7 < indexesArray.length(); i7++) {
                            indexList.add(Integer.valueOf(indexesArray.optInt(i7)));
                        }
                        grid.positions = indexList;
                    }
                    String labelsKey = TextCodec.decode("", (short) (MersenneTwister.nextInt() ^ 0xffff90e0), (short) (MersenneTwister.nextInt() ^ 0xfffff65c));
                    JSONArray labelsArray = gridJSON.optJSONArray(labelsKey);
                    if (labelsArray != null) {
                        List<String> labelList = new ArrayList<>();
                        for (int i8 = 0; i8 < labelsArray.length(); i8++) {
                            // Labels, like the top-level names, are converted with optString one
                            // element at a time.
                            labelList.add(labelsArray.optString(i8));
                        }
                        grid.labels = labelList;
                    }
                    String filterKey = SubscriptionSuccessListener.decryptLiteral("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffe827));
                    // The filter block is optional; when absent, filterConfig is never assigned
                    // and the grid is still attached.
                    JSONObject filterJSON = gridJSON.optJSONObject(filterKey);
                    if (filterJSON != null) {
                        ModelData.FilterConfig filter = new ModelData.FilterConfig();
                        short selectorSeed = (short) (RandomGenerator.nextInt() ^ 0xffffba4e);
                        int[] selectorCodes = new int["".length()];
                        CharCursor selectorCursor = new CharCursor("");
                        int selectorLength = 0;
                        while (selectorCursor.hasNext()) {
                            int codePoint = selectorCursor.nextCodePoint();
                            CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                            // Same three-times-seed subtraction as the grid subtitle key, with its
                            // own seed.
                            selectorCodes[selectorLength] = transform.fromValue(transform.toValue(codePoint) - (selectorSeed + selectorSeed + selectorSeed + selectorLength));
                            selectorLength++;
                        }
                        String selectorKey = new String(selectorCodes, 0, selectorLength);
                        filter.title = filterJSON.optString(selectorKey, "");
                        short optionsSeed = (short) (RandomGenerator.nextInt() ^ 0xffffa449);
                        int[] optionsCodes = new int["".length()];
                        CharCursor optionsCursor = new CharCursor("");
                        int optionsLength = 0;
                        while (optionsCursor.hasNext()) {
                            int codePoint = optionsCursor.nextCodePoint();
                            CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                            // Adds three times the seed plus the index, the inverse direction of
                            // the selector key's formula.
                            optionsCodes[optionsLength] = transform.fromValue(optionsSeed + optionsSeed + optionsSeed + optionsLength + transform.toValue(codePoint));
                            optionsLength++;
                        }
                        String optionsKey = new String(optionsCodes, 0, optionsLength);
                        // Without an options array the filter keeps only its title, and options
                        // stays at the model's default.
                        JSONArray optionsArray = filterJSON.optJSONArray(optionsKey);
                        if (optionsArray != null) {
                            List<ModelData.FilterOption> optionList = new ArrayList<>();
                            int i9 = 0;
                            while (i9 < optionsArray.length()) {
                                // Elements that are not JSON objects give null from optJSONObject
                                // and are skipped, so the option list can be shorter than the
                                // array.
                                JSONObject optionJSON = optionsArray.optJSONObject(i9);
                                if (optionJSON != null) {
                                    ModelData.FilterOption option = new ModelData.FilterOption();
                                    // Both option keys are decoded again for every element, so
                                    // each loop pass draws fresh generator values.
                                    short valueSeed = (short) (SeedStore.getCachedInt() ^ 0xffffca8d);
                                    short valueShift = (short) (SeedStore.getCachedInt() ^ 0xffffdabd);
                                    int[] valueCodes = new int["".length()];
                                    CharCursor valueCursor = new CharCursor("");
                                    int valueLength = 0;
                                    while (valueCursor.hasNext()) {
                                        int codePoint = valueCursor.nextCodePoint();
                                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                                        valueCodes[valueLength] = transform.fromValue(valueSeed + valueLength + transform.toValue(codePoint) + valueShift);
                                        valueLength++;
                                    }
                                    String valueKey = new String(valueCodes, 0, valueLength);
                                    option.value = optionJSON.optString(valueKey, "");
                                    String labelKey2 = TrackingRunnable.decrypt("", (short) (RandomLong.nextInt() ^ 0x46bf), (short) (RandomLong.nextInt() ^ 0x2152));
                                    option.label = optionJSON.optString(labelKey2, "");
                                    // Only options built from actual objects are added; their
                                    // value and label default to "" when missing.
                                    optionList.add(option);
                                }
                                i9++;
                            }
                            filter.options = optionList;
                        }
                        // Attached even when it carries no options, as long as the filter object
                        // itself was present.
                        grid.filterConfig = filter;
                    }
                    // The single place where the grid reaches the model; an exception anywhere
                    // earlier in the try leaves pubGrid unset.
                    parsedModel.pubGrid = grid;
                    break;
                } catch (Exception e) {
                    String tag = logTag;
                    short messageSeed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffc920);
                    short messageStep = (short) (RandomGenerator2.initSeedInt() ^ 0xfffffcb3);
                    int[] messageCodes = new int["".length()];
                    CharCursor messageCursor = new CharCursor("");
                    int messageLength = 0;
                    while (messageCursor.hasNext()) {
                        int codePoint = messageCursor.nextCodePoint();
                        CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                        // Subtracts (index * step) XOR seed from each value to rebuild the message
                        // prefix.
                        messageCodes[messageLength] = transform.fromValue(transform.toValue(codePoint) - (messageLength * messageStep ^ messageSeed));
                        messageLength++;
                    }
                    String messageKey = new String(messageCodes, 0, messageLength);
                    // The decoded prefix and the exception message are joined into one debug line;
                    // a null message is appended as the text "null".
                    BLog.logDebug(tag, new StringBuilder(messageKey).append(e.getMessage()).toString());
                }
                // Reached after the catch, so a failed parse still returns the partly filled model
                // rather than null.
                break;
            default:
                // Any opcode whose remainder matches neither case gives null.
                parsedModel = null;
                break;
        }
        // Holds a ModelData or null, depending on the branch taken and on whether the response was
        // null.
        return parsedModel;
    }

    /**
     * Generic entry from the Parser interface: forwards the caller's opcode and arguments
     * unchanged, so the caller must pass an opcode that selects the intended branch.
     */
    @Override
    public Object dispatch(int op, Object... args) {
        return dispatch7(op, args);
    }

    /**
     * Fixed opcode; which case it reaches depends on the divisor computed at run time in
     * dispatch7.
     */
    @Override
    public Object parse(JSONObject json) {
        return dispatch7(66797, json);
    }

    /**
     * The cast only succeeds because dispatch7 returns a ModelData or null; a null result passes
     * through the cast unchanged.
     */
    public ModelData parseModelData(JSONObject json) {
        return (ModelData) dispatch7(150276, json);
    }
}
