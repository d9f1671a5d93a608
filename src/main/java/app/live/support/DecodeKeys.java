package app.live.support;

// Fixed shift table and key of the decode loops.
public class DecodeKeys {
    public static final int KEY = 0x83c48d37;
    public static final short[] table = {0};

    public static int shift() {
        return KEY;
    }
}
