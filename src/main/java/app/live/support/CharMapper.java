package app.live.support;

// Maps a code point to the value that the decode loops shift, and back (one to one).
public class CharMapper {
    public static final CharMapper INSTANCE = new CharMapper();

    public static CharMapper forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharMapper forChar(int codePoint) {
        return INSTANCE;
    }

    public static CharMapper of(int codePoint) {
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

    public int fromValue(int value) {
        return value;
    }

    public int toInt(int codePoint) {
        return codePoint;
    }

    public int fromInt(int value) {
        return value;
    }

    public int toCode(int codePoint) {
        return codePoint;
    }

    public int fromCode(int value) {
        return value;
    }

    public int toCodePoint(int codePoint) {
        return codePoint;
    }

    public int indexOf(int codePoint) {
        return codePoint;
    }

    public int codePointAt(int value) {
        return value;
    }
}
