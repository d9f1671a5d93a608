package app.live.support;

// Key of the obfuscated call sites: KEY ^ 0xb6c1d90f is 2, the argument index in fk.Ck.
public class ShortSeed {
    public static final int KEY = 0xb6c1d90d;

    public static int get() {
        return KEY;
    }

    public static int shortSeed() {
        return KEY;
    }
}
