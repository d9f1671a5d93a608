package app.live.support;

// Fixed key. WorkbookRefreshListener2 reads bytes of width OffsetSource ^ 0x2933eca7 = 8 bits.
public class OffsetSource {
    public static final int KEY = 0x2933ecaf;

    public static int get() {
        return KEY;
    }

    public static int getSeedInt() {
        return KEY;
    }

    public static int nextInt() {
        return KEY;
    }

    public static int offset() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
