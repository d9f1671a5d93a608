package app.live.support;

// Maps a code point to the value that the decode loops shift, and back (one to one).
public class CharTransformer {
    public static final CharTransformer INSTANCE = new CharTransformer();

    public static CharTransformer of(int codePoint) {
        return INSTANCE;
    }

    public int codeOf(int codePoint) {
        return codePoint;
    }

    public int charFor(int value) {
        return value;
    }
}
