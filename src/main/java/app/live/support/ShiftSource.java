package app.live.support;

// Key of the obfuscated call sites; a plain fixed value.
public class ShiftSource {
    public static final int KEY = 0x83c48d37;

    public static int get() {
        return KEY;
    }

    public static int shift() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }

    public static int nextInt() {
        return KEY;
    }
}
