/*
 * Gathers device and app details through a single dispatch method, getDeviceInfo, which reduces an
 * integer code modulo a value computed at run time and runs the matching case. The static
 * initializer builds the text fields and the log tag once at class load by passing each source
 * string through CharDecoder with keys from the key provider classes. The same per-character loop
 * reappears inline in many cases to build format patterns, separators, JSON keys and reflective
 * class and method names. Several cases call getDeviceInfo again with other codes, so which case a
 * code reaches depends on the run-time modulus. getAvailableStorage and getDeviceInfoJson only
 * pass a fixed code and cast the result.
 */
package com.cyterex.barclayslive.app.live.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.sdk.util.BLog;

import support.KeyProviderE;
import app.live.support.KeyProvider;
import support.ParseStrings;
import support.KeyProviderD;
import support.KeyProviderC;
import app.live.support.KeyTable;
import support.Builder;
import app.live.support.Encoder;
import support.CharDecoder;
import app.live.support.CodePointReader;
import app.live.support.Counter;
import support.AttrStrings;
import app.live.support.StringDecoderA;
import app.live.support.StringDecoderB;
import support.ConfigStrings;
import support.DocStrings;
import app.live.support.ErrorStrings;
import app.live.support.Fetcher;
import app.live.support.ClearDataRunnable;
import app.live.support.KeyProviderB;
import app.live.support.KeyOffsetProvider;
import support.Combiner;
import app.live.support.KeyProviderB2;
import app.live.support.AuthStrings;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and is used without creating instances.
 */
public class DeviceUtil {

    /** The Constant KILOBYTE. */
    public static final long KILOBYTE = 1024;

    /** The Constant BYTE_UNIT. */
    public static final long BYTE_UNIT = 1;

    /** The Constant GIGABYTE. */
    public static final long GIGABYTE = 1024 * 1024 * 1024;

    /** The Constant MEGABYTE. */
    public static final long MEGABYTE = 1024 * 1024;

    /**
     * Set once at class load from StringDecoderA.decodeLabel with a single key derived from
     * KeyProviderB.
     */
    public static final String decodedTextA;

    /**
     * Not final, unlike the other text fields: the initializer first sets it to the empty string
     * and then overwrites it with the result of a decode loop; both NameNotFoundException handlers
     * pass it to BLog.dispatchLog as the tag.
     */
    public static String logTag;

    /**
     * Set at class load by Encoder.decrypt with two keys, both derived from
     * KeyProviderB.getCachedInt.
     */
    public static final String decodedTextD;

    /**
     * Set at class load by StringDecoderB.decryptString with two keys derived from
     * KeyProviderB2.seed.
     */
    public static final String decodedTextB;

    /**
     * Built at class load by an inline loop that mixes each character's key with an entry of
     * KeyTable.table.
     */
    public static final String decodedTextC;

    /**
     * Built at class load by an inline loop that subtracts the key plus the character index from
     * each decoder offset.
     */
    public static final String decodedTextE;

    /**
     * Set at class load by Builder.decodeString with two keys derived from KeyProviderB.
     */
    public static final String decodedTextF;

    // The string constants are decoded character by character at class load.
    static {
        // Gives the field a value before its decode loop runs; the assignment after the loop
        // replaces it.
        logTag = "";
        // Each key is a provider value XORed with a constant and then narrowed to short, so only
        // the low 16 bits survive; for example a provider value of 0x00010001 gives 0xfffeae5c,
        // which narrows to 0xae5c, or -20900.
        decodedTextA = StringDecoderA.decodeLabel("", (short) (KeyProviderB.getCachedInt() ^ 0xffffae5d));

        short tagKey = (short) (KeyProviderB.getCachedInt() ^ 0xffff9a22);
        short tagKey2 = (short) (KeyProviderB.getCachedInt() ^ 0xffffecd1);
        // The array is sized by the source's char count, while the reader yields whole code
        // points, so the index never passes that size; the String constructor below takes only the
        // filled part.
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagIndex = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            // The decoder picked for this code point supplies keyOffset(codePoint), which is
            // combined with the keys and the index and passed to mapChar to get the output code
            // point.
            CharDecoder decoder = CharDecoder.forIndex(codePoint);
            // Position i passes tagKey + i + offset + tagKey2, so each later character is shifted
            // by one more; with both keys 5 and offset 100, position 2 passes 112.
            tagCodes[tagIndex] = decoder.mapChar(tagKey + tagIndex + decoder.keyOffset(codePoint) + tagKey2);
            tagIndex++;
        }
        // Uses tagIndex as the length, so any unfilled slots of the array are left out.
        logTag = new String(tagCodes, 0, tagIndex);

