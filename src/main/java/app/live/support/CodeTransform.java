/*
 * Defines the transforms used to rebuild text one code point at a time. forIndex picks one of
 * three shared instances from the bits set in a code point, keyOffset maps a code point to a
 * number, and mapChar maps a number back to a code point. Callers pick a transform for each source
 * code point, adjust the keyOffset result with a seed and the position, and pass it to mapChar.
 * The many other static and instance methods only forward to forIndex, keyOffset or mapChar.
 */
package app.live.support;

public abstract class CodeTransform
{
    public static final CodeTransform fallbackTransform ;
    public static final CodeTransform zeroTransform ;
    public static final CodeTransform defaultTransform ;
    
    static {
        fallbackTransform = new ModularCodec2();
        zeroTransform = new ModularCodec();
        defaultTransform = new ArithmeticCodePointCodec();
    }
    
    // Chooses a transform by which bit range of the code point is set.
    public static CodeTransform forIndex(final int n) {
        // Example: 0x41 has no bits in 0xF800 or 0x780 and gets fallbackTransform; 0x3A9 has bits
        // in 0x780 and gets zeroTransform; 0x4E2D has bits in 0xF800 and gets defaultTransform.
        // Zero is tested first and shares zeroTransform.
        if (n == 0) {
            return zeroTransform;
        }
        // The 0xF800 test comes before the 0x780 test, so a code point with bits in both ranges
        // gets defaultTransform.
        if ((n & 0xF800) != 0) {
            return defaultTransform;
        }
        if ((n & 0x780) != 0) {
            return zeroTransform;
        }
        return fallbackTransform;
    }
    
    public abstract int mapChar(final int p0);
    
    public abstract int keyOffset(final int p0);
    
    public abstract boolean matches(final int p0);
    
    public abstract int getKey();

    /**
     * Each of these static forwarders returns exactly what forIndex returns for the same argument.
     */
    public static CodeTransform of(final int n) {
        return forIndex(n);
    }

    public static CodeTransform forChar(final int n) {
        return forIndex(n);
    }

    public static CodeTransform forCodePoint(final int n) {
        return forIndex(n);
    }

    public static CodeTransform forCode(final int n) {
        return forIndex(n);
    }

    public static CodeTransform getTransform(final int n) {
        return forIndex(n);
    }

    // Other names of keyOffset, the step from a code point to the value that is shifted.
    public int toCode(final int codePoint) {
        return keyOffset(codePoint);
    }

    public int toValue(final int codePoint) {
        return keyOffset(codePoint);
    }

    public int decode(final int codePoint) {
        return keyOffset(codePoint);
    }

    public int charValue(final int codePoint) {
        return keyOffset(codePoint);
    }

    public int toOffset(final int codePoint) {
        return keyOffset(codePoint);
    }

    public int codeOf(final int codePoint) {
        return keyOffset(codePoint);
    }

    public int getValue(final int codePoint) {
        return keyOffset(codePoint);
    }

    public int restChar(final int codePoint) {
        return keyOffset(codePoint);
    }

    public int read(final int codePoint) {
        return keyOffset(codePoint);
    }
    public int toInt(final int codePoint) {
        return keyOffset(codePoint);
    }

    // Other names of mapChar, the step back from a shifted value to a code point.
    public int fromCode(final int value) {
        return mapChar(value);
    }

    public int fromValue(final int value) {
        return mapChar(value);
    }

    public int encode(final int value) {
        return mapChar(value);
    }

    public int toChar(final int value) {
        return mapChar(value);
    }

    public int fromOffset(final int value) {
        return mapChar(value);
    }

    public int charFor(final int value) {
        return mapChar(value);
    }

    public int write(final int value) {
        return mapChar(value);
    }

    public int stringify(final int value) {
        return mapChar(value);
    }

    public int mapAndEncode(final int value) {
        return mapChar(value);
    }

    public int toCodePoint(final int value) {
        return mapChar(value);
    }

    public int charOf(final int value) {
        return mapChar(value);
    }
}
