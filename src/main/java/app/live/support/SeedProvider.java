package app.live.support;

// Seed of the keys of hidden literals: a plain fixed value.
public class SeedProvider {
    public static final int KEY = 0x83c48d37;

    public static int get() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }

    public static int seed() {
        return KEY;
    }

    public static int nextSeed() {
        return KEY;
    }

    public static int getSeed() {
        return KEY;
    }

    public static int nextInt() {
        return KEY;
    }

    public static int seedInt() {
        return KEY;
    }

    public static int nextKey() {
        return KEY;
    }
}