        decodedTextD = Encoder.decrypt("", (short) (KeyProviderB.getCachedInt() ^ 0xffff9e73), (short) (KeyProviderB.getCachedInt() ^ 0xffffbe3f));
        decodedTextB = StringDecoderB.decryptString("", (short) (KeyProviderB2.seed() ^ 0x3cb), (short) (KeyProviderB2.seed() ^ 0x3600));

        // Only one key drives this loop; the index and a KeyTable entry supply the per-position
        // variation.
        short textCKey = (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffeb34);
        int[] textCCodes = new int["".length()];
        CodePointReader textCReader = new CodePointReader("");
        int textCIndex = 0;
        while (textCReader.hasNext()) {
            int codePoint = textCReader.next();
            CharDecoder decoder = CharDecoder.forIndex(codePoint);
            int offset = decoder.keyOffset(codePoint);
            // Indexing by i % table.length cycles through the table, so a string longer than the
            // table reuses its entries from the start.
            short[] table = KeyTable.table;
            // Plus binds tighter than XOR, so this is table[i % len] ^ (key + key + i), plus the
            // offset; with entry 3, key 4 and i 1 that is 3 ^ 9 = 10 before the offset is added.
            textCCodes[textCIndex] = decoder.mapChar((table[textCIndex % table.length] ^ textCKey + textCKey + textCIndex) + offset);
            textCIndex++;
        }
        decodedTextC = new String(textCCodes, 0, textCIndex);

        short textEKey = (short) (KeyProviderB2.seed() ^ 0xd8c);
        int[] textECodes = new int["".length()];
        CodePointReader textEReader = new CodePointReader("");
        int textEIndex = 0;
        while (textEReader.hasNext()) {
            int codePoint = textEReader.next();
            CharDecoder decoder = CharDecoder.forIndex(codePoint);
            // Subtracts key + i from the offset; with key 10, i 2 and offset 50 the value passed
            // is 38.
            textECodes[textEIndex] = decoder.mapChar(decoder.keyOffset(codePoint) - (textEKey + textEIndex));
            textEIndex++;
        }
        decodedTextE = new String(textECodes, 0, textEIndex);

