package app.live.support;

// Maps a code point to the value that the decode loops shift, and back (one to one).
public class CharShifter {
    public static final CharShifter INSTANCE = new CharShifter();

    public static CharShifter of(int codePoint) {
        return INSTANCE;
    }

    public int toOffset(int codePoint) {
        return codePoint;
    }

    public int fromOffset(int value) {
        return value;
    }

    public int toValue(int codePoint) {
        return codePoint;
    }

    public int fromValue(int value) {
        return value;
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decode(String text, short key) {
        return text;
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String shift(String text, short key) {
        return text;
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String shift(String text, short key0, short key1) {
        return text;
    }
    public static String decodeString(String text, short key0, short key1) {
        return text;
    }
}
