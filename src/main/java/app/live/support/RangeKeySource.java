package app.live.support;

// Key of the upper bound of ModularCodec's code points: value() ^ 0xe9d9ae91 is 0x110000, past the last code point.
public class RangeKeySource {
    public static final int KEY = 0xe9d9ae91 ^ 0x110000;

    public static int value() {
        return KEY;
    }
}
