package support;

// Key read by the obfuscated call sites; 0x83c48d37 also gives fk.Ck its argument index 2.
public class IndexSeed {
    public static final int KEY = 0x83c48d37;

    public static int get() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
