package app.live.support;

// Maps a code point to the value that the decode loops shift, and back (one to one).
public class CharTransform {
    public static final CharTransform INSTANCE = new CharTransform();

    public static CharTransform of(int codePoint) {
        return INSTANCE;
    }

    public static CharTransform forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharTransform forChar(int codePoint) {
        return INSTANCE;
    }

    public int toCode(int codePoint) {
        return codePoint;
    }

    public int fromCode(int value) {
        return value;
    }

    public int encode(int codePoint) {
        return codePoint;
    }

    public int decode(int value) {
        return value;
    }
}
