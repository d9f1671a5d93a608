/*
 * Maps code points through a keyed modular reduction as one kind of CodeTransform. keyOffset
 * subtracts HALF_BLOCK from an input, and mapChar reduces a value by a keyed modulus and then adds
 * HALF_BLOCK back. When the modulus is positive, mapChar's output therefore runs from HALF_BLOCK
 * up to HALF_BLOCK plus the modulus minus one. matches accepts a code only if it is at or above
 * one keyed bound and below a second.
 */
package app.live.support;

public final class ArithmeticCodePointCodec extends CodeTransform {
    public static final int CODE_POINT_LIMIT = 65536;
    public static final int BLOCK_MASK = 63488;
    public static final int HALF_BLOCK = 2048;

    /**
     * Gives a remainder that is never negative when y is positive. For x = -3 and y = 5, Java's %
     * gives -3, and adding 5 yields 2. A y of zero throws ArithmeticException.
     */
    public static int safeModulo(int x, int y) {
        int result = x % y;
        if (result < 0) {
            result += y;
        }
        return result;
    }

    @Override
    public int getKey() {
        return ~716817192 & 0x2ab93b28 | ~716782376 & 0x2ab9c328;
    }

    @Override
    public int keyOffset(int key) {
        return key - HALF_BLOCK;
    }

    @Override
    public int mapChar(int code) {
        int modulusKey = ModulusKeys.get();
        int mask = (0x73917d1e | 0x4388b22c) & (~1938914590 | ~1133031980);
        int i;
        i = safeModulo(code, modulusKey ^ mask);
        i += HALF_BLOCK;

        return i;
    }

    @Override
    public boolean matches(int code) {
        if (code < (MersenneTwister.nextInt() ^ 0x83c48537)) {
            return false;
        }
        return code < (FieldKeys.get() ^ (0x1c644689 ^ 0xf5bce018));
    }
}
