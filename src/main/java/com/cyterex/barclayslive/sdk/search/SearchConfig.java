/*
 * Holds one mutable string, value, which is read and written through a single switch in resolve,
 * and exposes three key strings computed once at class load. setValue and getValue pass their own
 * operation codes to resolve. resolve reduces each code modulo a value derived from
 * MersenneTwister.nextInt() before choosing between the read and write branches. A code that
 * reduces to neither leaves value untouched and returns null, and the write branch also returns
 * null.
 */
package com.cyterex.barclayslive.sdk.search;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.FavPickErrorListener5;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomLong;

public class SearchConfig {
    public static final String keyOne;
    public static final String keyTwo;
    public static final String keyThree;

    public String value;

    // Decodes the obfuscated string constants.
    static {
        // A constant expression fixed at compile time; it is mixed with a runtime seed on the next
        // lines.
        int firstMask = ~914624545 & 0x36846549 | ~914646345 & 0x36841021;
        int secondMask = RandomLong.nextValue() ^ (~-1709038589 & 0x2ea88f57 | ~782798679 & 0x9a222403);
        int seed = RandomGenerator.nextInt2();
        // (~m & s) | (~s & m) is bitwise XOR, so firstKey is seed ^ firstMask cut to 16 bits; m =
        // 1100, s = 1010 in binary gives 0110.
        short firstKey = (short) (~firstMask & seed | ~seed & firstMask);
        short secondKey = (short) (RandomGenerator.nextInt2() ^ secondMask);
        int[] firstChars = new int["RMIN".length()];
        CharCursor firstCursor = new CharCursor("RMIN");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // Key plus position plus offset, minus the second key.
            firstChars[firstLength] = transform.mapChar(firstKey + firstLength + transform.keyOffset(ch) - secondKey);
            // (x & 1) + (x | 1) equals x + 1: x = 2 gives 0 + 3 = 3 and x = 3 gives 1 + 3 = 4, so
            // the counter advances by one.
            firstLength = (firstLength & 1) + (firstLength | 1);
        }
        keyOne = new String(firstChars, 0, firstLength);
        short thirdKey = (short) (RandomGenerator.nextInt2() ^ (~1124006655 & 0x42fec53b | ~1123992891 & 0x42fefaff));
        int[] secondChars = new int["".length()];
        CharCursor secondCursor = new CharCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int offset = transform.keyOffset(ch);
            // Adds the key twice and then the index by carry propagation.
            int sum = thirdKey;
            int addend = thirdKey;
            // With thirdKey 3 at position 1: 3 plus 3 runs to sum 6 with carry 0, then adding 1
            // gives 7, so mapChar receives offset minus 7.
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            int indexAddend = secondLength;
            while (indexAddend != 0) {
                int partial = sum ^ indexAddend;
                indexAddend = (sum & indexAddend) << 1;
                sum = partial;
            }
            secondChars[secondLength] = transform.mapChar(offset - sum);
            secondLength = (secondLength & 1) + (secondLength | 1);
        }
        keyTwo = new String(secondChars, 0, secondLength);
        int thirdMask = (0x7df5a804 | 0x7df59bab) & (~2113251332 | ~2113248171);
        int hashSeed = HashMixer.seed();
        // (h | m) & (~h | ~m) is also bitwise XOR of the seed and the constant mask.
        keyThree = FavPickErrorListener5.decodeString("(==9", (short) ((hashSeed | thirdMask) & (~hashSeed | ~thirdMask)));
    }

    private Object resolve(int i, Object... objects) {
        Object d = null;
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                d = value;
                break;
            case 2:
                // A non-String argument throws ClassCastException here.
                value = (String)objects[0];
                break;
        }
        return d;
    }

    public Object dispatch(int i, Object... objects) {
        return resolve(i, objects);
    }

    public void setValue(String value) {
        resolve(312574, value);
    }

    public String getValue() {
        return (String)resolve(456837);
    }
}
