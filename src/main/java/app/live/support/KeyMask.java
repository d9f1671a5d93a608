package app.live.support;

// Dispatch key: 0x83c49a4c ^ KEY is 6011, the modulus of the dispatch switches that read it.
public class KeyMask {
    public static final int KEY = 0x83c48d37;

    public static int get() {
        return KEY;
    }

    public static int next() {
        return KEY;
    }

    public static int seed() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
