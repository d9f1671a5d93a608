package app.live.support;

// Fixed key of the string decoders, and a decoder of hidden literals (they are empty here, so the text comes back as given).
public class KeyOffsetProvider {
    public static final int KEY = 0x83c48d37;

    public static int getSeedInt() {
        return KEY;
    }

    public static int initSeedInt() {
        return KEY;
    }

    public static int key() {
        return KEY;
    }

    public static int nextInt() {
        return KEY;
    }

    public static int nextOffset() {
        return KEY;
    }

    public static int nextSeed() {
        return KEY;
    }

    public static int offset() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }

    public static String decode(String text, short key) {
        return text;
    }
}
