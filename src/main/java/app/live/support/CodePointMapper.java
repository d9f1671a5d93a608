package app.live.support;

// Maps a code point to the value that the decode loops shift, and back (one to one).
public class CodePointMapper {
    public static final CodePointMapper INSTANCE = new CodePointMapper();

    public static CodePointMapper of(int codePoint) {
        return INSTANCE;
    }

    public int toCode(int codePoint) {
        return codePoint;
    }

    public int fromCode(int value) {
        return value;
    }
}
