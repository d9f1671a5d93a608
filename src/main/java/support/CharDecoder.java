package support;

// Maps a code point to the value that the decode loops shift, and back (one to one).
public class CharDecoder {
    public static final CharDecoder INSTANCE = new CharDecoder();

    public static CharDecoder forIndex(int codePoint) {
        return INSTANCE;
    }

    public static CharDecoder forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharDecoder of(int codePoint) {
        return INSTANCE;
    }

    public int keyOffset(int codePoint) {
        return codePoint;
    }

    public int mapChar(int value) {
        return value;
    }

    public int toValue(int codePoint) {
        return codePoint;
    }

    public int fromValue(int value) {
        return value;
    }

    public int toCodePoint(int codePoint) {
        return codePoint;
    }

    public int encode(int codePoint) {
        return codePoint;
    }

    public int decode(int value) {
        return value;
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decode(String text, short key) {
        return text;
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decode(String text, short key0, short key1) {
        return text;
    }
}
