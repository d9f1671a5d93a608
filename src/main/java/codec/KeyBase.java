package codec;

// Seed of the keys of hidden literals: a plain fixed value.
public class KeyBase {
    public static final int KEY = 0x83c48d37;

    public static int value() {
        return KEY;
    }
}
