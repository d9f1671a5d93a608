package app.live.support;

// Key of the code point upper bound in ArithmeticCodePointCodec: FieldKeys ^ 0xe9d8a691 is 0x10000.
public class FieldKeys {
    public static final int KEY = 0xe9d9a691;

    public static int get() {
        return KEY;
    }
}
