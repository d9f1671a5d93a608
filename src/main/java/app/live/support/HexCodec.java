/*
 * Converts between bytes and hexadecimal text. The digit table used for encoding is decoded from
 * stored text once, when the class loads, and toHex maps each byte to two table entries, high
 * nibble first. fromHex reads the string two characters at a time. For each character it resolves
 * a digit parser by reflection from encoded names, then joins the two values into one byte.
 * hexDigitValue turns one hex character into its value.
 */
package app.live.support;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class HexCodec {

    /**
     * toHex indexes this table by nibble values 0 to 15, so it needs at least sixteen entries.
     */
    public static final byte[] HEX_DIGITS;

    // The digit table is stored encoded and decoded once at class load.
    static {
        Charset charset = StandardCharsets.UTF_8;
        int mask = ~-1644699348 & 0x620872b1 | ~1644720817 & 0x9df7e12c;
        short shift = (short) (RuntimeKey.get() ^ mask);
        int[] digits = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            // Each decoded char is its codec value minus twice shift minus its position, so
            // position 3 subtracts 2*shift+3.
            digits[count] = codec.fromValue(value - (shift + shift + count));
            count++;
        }
        HEX_DIGITS = new String(digits, 0, count).getBytes(charset);
    }

    /**
     * The digits 0-9 map to 0-9, and A-F or a-f map to 10-15, so 'C' and 'c' both give 12. The
     * lower bounds of the first two ranges come from DigitKey and LetterKey. Any other char
     * returns a value derived from FallbackKey.
     */
    public static int hexDigitValue(char c) {
        if ((DigitKey.get() ^ 0xb48a97c3) <= c && c <= '9') return c - '0';
        if ((LetterKey.get() ^ (0x60352bbd ^ 0xf70c4df4)) <= c && c <= 'F') return 10 + (c - 'A');
        if ('a' <= c && c <= 'f') return 10 + (c - 'a');
        return FallbackKey.get() ^ 0x1626596e;
    }


    public static byte[] toHex(byte[] input) {
        // The output is exactly twice the input length, so an empty array gives an empty array.
        byte[] out = new byte[input.length * 2];
        for (int i = 0; i < input.length; i++) {
            // Masking with 0xFF keeps bytes above 0x7F non-negative. For example, byte -89 becomes
            // 167, which has high nibble 10 and low nibble 7, giving HEX_DIGITS[10] then
            // HEX_DIGITS[7].
            int v = input[i] & 0xFF;
            out[2*i]   = HEX_DIGITS[v >>> 4];
            out[2*i+1] = HEX_DIGITS[v & 0x0F];
        }
        return out;
    }

    public static byte[] fromHex(String hex) throws Throwable {
        int len = hex.length();
        // An odd length rounds down, but the loop still reaches the last char, and charAt(i + 1)
        // then throws StringIndexOutOfBoundsException. "abc" fails this way.
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            char highChar = hex.charAt(i);

            // Resolve the digit parser reflectively from an encoded class and method name.
            int classMask = ~1511509280 & 0x9efeef5 | ~166719221 & 0x5a17cd20;
            short classShift = (short) (RuntimeKey.get() ^ (0x5b7a3fe5 | 0xa485eee9) & (~1534738405 | ~-1534726423));
            short classOffset = (short) (RuntimeKey.get() ^ (classMask | 0xac07f075) & (~classMask | ~-1408765835));
            int[] classNameChars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                // Each class-name char is its codec value plus its position plus classShift and
                // classOffset, both derived from RuntimeKey.
                classNameChars[index] = codec.fromValue(classShift + index + value + classOffset);
                index++;
            }
            Class<?> highClass = Class.forName(new String(classNameChars, 0, index));
            int methodBase = (0x781bcdbb | 0x2a87fc87) & (~2015088059 | ~713555079);
            int methodMask = (methodBase | 0x529c021c) & (~methodBase | ~1385955868);
            int methodKey = MethodKey.get();
            Method highMethod = highClass.getDeclaredMethod(MethodNameDecoder.decode("", (short) (methodMask ^ methodKey),
                    (short) (MethodKey.get() ^ (0x316d4676 | 0x316d67fa) & (~829245046 | ~829253626))),
                    new Class[]{char.class});
            Object highResult;
            try {
                highMethod.setAccessible(true);
                highResult = highMethod.invoke(null, new Object[]{highChar});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // This cast fails with ClassCastException if the reflected parser does not return an
            // Integer.
            int hi = (Integer) highResult;

            char lowChar = hex.charAt(i + 1);
            int lowBase = 0x6354de69 ^ 0x75dce4d7;
            int lowClassMask = ~-378034664 & lowBase | ~lowBase & 0xe977a618;
            int lowOffsetBase = ~191339154 & 0x3213e758 | ~840165208 & 0xb679a92;
            int lowOffsetMask = (lowOffsetBase | 0xc68b811b) & (~lowOffsetBase | ~-963935973);
            int lowClassKey = ClassKey.get();
            int lowOffsetKey = ClassKey.get();
            // The low-digit parser is found through a different decoder, using keys from ClassKey
            // and FallbackKey. It must also be a static method that takes one char.
            Class<?> lowClass = Class.forName(ClassNameDecoder.decode("", (short) (lowClassMask ^ lowClassKey),
                    (short) (lowOffsetMask ^ lowOffsetKey)));
            int lowMethodMask = ~-356697015 & 0x1542c5df | ~356697567 & 0xeabd3c49;
            int lowMethodKey = FallbackKey.get();
            Method lowMethod = lowClass.getDeclaredMethod(ShortKeyDecoder.decode("", (short) (lowMethodKey ^ lowMethodMask)),
                    new Class[]{char.class});
            Object lowResult;
            try {
                lowMethod.setAccessible(true);
                lowResult = lowMethod.invoke(null, new Object[]{lowChar});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int lo = (Integer) lowResult;

            // The high value is shifted into the top four bits and the low value added: 10 and 7
            // give 167, which the byte cast stores as -89.
            out[i/2] = (byte) ((hi << 4) + lo);
        }
        return out;
    }
}
