package app.live.support;

// Maps a code point to the index that the decode loops shift, and back (one to one).
public class GlyphShifter {
    public static final GlyphShifter INSTANCE = new GlyphShifter();

    public static GlyphShifter forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public int toIndex(int codePoint) {
        return codePoint;
    }

    public int fromIndex(int index) {
        return index;
    }
}
