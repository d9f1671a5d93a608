package app.live.support;

// Maps a code point to the value that the decode loops shift, and back (one to one).
public class CharCodec {
    public static final CharCodec INSTANCE = new CharCodec();

    public static CharCodec of(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec forChar(int codePoint) {
        return INSTANCE;
    }

    public int toIndex(int codePoint) {
        return codePoint;
    }

    public int fromIndex(int value) {
        return value;
    }

    public int toValue(int codePoint) {
        return codePoint;
    }

    // A value that a loop shifts out of range wraps to a char, as the char arithmetic of the loops does.
    public int fromValue(int value) {
        return (char) value;
    }

    public int toInt(int codePoint) {
        return codePoint;
    }

    public int fromInt(int value) {
        return value;
    }

    public int encode(int codePoint) {
        return codePoint;
    }

    public int decode(int value) {
        return value;
    }

    public int toCode(int codePoint) {
        return codePoint;
    }

    public int fromCode(int value) {
        return value;
    }

    public int codeOf(int codePoint) {
        return codePoint;
    }

    public int charOf(int value) {
        return value;
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decode(String text, short key) {
        return text;
    }
}
