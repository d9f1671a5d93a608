package app.live.support;

// Fixed key. ArithmeticCodePointCodec wraps code points modulo ModulusKeys ^ 0x3019cf32 = 0xf800.
public class ModulusKeys {
    public static final int KEY = 0x30193732;

    public static int get() {
        return KEY;
    }
}
