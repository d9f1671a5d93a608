package app.live.support;

// Key of the obfuscated call sites; a plain fixed value.
public class StepSeed {
    public static final int KEY = 0x83c48d37;

    public static int seed() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
