package app.live.support;

// Key of the obfuscated call sites: 0x83c49a4c ^ KEY is 6011, the modulus of every dispatch.
public class SeedSource {
    public static final int KEY = 0x83c48d37;

    public static int nextInt() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }

    public static int get() {
        return KEY;
    }

    public static int seed() {
        return KEY;
    }

    public static int nextSeed() {
        return KEY;
    }

    public static int getSeedInt() {
        return KEY;
    }

    public static int nextInt2() {
        return KEY;
    }

    public static int getSeed() {
        return KEY;
    }

    public static int getInt() {
        return KEY;
    }
}
