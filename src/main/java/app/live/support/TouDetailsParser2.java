/*
 * Parses a JSON object into TouDetails for the Parser interface. Three key constants are built
 * once at class load, and the log tag once per instance, by running code points through CharCodec
 * with seed-derived offsets. parse goes through handle, whose case 1 builds its own three keys,
 * reads two string fields and one boolean field, substitutes an empty string or false for any
 * absent key, and hands the values to TouDetails.dispatchStatic. A JSONException is logged and
 * yields null instead of details.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.tou.TouDetails;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class TouDetailsParser2 implements Parser {
    public static final String KEY_NAME;
    public static final String KEY_VALUE;
    public static final String KEY_FLAG;
    public final String logTag;

    // Decodes the obfuscated key strings
    static {
        int map = SeedGenerator.getSeedInt() ^ 0x30194073;
        int map2 = ~2021368595 & 0x787bbd3d | ~2021375293 & 0x787ba313;
        int seed = CipherSeed.get();
        // (seed | map) & (~seed | ~map) equals seed ^ map, so sh0 is the low 16 bits of that XOR;
        // sh2 is formed the same way.
        short sh0 = (short) ((seed | map) & (~seed | ~map));
        int seed1 = CipherSeed.get();
        short sh2 = (short) ((seed1 | map2) & (~seed1 | ~map2));
        int[] array = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // (sh0 & i) + (sh0 | i) equals sh0 + i, so each code point is lowered by sh0 + i and
            // then raised by sh2.
            array[i] = codec.fromValue(codec.toValue(codePoint) - ((sh0 & i) + (sh0 | i)) + sh2);
            // (i & 1) + (i | 1) equals i + 1: i = 2 gives 0 + 3 = 3, and i = 3 gives 1 + 3 = 4.
            i = (i & 1) + (i | 1);
        }
        // i is the count of code points written, so the key is exactly that many characters long.
        KEY_NAME = new String(array, 0, i);
        int map3 = ~-2142300551 & 0x7fb0ad81 | ~2142285185 & 0x804f1679;
        int map4 = ShiftSeed.get() ^ 0x4b755c57;
        int seed2 = MersenneTwister.nextInt();
        short sh3 = (short) ((seed2 | map3) & (~seed2 | ~map3));
        short step3 = (short) (MersenneTwister.nextInt() ^ map4);
        int[] array2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The offset is the position times step3, XORed with sh3, and is added to the code
            // point.
            array2[i2] = codec.fromValue((i2 * step3 ^ sh3) + codec.toValue(codePoint));
            i2 = (i2 & 1) + (i2 | 1);
        }
        KEY_VALUE = new String(array2, 0, i2);
        int map5 = ~2042611486 & 0x5911a916 | ~1494329622 & 0x79bfc71e;
        short sh4 = (short) (MaskSeed.get() ^ (map5 | 0xdf51dd8f) & (~map5 | ~-548282993));
        int[] array3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int i4 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] sArr = ShortLookup.table;
            short s3 = sArr[i4 % sArr.length];
            int i6 = sh4;
            int i7 = i4;
            // Adds i4 to the key without the + operator
            while (i7 != 0) {
                int i8 = i6 ^ i7;
                // Trace for sh4 = 5 and i4 = 3: 5^3 = 6 with carry 2, then 6^2 = 4 with carry 4,
                // then 4^4 = 0 with carry 8, then 0^8 = 8 with carry 0, giving 8 = 5 + 3.
                i7 = (i6 & i7) << 1;
                i6 = i8;
            }
            // (s3 | i6) & (~s3 | ~i6) is s3 XOR i6, where i6 now holds sh4 plus the position; the
            // table entry repeats every sArr.length positions.
            array3[i4] = codec.fromValue(value - ((s3 | i6) & (~s3 | ~i6)));
            i4 = (i4 & 1) + (i4 | 1);
        }
        KEY_FLAG = new String(array3, 0, i4);
    }

    public TouDetailsParser2() {
        short sh = (short) (CipherSeed.get() ^ 0x4709);
        int[] array = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i2 = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is raised by twice sh plus its position.
            array[i2] = codec.fromValue(sh + sh + i2 + codec.toValue(codePoint));
            i2++;
        }
        this.logTag = new String(array, 0, i2);
    }

    private Object handle(int i, Object... objArr) {
        TouDetails details;
        // The result is null for any id that matches no case, and only case 1 can catch a parse
        // error.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                JSONObject jSONObject = (JSONObject) objArr[0];
                short sh7 = (short) (MersenneTwister.nextInt() ^ 0xffff94af);
                int[] array = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i2 = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    array[i2] = codec.fromValue(codec.toValue(codePoint) - (sh7 ^ i2));
                    i2++;
                }
                String str = new String(array, 0, i2);
                short sh8 = (short) (SeedGenerator.getSeedInt() ^ 0x2c1e);
                short sh9 = (short) (SeedGenerator.getSeedInt() ^ 0x55a5);
                int[] array2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int i4 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    array2[i4] = codec.fromValue(sh8 + i4 + codec.toValue(codePoint) - sh9);
                    i4++;
                }
                String str2 = new String(array2, 0, i4);
                String concat = KeyDecoder.decode("", (short) (ShiftSeed.get() ^ 0xffffab95));
                try {
                    // has() guards each read, so a missing key never throws; a present boolean
                    // field that cannot be read as a boolean can still raise JSONException.
                    details = (TouDetails) TouDetails.dispatchStatic(132246, jSONObject.has(concat) ? jSONObject.getString(concat) : "", jSONObject.has(str2) ? jSONObject.getString(str2) : "", jSONObject.has(str) && jSONObject.getBoolean(str));
                    break;
                } catch (JSONException e) {
                    // The failure is logged with its cause under logTag and null is returned, so
                    // callers must handle a null result.
                    BLog.logDebugWithCause(this.logTag, MessageDecoder.decode("", (short) (MaskSeed.get() ^ 0xffffd7f7)), e);
                    details = null;
                    break;
                }
            }
            case 676:
                // Re-enters through dispatch with another id and casts whatever that branch
                // returns to TouDetails.
                details = (TouDetails) dispatch(528969, (JSONObject) objArr[0]);
                break;
            default:
                return null;
        }
        return details;
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public Object parse(JSONObject jSONObject) {
        // Returns whatever handle yields, which is null when the id's remainder matches no case.
        return handle(78819, jSONObject);
    }
}
