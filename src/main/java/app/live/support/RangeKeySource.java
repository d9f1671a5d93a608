package app.live.support;

// Key of ModularCodec's upper bound: value() ^ 0xe9d9ae91 is 0x800, the end of the two-byte UTF-8 range.
public class RangeKeySource {
    public static final int KEY = 0xe9d9a691;

    public static int value() {
        return KEY;
    }
}
