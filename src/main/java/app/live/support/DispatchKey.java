package app.live.support;

// Key of the obfuscated call sites: 0x83c49a4c ^ KEY is 6011, the modulus of every dispatch.
public class DispatchKey {
    public static final int KEY = 0x83c48d37;

    public static int value() {
        return KEY;
    }

    public static int get() {
        return KEY;
    }

    public static int key() {
        return KEY;
    }

    public static int nextInt() {
        return KEY;
    }

    public static int seed() {
        return KEY;
    }
}
