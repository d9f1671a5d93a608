package app.live.support;

// Key of the obfuscated call sites: KEY ^ 0x97396628 is 32, the shift of the high word in EndianInputStream.readWideLong.
public class ShiftKey {
    public static final int KEY = 0x97396608;

    public static int get() {
        return KEY;
    }

    public static int key() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
