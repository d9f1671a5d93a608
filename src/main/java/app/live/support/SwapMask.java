package app.live.support;

// Key of the obfuscated call sites: KEY ^ 0xb48a680c is 0xffff, the 16-bit mask of EndianInputStream.
public class SwapMask {
    public static final int KEY = 0xb48a97f3;

    public static int value() {
        return KEY;
    }
}
