/*
 * Builds a tree of ChartFolder and Chart objects from a JSON response. parse descends through
 * three nested objects, takes the first element of an array and hands it to parseItem. parseItem
 * reads the fields shared by both kinds, compares the item's type string with a folder type and a
 * chart type, and for folders recurses into the children before linking each child back to its
 * parent. All JSON keys and log messages are built at run time by decoder helpers fed with short
 * keys from provider classes. The static initializer computes the shared constants once, and work
 * only happens when a selector's remainder hits the expected case.
 */
package com.cyterex.barclayslive.sdk.charts;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;

import support.KeyProviderE;
import app.live.support.KeyProvider;
import support.ParseStrings;
import support.Joiner;
import support.KeyProviderD;
import support.KeyProviderC;
import app.live.support.KeyTable;
import support.LookupStrings;
import support.Builder;
import app.live.support.NodeStrings;
import support.CharDecoder;
import app.live.support.CodePointReader;
import app.live.support.Counter;
import app.live.support.StringDecoderB;
import support.ConfigStrings;
import support.DocStrings;
import app.live.support.ErrorStrings;
import app.live.support.StringDecoderC;
import app.live.support.KeyProviderB;
import app.live.support.KeyOffsetProvider;
import support.Combiner;
import app.live.support.KeyProviderB2;
import app.live.support.AuthStrings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Satisfies Parser through parse and the selector-based dispatch. The static fields are shared by
 * every call, so the static block has run before any parsing starts.
 */
