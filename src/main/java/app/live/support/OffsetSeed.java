package app.live.support;

// Fixed key. Ck sizes an argument type array of 3 with get() ^ 0x9739660b.
public class OffsetSeed {
    public static final int KEY = 0x97396608;

    public static int get() {
        return KEY;
    }

    public static int seed() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
