package app.live.support;

// Key of the low bound of the decimal digits in HexCodec: DigitKey ^ 0xb48a97c3 is '0'.
public class DigitKey {
    public static final int KEY = 0xb48a97f3;

    public static int get() {
        return KEY;
    }
}