public class ChartsParser implements Parser {
    /**
     * Log tag passed to every BLog call in this class; unlike the KEY constants it is not final.
     */
    public static String TAG;
    /**
     * Public constants computed once in the static block below, each by an inline loop or a helper
     * decoder.
     */
    public static final String KEY_1;
    public static final String KEY_2;
    public static final String KEY_3;
    public static final String KEY_4;
    public static final String KEY_5;
    public static final String KEY_6;
    public static final String KEY_7;
    public static final String KEY_8;
    public static final String KEY_9;
    public static final String KEY_10;
    public static final String KEY_11;
    static {
        // Decode the string constants at class load
        short shortKey = (short) (KeyProviderD.nextSeed() ^ 0xffff8ef2);
        // The TAG loop reads one code point at a time, lets CharDecoder.forIndex pick a decoder
        // for it, converts the point to a number with keyOffset, subtracts a position-dependent
        // key term and maps the result back with mapChar.
        final String string = "";
        // The array is sized by char count, but the string is built with index as its length, so
        // any slots left unfilled are never part of the result.
        int[] sourceChars = new int[string.length()];
        int index = 0;
        CodePointReader reader = new CodePointReader(string);
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CharDecoder decoder = CharDecoder.forIndex(codePoint);
            // The subtracted term grows by one per position: with shortKey 5, position 0 subtracts
            // 10 and position 3 subtracts 13.
            int decodedChar = decoder.keyOffset(codePoint) - (shortKey + shortKey + index);
            sourceChars[index++] = decoder.mapChar(decodedChar);
        }
        TAG = new String(sourceChars, 0, index);
        // Helper decoders take the encoded text plus one or two short keys. The (short) cast keeps
        // only the low 16 bits of the provider value XORed with the constant.
        KEY_1 = ErrorStrings.decodeString("", (short) (KeyProviderB2.nextInt() ^ 18701));
        // shortKey is reused for the next constant after being reloaded from a different provider.
        shortKey = (short) (Counter.nextInt() ^ 0xffff8d7c);
        final String string2 = "";
        int[] sourceChars2 = new int[string2.length()];
        int index2 = 0;
        CodePointReader reader2 = new CodePointReader(string2);
        while (reader2.hasNext()) {
            int codePoint = reader2.nextChar();
            CharDecoder decoder = CharDecoder.forIndex(codePoint);
            // Here the key term is added, not subtracted, and index2 is post-incremented inside
            // the expression, so the value lands in slot index2 - 1. At position 0 with shortKey
            // 4, it adds 12 and writes slot 0.
            int decodedChar = decoder.keyOffset(codePoint) + (shortKey + shortKey + shortKey + index2++);
            sourceChars2[index2 - 1] = decoder.mapChar(decodedChar);
        }
        KEY_2 = new String(sourceChars2, 0, index2);
        KEY_3 = AuthStrings.decrypt("", (short) (KeyProviderC.nextInt2() ^ 2904), (short) (KeyProviderC.nextInt2() ^ 28236));
        shortKey = (short) (KeyProviderB.getCachedInt() ^ 0xffffa0d5);
        // A second key comes from the same provider method but with a different XOR constant.
        short shortKey2 = (short) (KeyProviderB.getCachedInt() ^ 0xffffec92);
        final String string3 = "";
        int[] sourceChars3 = new int[string3.length()];
        int index3 = 0;
        CodePointReader reader3 = new CodePointReader(string3);
        while (reader3.hasNext()) {
            int codePoint = reader3.nextChar();
            CharDecoder decoder = CharDecoder.forIndex(codePoint);
            // Subtracts shortKey plus the position, then shortKey2. With keys 3 and 7 at position
            // 2, it takes 12 off the offset.
            int decodedChar = (decoder.keyOffset(codePoint) - (shortKey + index3)) - shortKey2;
            sourceChars3[index3++] = decoder.mapChar(decodedChar);
        }
        KEY_4 = new String(sourceChars3, 0, index3);
        KEY_5 = StringDecoderB.decryptString("", (short) (KeyProvider.nextInt() ^ 0xffffc065), (short) (KeyProvider.nextInt() ^ 0xffffeef4));
        shortKey = (short) (KeyProviderC.nextInt2() ^ 0x1270);
        final String string4 = "";
        int[] sourceChars4 = new int[string4.length()];
        int index4 = 0;
        CodePointReader reader4 = new CodePointReader(string4);
        while (reader4.hasNext()) {
            int codePoint = reader4.nextChar();
            CharDecoder decoder = CharDecoder.forIndex(codePoint);
            int keyOffset = decoder.keyOffset(codePoint);
            short[] table = KeyTable.table;
            // Mixes the key with a KeyTable entry chosen by position modulo the table length, so
            // the table repeats for longer text. With a table of 4, position 5 uses table[1].
            int decodedChar = keyOffset + ((shortKey + shortKey + index4) ^ table[index4 % table.length]);
            sourceChars4[index4++] = decoder.mapChar(decodedChar);
        }
        KEY_6 = new String(sourceChars4, 0, index4);
        shortKey = (short) (KeyProviderE.getSeedInt() ^ 0x637);
        final String string5 = "";
        int[] sourceChars5 = new int[string5.length()];
        int index5 = 0;
        CodePointReader reader5 = new CodePointReader(string5);
        while (reader5.hasNext()) {
            int codePoint = reader5.nextChar();
            CharDecoder decoder = CharDecoder.forIndex(codePoint);
            // Post-increment inside the expression again means slot index5 - 1 receives the value
            // just computed.
            int decodedChar = decoder.keyOffset(codePoint) - (shortKey + index5++);
            sourceChars5[index5 - 1] = decoder.mapChar(decodedChar);
        }
        KEY_7 = new String(sourceChars5, 0, index5);
        KEY_8 = Builder.decodeString("", (short) (KeyProviderC.nextInt2() ^ 3078), (short) (KeyProviderC.nextInt2() ^ 6383));
        KEY_9 = DocStrings.decodeString("", (short) (Counter.nextInt() ^ 0xffffa814), (short) (Counter.nextInt() ^ 0xffffe6b9));
        KEY_10 = StringDecoderC.decodeText("", (short) (KeyOffsetProvider.initSeedInt() ^ 0xfffff34f));
        KEY_11 = Joiner.decodeText("", (short) (KeyProviderC.nextInt2() ^ 1838));
    }

    /**
     * Always enters the folder parser with the fixed selector 577732, with the object as its only
     * argument.
     */
    @Override
    public Object parse(JSONObject object) {
        return parseFolder(577732, object);
    }

    /**
     * Passes the caller's selector and arguments to parseFolder unchanged.
     */
    @Override
    public Object dispatch(int i, Object... args) {
        return parseFolder(i, args);
    }

    /**
     * Returns the root ChartFolder, or null when the selector misses or a JSON lookup fails.
     */
    private Object parseFolder(int i, Object... args) {
        // The divisor is recomputed from KeyProvider.nextInt() on each call, and only remainder
        // 676 does any work. In Java the remainder takes the dividend's sign, and a zero divisor
        // throws ArithmeticException.
        switch (i % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 676:
                // args[0] has to be a JSONObject. A wrong type raises ClassCastException and a
                // null raises NullPointerException at the first lookup, and neither is caught
                // below.
                JSONObject json = (JSONObject) args[0];
                try {
                    String str = TAG;
                    String decodeString = Builder.decodeString("", (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffb37a),
                                    (short) (KeyOffsetProvider.initSeedInt() ^ 0xfffffed8));
                    // A verbose log line is written before the descent begins.
                    BLog.logVerbose(str, decodeString);
                    String key2 = "";
                    short seedShift = (short) (KeyProvider.nextInt() ^ 0xffffad4b);
                    short seedFactor = (short) (KeyProvider.nextInt() ^ 0xfffff220);
                    int[] sourceChars7 = new int[key2.length()];
                    int index8 = 0;
                    CodePointReader reader7 = new CodePointReader(key2);
                    while (reader7.hasNext()) {
                        final int codePoint = reader7.nextChar();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        final int keyOffset = decoder.keyOffset(codePoint);
                        short[] table = KeyTable.table;
                        // Since + binds tighter than ^, seedShift + index8 * seedFactor is summed
                        // first and then XORed with the table entry. With shift 10 and factor 3 at
                        // position 2, that gives (10 + 6) ^ table[2].
                        final int decodedChar = keyOffset - (seedShift + index8 * seedFactor ^ table[index8 % table.length]);
                        // The increment comes before the store, so the value goes into slot index8
                        // - 1.
                        ++index8;
                        sourceChars7[index8 - 1] = decoder.mapChar(decodedChar);
                    }
                    String decodedKey2 = new String(sourceChars7, 0, index8);
                    // In org.json, getJSONObject throws JSONException when the key is missing or
                    // its value isn't an object, which sends control to the catch.
                    JSONObject firstLevel = json.getJSONObject(decodedKey2);
                    short offsetKey = (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffae0f);
                    String key3 = "";
                    int[] sourceChars8 = new int[key3.length()];
                    int index9 = 0;
                    CodePointReader reader8 = new CodePointReader(key3);
                    while (reader8.hasNext()) {
                        final int codePoint = reader8.nextChar();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        // This key adds offsetKey plus the position to each offset before mapping
                        // back.
                        sourceChars8[index9] = decoder.mapChar(offsetKey + index9 + decoder.keyOffset(codePoint));
                        index9++;
                    }
                    String decodedKey3 = new String(sourceChars8, 0, index9);
                    JSONObject secondLevel = firstLevel.getJSONObject(decodedKey3);
                    // The third level uses a key from the Joiner helper instead of an inline loop.
                    JSONObject thirdLevel = secondLevel.getJSONObject(Joiner.decodeText("",
                            (short) (KeyProviderB.getCachedInt() ^ 0xffff8a6e)));
                    // Only element 0 of the array is parsed, and an empty array throws
                    // JSONException. The cast requires that element to parse as a folder, and a
                    // null result passes through the cast unchanged.
                    return (ChartFolder) parseItem(474872, thirdLevel.getJSONArray(Combiner.getKey("",
                                    (short) (KeyProviderB.getCachedInt() ^ 0xffffe076),
                                    (short) (KeyProviderB.getCachedInt() ^ 0xffff9824)))
                            .getJSONObject(0));
                } catch (JSONException exc) {
                    // A failed lookup is logged with its cause, then break leads to the null
                    // return.
                    BLog.logDebugWithCause(TAG,
                            ConfigStrings.decodeString("", (short) (Counter.nextInt() ^ 0xffff88f3),
                                            (short) (Counter.nextInt() ^ 0xffffa592)),
                            exc);
                    break;
                }
            default:
                break;
        }
        // Reached by every path that doesn't return the folder.
        return null;
    }

    // Parses one item: a folder (with its children, recursively) or a chart
    public static Object parseItem(int i, Object... args) {
        // Uses the same divisor scheme as parseFolder, and only remainder 3 parses anything.
        switch (i % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3:
                JSONObject json = (JSONObject) args[0];
                // childrenKey and typeKey are computed before the try, and childrenKey is only
                // read for folders.
                final String childrenKey = Combiner.getKey("", (short) (KeyOffsetProvider.initSeedInt() ^ 0xfffffa63),
                        (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffe0e0));
                Object item = null;
                final String typeKey = ConfigStrings.decodeString("", (short) (Counter.nextInt() ^ 0xffffae8b),
                        (short) (Counter.nextInt() ^ 0xffffc97c));
                try {
                    // The type is read first; if it is missing, the catch is entered with item
                    // still null, which triggers the warnings below.
                    String type = json.getString(typeKey);

                    short idShift = (short) (KeyProviderB2.nextInt() ^ 0x58a4);
                    final String idSource = "";
                    int[] idChars = new int[idSource.length()];
                    int idIndex = 0;
                    CodePointReader idReader = new CodePointReader(idSource);
                    while (idReader.hasNext()) {
                        int codePoint = idReader.nextChar();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        int keyOffset = decoder.keyOffset(codePoint);
                        short[] table = KeyTable.table;
                        // Here idShift + idIndex is summed first and then XORed with the table
                        // entry. With shift 6 at position 1, that is table[1] ^ 7.
                        idChars[idIndex] = decoder.mapChar(keyOffset - (table[idIndex % table.length] ^ idShift + idIndex));
                        idIndex++;
                    }
                    final String idKey = new String(idChars, 0, idIndex);
                    // In org.json, getInt throws JSONException when the value is missing or can't
                    // be read as a number.
                    final int id = json.getInt(idKey);

                    short numberShift = (short) (Counter.nextInt() ^ 0xffff8c7a);
                    final String numberSource = "";
                    int[] numberChars = new int[numberSource.length()];
                    int numberIndex = 0;
                    CodePointReader numberReader = new CodePointReader(numberSource);
                    while (numberReader.hasNext()) {
                        int codePoint = numberReader.nextChar();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        numberChars[numberIndex] = decoder.mapChar(numberShift + numberShift + numberIndex + decoder.keyOffset(codePoint));
                        numberIndex++;
                    }
                    final String numberKey = new String(numberChars, 0, numberIndex);
                    final int number = json.getInt(numberKey);

                    short nameShift = (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffd409);
                    final String nameSource = "";
                    int[] nameChars = new int[nameSource.length()];
                    int nameIndex = 0;
                    CodePointReader nameReader = new CodePointReader(nameSource);
                    while (nameReader.hasNext()) {
                        int codePoint = nameReader.nextChar();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        // The position is XORed into nameShift before subtracting: with shift 8 at
                        // position 3, it subtracts 11.
                        nameChars[nameIndex] = decoder.mapChar(decoder.keyOffset(codePoint) - (nameShift ^ nameIndex));
                        nameIndex++;
                    }
                    final String nameKey = new String(nameChars, 0, nameIndex);
                    final String name = json.getString(nameKey);

                    short firstDateShift = (short) (KeyProviderC.nextInt2() ^ 0x36a4);
                    short firstDateBase = (short) (KeyProviderC.nextInt2() ^ 0x4475);
                    final String firstDateSource = "";
                    int[] firstDateChars = new int[firstDateSource.length()];
                    int firstDateIndex = 0;
                    CodePointReader firstDateReader = new CodePointReader(firstDateSource);
                    while (firstDateReader.hasNext()) {
                        int codePoint = firstDateReader.nextChar();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        firstDateChars[firstDateIndex] = decoder.mapChar(firstDateShift + firstDateIndex + decoder.keyOffset(codePoint) - firstDateBase);
                        firstDateIndex++;
                    }
                    final String firstDateKey = new String(firstDateChars, 0, firstDateIndex);
                    // Both date fields are read with getLong, and the Date constructor treats the
                    // value as milliseconds since the epoch.
                    final Date firstDate = new Date(json.getLong(firstDateKey));

                    final String secondDateKey = ParseStrings.decodeString("", (short) (KeyProviderE.getSeedInt() ^ 0x1b1d));
                    final Date secondDate = new Date(json.getLong(secondDateKey));

                    short folderShift = (short) (KeyProvider.nextInt() ^ 0xffff9398);
                    final String folderSource = "";
                    int[] folderChars = new int[folderSource.length()];
                    int folderIndex = 0;
                    CodePointReader folderReader = new CodePointReader(folderSource);
                    while (folderReader.hasNext()) {
                        int codePoint = folderReader.nextChar();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        folderChars[folderIndex] = decoder.mapChar(decoder.keyOffset(codePoint) - (folderShift + folderShift + folderShift + folderIndex));
                        folderIndex++;
                    }
                    // Type matching uses String.equals, so it is exact and case-sensitive.
                    final String folderType = new String(folderChars, 0, folderIndex);

                    if (type.equals(folderType)) {
                        List<ChartFolder> childFolders = new ArrayList<>();
                        List<Chart> childCharts = new ArrayList<>();
                        // Children are optional: without the key, the folder gets two empty lists.
                        if (json.has(childrenKey)) {
                            JSONArray children = json.getJSONArray(childrenKey);
                            for (int i2 = 0; i2 < children.length(); i2++) {
                                // Each child is parsed by a recursive call with the same selector,
                                // so recursion depth follows tree depth. A child that comes back
                                // null fits neither instanceof check and is dropped. An element
                                // that isn't an object throws and aborts this whole item.
                                Object child = parseItem(474872, children.getJSONObject(i2));
                                if (child instanceof ChartFolder) {
                                    childFolders.add((ChartFolder) child);
                                } else if (child instanceof Chart) {
                                    childCharts.add((Chart) child);
                                }
                            }
                        }
                        // The folder is built after its children have been parsed, and only then
                        // can the children point back to it.
                        ChartFolder chartFolder = new ChartFolder(id, name, number, firstDate, secondDate, childCharts, childFolders);
                        item = chartFolder;
                        // Each child's parent field is assigned directly, so every child refers to
                        // the folder that lists it.
                        for (ChartFolder folderVar : childFolders) {
                            folderVar.parent = chartFolder;
                        }
                        for (Chart chartVar : childCharts) {
                            chartVar.parent = chartFolder;
                        }
                    } else {
                        short chartShift = (short) (Counter.nextInt() ^ 0xffffaeab);
                        final String chartSource = "";
                        int[] chartChars = new int[chartSource.length()];
                        int chartIndex = 0;
                        CodePointReader chartReader = new CodePointReader(chartSource);
                        while (chartReader.hasNext()) {
                            int codePoint = chartReader.nextChar();
                            CharDecoder decoder = CharDecoder.forIndex(codePoint);
                            chartChars[chartIndex] = decoder.mapChar(chartShift + chartShift + chartShift + chartIndex + decoder.keyOffset(codePoint));
                            chartIndex++;
                        }
                        final String chartType = new String(chartChars, 0, chartIndex);

                        // A type that matches neither the folder nor the chart type leaves item
                        // null.
                        if (type.equals(chartType)) {
                            short firstTextShift = (short) (KeyOffsetProvider.initSeedInt() ^ 0xffff948f);
                            short firstTextBase = (short) (KeyOffsetProvider.initSeedInt() ^ 0xffff9fa0);
                            final String firstTextSource = "";
                            int[] firstTextChars = new int[firstTextSource.length()];
                            int firstTextIndex = 0;
                            CodePointReader firstTextReader = new CodePointReader(firstTextSource);
                            while (firstTextReader.hasNext()) {
                                int codePoint = firstTextReader.nextChar();
                                CharDecoder decoder = CharDecoder.forIndex(codePoint);
                                firstTextChars[firstTextIndex] = decoder.mapChar(firstTextShift + firstTextIndex + decoder.keyOffset(codePoint) + firstTextBase);
                                firstTextIndex++;
                            }
                            final String firstTextKey = new String(firstTextChars, 0, firstTextIndex);
                            final String firstText = json.getString(firstTextKey);

                            short secondTextShift = (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffe02c);
                            short secondTextBase = (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffc666);
                            final String secondTextSource = "";
                            int[] secondTextChars = new int[secondTextSource.length()];
                            int secondTextIndex = 0;
                            CodePointReader secondTextReader = new CodePointReader(secondTextSource);
                            while (secondTextReader.hasNext()) {
                                int codePoint = secondTextReader.nextChar();
                                CharDecoder decoder = CharDecoder.forIndex(codePoint);
                                secondTextChars[secondTextIndex] = decoder.mapChar(decoder.keyOffset(codePoint) - (secondTextShift + secondTextIndex) - secondTextBase);
                                secondTextIndex++;
                            }
                            final String secondTextKey = new String(secondTextChars, 0, secondTextIndex);
                            final String secondText = json.getString(secondTextKey);

                            // Logs a verbose message with the chart name as an extra argument.
                            BLog.logVerbose(TAG, StringDecoderB.decryptString("", (short) (Counter.nextInt() ^ 0xffffd634),
                                    (short) (Counter.nextInt() ^ 0xffff8d25)), name);
                            // Chart takes name before id, while ChartFolder takes id before name.
                            item = new Chart(name, id, number, firstDate, secondDate, firstText, secondText);
                        }
                    }
                } catch (JSONException localJSONException) {
                    // An exception partway through discards the values read so far and leaves item
                    // null.
                    BLog.logDebugWithCause(TAG,
                            NodeStrings.decodeString("", (short) (KeyProviderB.getCachedInt() ^ 0xffffde31)),
                            localJSONException);
                }
                // On any failure, two warnings are logged: a message, then the full JSON of this
                // item for inspection.
                if (item == null) {
                    String tag = TAG;
                    BLog.logWarning(tag, LookupStrings.decodeString("", (short) (KeyProvider.nextInt() ^ 0xffffa248)));
                    BLog.logWarning(tag, json.toString());
                }
                return item;
            // Selectors that miss return null without logging.
            default:
                return null;
        }
    }
}
