/*
 * Code point transform whose keyOffset and mapChar undo each other for codes 128 to 2047, with
 * zero kept as zero.
 */
package app.live.support;

// Code point transform that wraps values modulo 1921 and shifts them by 127.
public final class ModularCodec extends CodeTransform {
    public static final int modulus = 1921;
    public static final int size = 2048;
    public static final int mask = 127;

    @Override
    public int mapChar(int code) {
        int result = code % modulus;
        if (result == 0)
            return 0;
        if (result < 0)
            result += modulus;
        // This local shadows the field and evaluates to 127, so nonzero results lie in 128 to
        // 2047; 2000 gives 79 and then 206, and -1 gives 1920 and then 2047.
        int mask = (ModularCodec.mask | 0) & (~0 ^ 0);
        return result + mask;
    }
    @Override
    public boolean matches(int code) {
        return code >= 0 && (code <= 0 || code >= 128) && code < (RangeKeySource.value() ^ 0xe9d9ae91);
    }
    @Override
    public int getKey() {
        return 1921;
    }
    @Override
    public int keyOffset(int code) {
        // keyOffset(206) is 79, and mapChar(79) gives 206 back.
        return code == 0 ? 0 : code - 127;
    }
}
