package app.live.support;

// Fixed key of the string decoders.
public class OffsetKeys {
    public static final int KEY = 0x83c48d37;

    public static int get() {
        return KEY;
    }

    public static int offset() {
        return KEY;
    }
}
