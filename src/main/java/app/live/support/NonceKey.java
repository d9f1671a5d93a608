package app.live.support;

// Fixed key of the string decoders.
public class NonceKey {
    public static final int KEY = 0x83c48d37;

    public static long longValue() {
        return 0x83c48d37L;
    }

    public static int value() {
        return KEY;
    }
}
