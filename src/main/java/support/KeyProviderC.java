package support;

// Fixed key of the string decoders.
public class KeyProviderC {
    public static final int KEY = 0x83c48d37;

    public static int key() {
        return KEY;
    }

    public static int nextInt2() {
        return KEY;
    }

    public static int nextSeed() {
        return KEY;
    }

    public static int seed() {
        return KEY;
    }
}
