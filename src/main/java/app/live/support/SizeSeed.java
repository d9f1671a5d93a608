package app.live.support;

// Key of the obfuscated call sites: KEY ^ 0xc7311ca3 is 2, the parameter count in SearchSuccessListener.
public class SizeSeed {
    public static final int KEY = 0xc7311ca1;

    public static int sizeSeed() {
        return KEY;
    }
}
