package app.live.support;

// Fixed key. CharCursor masks a char with maskSeed() ^ 0x29331350, which is 0xffff.
public class MaskSeed {
    public static final int KEY = 0x2933ecaf;

    public static int get() {
        return KEY;
    }

    public static int maskSeed() {
        return KEY;
    }

    public static int nextInt() {
        return KEY;
    }

    public static int seed() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
