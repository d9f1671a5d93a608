package app.live.support;

// Fixed key of the string decoders.
public class KeyRotator {
    public static final int KEY = 0x83c48d37;

    public static int nextInt() {
        return KEY;
    }
}
