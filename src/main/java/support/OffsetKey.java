package support;

// Fixed key of the string decoders.
public class OffsetKey {
    public static final int KEY = 0x83c48d37;

    public static int key() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
