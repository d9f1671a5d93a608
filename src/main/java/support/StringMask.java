package support;

// Key of the obfuscated call sites; a plain fixed value.
public class StringMask {
    public static final int KEY = 0x83c48d37;

    public static int value() {
        return KEY;
    }

    // Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decode(String text, short key1, short key2) {
        return text;
    }
}
