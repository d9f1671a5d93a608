package app.live.support;

// Maps a code point to the value that the decode loops shift, and back (one to one).
public class CharMapping {
    public static final CharMapping INSTANCE = new CharMapping();

    public static CharMapping of(int codePoint) {
        return INSTANCE;
    }

    public int toIndex(int codePoint) {
        return codePoint;
    }

    public int fromIndex(int value) {
        return value;
    }
}
