package app.live.support;

// Maps a code point to the code, index or value that the decode loops shift, and back (one to one).
public class GlyphCodec {
    public static final GlyphCodec INSTANCE = new GlyphCodec();

    public static GlyphCodec of(int codePoint) {
        return INSTANCE;
    }

    public static GlyphCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public int decode(int codePoint) {
        return codePoint;
    }

    public int encode(int value) {
        return value;
    }

    public int toCode(int codePoint) {
        return codePoint;
    }

    public int fromCode(int code) {
        return code;
    }

    public int toIndex(int codePoint) {
        return codePoint;
    }

    public int fromIndex(int index) {
        return index;
    }
}
