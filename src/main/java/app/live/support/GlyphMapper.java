package app.live.support;

// Maps a code point to the value that the decode loops shift, and back (one to one).
public class GlyphMapper {
    public static final GlyphMapper INSTANCE = new GlyphMapper();

    public static GlyphMapper forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public int toValue(int codePoint) {
        return codePoint;
    }

    public int fromValue(int value) {
        return value;
    }

    public int toOffset(int codePoint) {
        return codePoint;
    }

    public int fromOffset(int offset) {
        return offset;
    }
}
