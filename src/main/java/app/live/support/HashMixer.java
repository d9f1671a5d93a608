package app.live.support;

// Key of the obfuscated call sites: 0x83c49a4c ^ KEY is 6011, the modulus of every dispatch;
// caesarEncrypters is the fixed shift table that the decode loops index.
public class HashMixer {
    public static final int KEY = 0x83c48d37;
    public static final short[] caesarEncrypters = {0};

    public static int seed() {
        return KEY;
    }

    public static int seedSafely() {
        return KEY;
    }

    public static int mixInt() {
        return KEY;
    }

    public static long mixLong() {
        return KEY;
    }

    public static int nextInt() {
        return KEY;
    }

    public static int nextKey() {
        return KEY;
    }

    public static int get() {
        return KEY;
    }

    public static int getValue() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
