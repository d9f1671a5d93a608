package app.live.support;

// Key of HexCodec's answer for a non-hex character: FallbackKey ^ 0x1626596e is -1.
public class FallbackKey {
    public static final int KEY = 0xe9d9a691;

    public static int get() {
        return KEY;
    }
}
