package app.live.support;

// Fixed key of the string decoders.
public class MixSeed {
    public static final int KEY = 0x83c48d37;

    public static int value() {
        return KEY;
    }
}