        // Last text field set; after this the class is fully initialized and getDeviceInfo can
        // run.
        decodedTextF = Builder.decodeString("", (short) (KeyProviderB.getCachedInt() ^ 0xffffc92c), (short) (KeyProviderB.getCachedInt() ^ 0xffff9fd2));
    }

    // Dispatches on the code modulo a runtime key; each case yields one piece of device information.
    public static Object getDeviceInfo(int code, Object... params) {
        // Every Throwable from any case, including the checked ones from reflection and JSON, is
        // caught and rethrown unchanged through sneakyThrow, so callers see the original exception
        // even though the method declares none.
        try {
            // Stays null for the case that only posts a runnable; unmatched codes return null from
            // the default branch.
            Object toReturn = null;

            // The divisor is 0x83c49a4c XOR a KeyProvider value. Java's % keeps the sign of code,
            // so a negative code gives a remainder of zero or below, which matches no case and
            // returns null. A zero divisor throws ArithmeticException, which is rethrown below.
            switch (code % (0x83c49a4c ^ KeyProvider.nextInt())) {

                case 3: {
                    // params[0] must be a boxed Double byte count; null throws
                    // NullPointerException and another type throws ClassCastException, both
                    // rethrown.
                    double numbering = (Double) params[0];

                    // Below 1024 the raw value is printed with String.valueOf and a decoded
                    // suffix, so 512.0 gives "512.0" followed by that suffix.
                    if (numbering < 1024.0) {
                        StringBuilder builder = new StringBuilder().append(String.valueOf(numbering));
                        short key = (short) (KeyProviderB2.seed() ^ 0x3f12);
                        short key2 = (short) (KeyProviderB2.seed() ^ 0x452b);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharDecoder decoder = CharDecoder.forIndex(codePoint);
                            int offset = decoder.keyOffset(codePoint);
                            short[] table = KeyTable.table;
                            // Parsed as offset - (table[i % len] ^ (i * key2 + key)), since
                            // multiplication and addition bind tighter than XOR.
                            codes[index] = decoder.mapChar(offset - (table[index % table.length] ^ index * key2 + key));
                            index++;
                        }
                        toReturn = builder.append(new String(codes, 0, index)).toString();
                        break;
                    }

                    // The pattern decoded here serves both of the next two branches as the
                    // String.format pattern.
                    short key = (short) (KeyProvider.nextInt() ^ 0xffff8dde);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        codes[index] = decoder.mapChar(key + index + decoder.keyOffset(codePoint));
                        index++;
                    }
                    String num = new String(codes, 0, index);

                    // The comparisons are strict, so exactly 1024.0, 1048576.0 or 1073741824.0
                    // match none of the first three branches and reach the last one, which divides
                    // by 1073741824. For example 2048.0 is formatted here as 2048 / 1024 = 2.0,
                    // while exactly 1048576.0 becomes about 0.00098 below.
                    if (numbering > 1024.0 && numbering < 1.048576E06) {
                        StringBuilder builder = new StringBuilder()
                                .append(String.format(num, Double.valueOf(numbering / 1024.0)));
                        short unitKey = (short) (KeyProviderD.nextSeed() ^ 0xffffbb62);
                        int[] unitCodes = new int["".length()];
                        CodePointReader unitReader = new CodePointReader("");
                        int unitIndex = 0;
                        while (unitReader.hasNext()) {
                            int codePoint = unitReader.next();
                            CharDecoder decoder = CharDecoder.forIndex(codePoint);
                            // XORs the key with the index before adding the offset; with key 6 and
                            // index 3 that is 5 plus the offset.
                            unitCodes[unitIndex] = decoder.mapChar((unitKey ^ unitIndex) + decoder.keyOffset(codePoint));
                            unitIndex++;
                        }
                        toReturn = builder.append(new String(unitCodes, 0, unitIndex)).toString();
                        break;
                    }

                    // For example 5242880.0, five times 1048576, is formatted as 5.0 and followed
                    // by the suffix from Combiner.decode.
                    if (numbering > 1.048576E06 && numbering < 1.073741824E09) {
                        toReturn = String.format(num, Double.valueOf(numbering / 1.048576E06))
                                + Combiner.decode("", (short) (KeyProviderB.getCachedInt() ^ 0xffffd9cc), (short) (KeyProviderB.getCachedInt() ^ 0xffffad8b));
                        break;
                    }

                    // Reached for values of 1073741824 or more, for the exact boundary values
                    // skipped above and for NaN; this branch decodes its own pattern and does not
                    // reuse num.
                    StringBuilder builder = new StringBuilder();
                    Object[] formatArgs = {numbering / 1.073741824E09};
                    short gbKey = (short) (KeyProviderD.nextSeed() ^ 0xffffb872);
                    short gbKey2 = (short) (KeyProviderD.nextSeed() ^ 0xffffd9a9);
                    int[] gbCodes = new int["".length()];
                    CodePointReader gbReader = new CodePointReader("");
                    int gbIndex = 0;
                    while (gbReader.hasNext()) {
                        int codePoint = gbReader.next();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        // Parsed as (i * gbKey2) ^ gbKey, then the offset is added.
                        gbCodes[gbIndex] = decoder.mapChar((gbIndex * gbKey2 ^ gbKey) + decoder.keyOffset(codePoint));
                        gbIndex++;
                    }
                    toReturn = builder.append(String.format(new String(gbCodes, 0, gbIndex), formatArgs))
                            .append(Fetcher.decryptLiteral("", (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffdfa1))).toString();
                    break;
                }

                case 4:
                    // Concatenation runs left to right, so the int SDK_INT becomes text first and
                    // the decoded separator and Build.VERSION.RELEASE follow.
                    toReturn = Build.VERSION.SDK_INT + AttrStrings.decodeText("", (short) (KeyProviderE.getSeedInt() ^ 0x2c8f)) + Build.VERSION.RELEASE;
                    break;

                case 5: {
                    // params[0] must be a Context; its package manager and package name feed the
                    // reflective call below.
                    Context cc = (Context) params[0];

                    try {
                        PackageManager packageManager = cc.getPackageManager();
                        String packageName = cc.getPackageName();

                        // A class name, a parameter type name and a method name are all decoded at
                        // run time; the method is then looked up on that class with the parameter
                        // types (decoded class, int).
                        short classKey = (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffa37f);
                        int[] classCodes = new int["".length()];
                        CodePointReader classReader = new CodePointReader("");
                        int classIndex = 0;
                        while (classReader.hasNext()) {
                            int codePoint = classReader.next();
                            CharDecoder decoder = CharDecoder.forIndex(codePoint);
                            classCodes[classIndex] = decoder.mapChar(decoder.keyOffset(codePoint) - (classKey ^ classIndex));
                            classIndex++;
                        }
                        String className = new String(classCodes, 0, classIndex);

                        Class packageManagerClass = Class.forName(className);
                        Class[] cs = new Class[2];

                        short paramKey = (short) (Counter.next() ^ 0xffff936d);
                        short paramKey2 = (short) (Counter.next() ^ 0xffffb3be);
                        int[] paramCodes = new int["".length()];
                        CodePointReader paramReader = new CodePointReader("");
                        int paramIndex = 0;
                        while (paramReader.hasNext()) {
                            int codePoint = paramReader.next();
                            CharDecoder decoder = CharDecoder.forIndex(codePoint);
                            paramCodes[paramIndex] = decoder.mapChar(paramKey + paramIndex + decoder.keyOffset(codePoint) - paramKey2);
                            paramIndex++;
                        }
                        String paramClassName = new String(paramCodes, 0, paramIndex);

                        cs[0] = Class.forName(paramClassName);
                        cs[1] = int.class;
                        // The arguments line up with cs: the package name for the first parameter
                        // and flag value 0, boxed to Integer.
                        Object[] oo = new Object[] {packageName, 0};

                        short methodKey = (short) (KeyProvider.nextInt() ^ 0xffff8516);
                        int[] methodCodes = new int["".length()];
                        CodePointReader methodReader = new CodePointReader("");
                        int methodIndex = 0;
                        while (methodReader.hasNext()) {
                            int codePoint = methodReader.next();
                            CharDecoder decoder = CharDecoder.forIndex(codePoint);
                            methodCodes[methodIndex] = decoder.mapChar(decoder.keyOffset(codePoint) - (methodKey + methodKey + methodIndex));
                            methodIndex++;
                        }
                        String methName = new String(methodCodes, 0, methodIndex);

                        // getMethod finds only public methods; if none matches,
                        // NoSuchMethodException is rethrown by the outer catch-all.
                        Method getPackageInfoMethod = packageManagerClass.getMethod(methName, cs);

                        Object ppInfo;
                        try {
                            getPackageInfoMethod.setAccessible(true);
                            ppInfo = getPackageInfoMethod.invoke(packageManager, oo);
                        } catch (InvocationTargetException e) {
                            // Unwraps the reflective wrapper so the target's own exception
                            // surfaces; a NameNotFoundException from the target then reaches the
                            // catch below, which logs it and returns null.
                            throw e.getCause();
                        }

                        // Casts the result to PackageInfo and returns versionCode as decimal text,
                        // so 42 becomes "42".
                        toReturn = Integer.toString(((PackageInfo) ppInfo).versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        // Logs through BLog with the decoded tag, a decoded message and the
                        // exception, then returns null instead of failing.
                        BLog.dispatchLog(222412, logTag, ErrorStrings.decodeString("", (short) (KeyProviderD.nextSeed() ^ 0xffffe5dd)), e, new Object[0]);
                        toReturn = null;
                    }
                    break;
                }

                case 6: {
                    // Recursive call with another code and the same Context; the cast expects a
                    // String or null.
                    String androidId = (String) getDeviceInfo(492909, (Context) params[0]);
                    toReturn = androidId;
                    // The null and empty checks skip replaceAll; the decoded text is used as a
                    // regular expression and every match is removed.
                    if (toReturn != null && !androidId.isEmpty()) {
                        toReturn = androidId.replaceAll(StringDecoderA.decodeLabel("", (short) (Counter.next() ^ 0xffffbd0f)), "");
                    }
                    break;
                }

                case 7: {
                    Context cc = (Context) params[0];

                    try {
                        PackageManager packageManager = cc.getPackageManager();
                        String packageName = cc.getPackageName();

                        // Same reflective lookup as the versionCode case, but the class and
                        // parameter type names come from the AuthStrings and Encoder helpers
                        // instead of inline loops.
                        String packageManagerStr = AuthStrings.decrypt("", (short) (KeyOffsetProvider.initSeedInt() ^ 0xffff92af), (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffa92e));

                        Class packageManagerClass = Class.forName(packageManagerStr);
                        Class[] cs = new Class[2];

                        String paramClassName = Encoder.decrypt("", (short) (KeyProvider.nextInt() ^ 0xffffd8e2), (short) (KeyProvider.nextInt() ^ 0xffffa6c9));

                        cs[0] = Class.forName(paramClassName);
                        cs[1] = int.class;
                        Object[] oo = new Object[] {packageName, 0};

                        short methodKey = (short) (KeyProviderB.getCachedInt() ^ 0xffffbb09);
                        short methodKey2 = (short) (KeyProviderB.getCachedInt() ^ 0xffffc503);
                        int[] methodCodes = new int["".length()];
                        CodePointReader methodReader = new CodePointReader("");
                        int methodIndex = 0;
                        while (methodReader.hasNext()) {
                            int codePoint = methodReader.next();
                            CharDecoder decoder = CharDecoder.forIndex(codePoint);
                            // Parsed as offset - ((i * methodKey2) ^ methodKey).
                            methodCodes[methodIndex] = decoder.mapChar(decoder.keyOffset(codePoint) - (methodIndex * methodKey2 ^ methodKey));
                            methodIndex++;
                        }
                        String methName = new String(methodCodes, 0, methodIndex);

                        Method getPackageInfoMethod = packageManagerClass.getMethod(methName, cs);

                        Object ppInfo;
                        try {
                            getPackageInfoMethod.setAccessible(true);
                            ppInfo = getPackageInfoMethod.invoke(packageManager, oo);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // Returns versionName as it stands, which may be null if the package
                        // declares none.
                        toReturn = ((PackageInfo) ppInfo).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        String tag = logTag;
                        short messageKey = (short) (KeyProviderC.nextInt2() ^ 0x5fc8);
                        int[] messageCodes = new int["".length()];
                        CodePointReader messageReader = new CodePointReader("");
                        int messageIndex = 0;
                        while (messageReader.hasNext()) {
                            int codePoint = messageReader.next();
                            CharDecoder decoder = CharDecoder.forIndex(codePoint);
                            int offset = decoder.keyOffset(codePoint);
                            short[] table = KeyTable.table;
                            messageCodes[messageIndex] = decoder.mapChar((table[messageIndex % table.length] ^ messageKey + messageKey + messageIndex) + offset);
                            messageIndex++;
                        }
                        // Logs the failure with a message decoded inline, then returns null as the
                        // versionCode case does.
                        BLog.dispatchLog(222412, tag, new String(messageCodes, 0, messageIndex), e, new Object[0]);
                        toReturn = null;
                    }
                    break;
                }

                case 8: {
                    short prefixKey = (short) (KeyProviderB2.seed() ^ 0x241a);
                    int[] prefixCodes = new int["".length()];
                    CodePointReader prefixReader = new CodePointReader("");
                    int prefixIndex = 0;
                    while (prefixReader.hasNext()) {
                        int codePoint = prefixReader.next();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        prefixCodes[prefixIndex] = decoder.mapChar(decoder.keyOffset(codePoint) - (prefixKey + prefixIndex));
                        prefixIndex++;
                    }
                    String prefix = new String(prefixCodes, 0, prefixIndex);
                    // The result is assembled in order: decoded prefix, Build.MODEL, decoded text,
                    // Build.DEVICE, more decoded text, then the isPhone flag.
                    StringBuilder builder = new StringBuilder(prefix).append(Build.MODEL);

                    short deviceKey = (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffaa2a);
                    short deviceKey2 = (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffd1ca);
                    int[] deviceCodes = new int["".length()];
                    CodePointReader deviceReader = new CodePointReader("");
                    int deviceIndex = 0;
                    while (deviceReader.hasNext()) {
                        int codePoint = deviceReader.next();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        int offset = decoder.keyOffset(codePoint);
                        short[] table = KeyTable.table;
                        deviceCodes[deviceIndex] = decoder.mapChar((table[deviceIndex % table.length] ^ deviceKey + deviceKey + deviceIndex * deviceKey2) + offset);
                        deviceIndex++;
                    }
                    // StringBuilder.append(boolean) writes isPhone as "true" or "false".
                    toReturn = builder.append(new String(deviceCodes, 0, deviceIndex)).append(Build.DEVICE)
                            .append(DocStrings.decodeString("", (short) (KeyProviderD.nextSeed() ^ 0xffff9e6f),
                                    (short) (KeyProviderD.nextSeed() ^ 0xffffb6fe))).append(CommonApplicationController.isPhone())
                            .toString();
                    break;
                }

                case 9: {
                    Context cc = (Context) params[0];
                    // Filled by six put calls whose keys are all decoded at run time; two equal
                    // keys would make the later value replace the earlier one.
                    JSONObject deviceInfo = new JSONObject();

                    // Passes false as the only parameter, whereas the Context-based recursive
                    // calls below pass cc.
                    String model = (String) getDeviceInfo(468868, false);
                    short key1 = (short) (KeyProviderB2.seed() ^ 0x71f8);
                    int[] codes1 = new int["".length()];
                    CodePointReader reader1 = new CodePointReader("");
                    int index1 = 0;
                    while (reader1.hasNext()) {
                        int codePoint = reader1.next();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        codes1[index1] = decoder.mapChar(key1 + index1 + decoder.keyOffset(codePoint));
                        index1++;
                    }
                    deviceInfo.put(new String(codes1, 0, index1), model);

                    short key2 = (short) (Counter.next() ^ 0xfffff328);
                    int[] codes2 = new int["".length()];
                    CodePointReader reader2 = new CodePointReader("");
                    int index2 = 0;
                    while (reader2.hasNext()) {
                        int codePoint = reader2.next();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        codes2[index2] = decoder.mapChar((key2 ^ index2) + decoder.keyOffset(codePoint));
                        index2++;
                    }
                    String valueName = new String(codes2, 0, index2);

                    short key3 = (short) (KeyProviderE.getSeedInt() ^ 0x6ad0);
                    short key3b = (short) (KeyProviderE.getSeedInt() ^ 0x6635);
                    int[] codes3 = new int["".length()];
                    CodePointReader reader3 = new CodePointReader("");
                    int index3 = 0;
                    while (reader3.hasNext()) {
                        int codePoint = reader3.next();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        codes3[index3] = decoder.mapChar(decoder.keyOffset(codePoint) - (key3 + index3) + key3b);
                        index3++;
                    }
                    // This entry's value is a decoded constant, not a device reading.
                    deviceInfo.put(valueName, new String(codes3, 0, index3));

                    // Same code as above but with true, so the two entries can differ only through
                    // that flag.
                    String modelWithVersion = (String) getDeviceInfo(468868, true);
                    deviceInfo.put(ConfigStrings.decodeString("", (short) (KeyProviderC.nextInt2() ^ 0x43d5), (short) (KeyProviderC.nextInt2() ^ 0x604)),
                            modelWithVersion);

                    short key4 = (short) (KeyProviderB2.seed() ^ 0x2a35);
                    int[] codes4 = new int["".length()];
                    CodePointReader reader4 = new CodePointReader("");
                    int index4 = 0;
                    while (reader4.hasNext()) {
                        int codePoint = reader4.next();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        int offset = decoder.keyOffset(codePoint);
                        short[] table = KeyTable.table;
                        codes4[index4] = decoder.mapChar(offset - (table[index4 % table.length] ^ key4 + index4));
                        index4++;
                    }
                    // JSONObject.put with a null value removes the key, so a null result from the
                    // recursive call leaves this entry out.
                    deviceInfo.put(new String(codes4, 0, index4), (String) getDeviceInfo(492909, cc));

                    short key5 = (short) (KeyOffsetProvider.initSeedInt() ^ 0xfffff1d4);
                    int[] codes5 = new int["".length()];
                    CodePointReader reader5 = new CodePointReader("");
                    int index5 = 0;
                    while (reader5.hasNext()) {
                        int codePoint = reader5.next();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        codes5[index5] = decoder.mapChar(key5 + key5 + index5 + decoder.keyOffset(codePoint));
                        index5++;
                    }
                    deviceInfo.put(new String(codes5, 0, index5), (String) getDeviceInfo(30060, cc));

                    // getDisplayName(false, TimeZone.SHORT) gives the standard-time short name
                    // even while daylight saving time is in effect.
                    String displayName = Calendar.getInstance().getTimeZone().getDisplayName(false, TimeZone.SHORT);
                    short key6 = (short) (KeyProviderB2.seed() ^ 0x3edc);
                    int[] codes6 = new int["".length()];
                    CodePointReader reader6 = new CodePointReader("");
                    int index6 = 0;
                    while (reader6.hasNext()) {
                        int codePoint = reader6.next();
                        CharDecoder decoder = CharDecoder.forIndex(codePoint);
                        codes6[index6] = decoder.mapChar(decoder.keyOffset(codePoint) - (key6 ^ index6));
                        index6++;
                    }
                    deviceInfo.put(new String(codes6, 0, index6), displayName);

                    // toString(3) indents each nesting level by three spaces; it declares
                    // JSONException, which the catch-all rethrows.
                    toReturn = deviceInfo.toString(3);
                    break;
                }

                case 10: {
                    // Unboxing a null params[0] throws NullPointerException, rethrown by the
                    // catch-all.
                    boolean showVersion = (Boolean) params[0];

                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;

                    toReturn = model;
                    // Avoids repeating the maker: manufacturer "Maker" with model "Maker Z1" keeps
                    // the model alone, while model "Z1" becomes "Maker", a decoded separator, then
                    // "Z1". The check is case-sensitive.
                    if (!model.startsWith(manufacturer)) {
                        StringBuilder builder = new StringBuilder().append(manufacturer);
                        short separatorKey = (short) (KeyProviderC.nextInt2() ^ 0x1925);
                        short separatorKey2 = (short) (KeyProviderC.nextInt2() ^ 0x691a);
                        int[] separatorCodes = new int["".length()];
                        CodePointReader separatorReader = new CodePointReader("");
                        int separatorIndex = 0;
                        while (separatorReader.hasNext()) {
                            int codePoint = separatorReader.next();
                            CharDecoder decoder = CharDecoder.forIndex(codePoint);
                            separatorCodes[separatorIndex] = decoder.mapChar(separatorKey + separatorIndex + decoder.keyOffset(codePoint) - separatorKey2);
                            separatorIndex++;
                        }
                        toReturn = builder.append(new String(separatorCodes, 0, separatorIndex)).append(model).toString();
                    }

                    if (showVersion) {
                        String platform;
                        // Picks one of two decoded platform labels from isPhone.
                        if (CommonApplicationController.isPhone()) {
                            platform = ParseStrings.decodeString("", (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffcf9e));
                        } else {
                            short platformKey = (short) (KeyProviderC.nextInt2() ^ 0x385f);
                            int[] platformCodes = new int["".length()];
                            CodePointReader platformReader = new CodePointReader("");
                            int platformIndex = 0;
                            while (platformReader.hasNext()) {
                                int codePoint = platformReader.next();
                                CharDecoder decoder = CharDecoder.forIndex(codePoint);
                                // Subtracts three times the key plus the index from the offset.
                                platformCodes[platformIndex] = decoder.mapChar(decoder.keyOffset(codePoint) - (platformKey + platformKey + platformKey + platformIndex));
                                platformIndex++;
                            }
                            platform = new String(platformCodes, 0, platformIndex);
                        }

                        // The decoded pattern gets two arguments in order: the name built above
                        // and the platform label.
                        Object[] formatArgs = {toReturn, platform};
                        toReturn = String.format(StringDecoderA.decodeLabel("", (short) (KeyProviderB2.seed() ^ 0x2301)), formatArgs);
                    }
                    break;
                }

                case 11: {
                    // Measures the partition holding the app's private files directory; the byte
                    // count is returned as a boxed Double.
                    String path = ((Context) params[0]).getFilesDir().getAbsoluteFile().toString();
                    toReturn = (double) new File(path).getTotalSpace();
                    break;
                }

                case 12: {
                    final String fpath = ((Context) params[0]).getFilesDir().getAbsoluteFile().toString();
                    // getFreeSpace counts all unallocated bytes on that partition, which can
                    // exceed what the app may actually use.
                    toReturn = (double) new File(fpath).getFreeSpace();
                    break;
                }

                case 13: {
                    Context cc = (Context) params[0];
                    // new Handler() binds to the calling thread's Looper and throws if that thread
                    // has none; the runnable gets the Context, and this case returns null.
                    new Handler().postAtTime(new ClearDataRunnable(cc), 3000L);
                    break;
                }

                default:
                    return null;
            }
            return toReturn;
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword is there only so the compiler accepts
            // the catch block as ending the method.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Casting the Object result to double unboxes a Double; a null result throws
     * NullPointerException and any other type ClassCastException.
     */
    public static double getAvailableStorage(final Context context) {
        return (double) getDeviceInfo(420782, context);
    }

    /**
     * The result is whatever String the selected case produces; other throwables from
     * getDeviceInfo escape unchecked despite the JSONException clause.
     */
    public static String getDeviceInfoJson(Context cc) throws JSONException {
        String json = null;
        json = (String) getDeviceInfo(480889, cc);
        return json;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
