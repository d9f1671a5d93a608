package app.live.support;

// Maps a code point to the value that the decode loops shift, and back (one to one).
public class CodePointCodec {
    public static final CodePointCodec INSTANCE = new CodePointCodec();

    public static CodePointCodec of(int codePoint) {
        return INSTANCE;
    }

    public int encode(int codePoint) {
        return codePoint;
    }

    public int decode(int value) {
        return value;
    }
}
