package app.live.support;

// Fixed key of the string decoders.
public class KeyProviderB {
    public static final int KEY = 0x83c48d37;

    public static int getCachedInt() {
        return KEY;
    }

    public static int key() {
        return KEY;
    }

    public static int nextInt() {
        return KEY;
    }

    public static int nextSeed() {
        return KEY;
    }

    public static int seed() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
