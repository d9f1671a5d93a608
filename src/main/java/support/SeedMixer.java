package support;

// Seed of the keys of hidden literals: a plain fixed value.
public class SeedMixer {
    public static final int KEY = 0x83c48d37;

    public static int seed() {
        return KEY;
    }

    public static int nextInt() {
        return KEY;
    }

    public static int get() {
        return KEY;
    }
}
