package app.live.support;

// Fixed key. PayloadReader reads LengthKey ^ 0xb48a9773 = 128 name bytes.
public class LengthKey {
    public static final int KEY = 0xb48a97f3;

    public static int value() {
        return KEY;
    }
}
