package support;

// Fixed key of the string decoders.
public class OffsetMask {
    public static final int KEY = 0x83c48d37;

    public static int seed() {
        return KEY;
    }
}
