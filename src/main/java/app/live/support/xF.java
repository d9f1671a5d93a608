package app.live.support;

// Seed of the keys of hidden literals: a plain fixed value.
public class xF {
    public static final int KEY = 0x83c48d37;

    public static int uu() {
        return KEY;
    }
}
