package app.live.support;

// Fixed key. HexCodec compares a char with LetterKey ^ 0x97396649: it is 'A'.
public class LetterKey {
    public static final int KEY = 0x97396608;

    public static int get() {
        return KEY;
    }
}
