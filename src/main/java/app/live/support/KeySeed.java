package app.live.support;

// Fixed key of the string decoders.
public class KeySeed {
    public static final int KEY = 0x83c48d37;

    public static int get() {
        return KEY;
    }

    public static int keySeed() {
        return KEY;
    }

    public static int nextInt() {
        return KEY;
    }

    public static int seed() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
