package app.live.support;

// Fixed key. ConsentEventListener reads a 4-byte file signature: LengthSeed ^ 0xe9d9a695.
public class LengthSeed {
    public static final int KEY = 0xe9d9a691;

    public static int get() {
        return KEY;
    }
}
