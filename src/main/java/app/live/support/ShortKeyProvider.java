package app.live.support;

// Key of the obfuscated call sites: KEY ^ 0x30193722 is 16, the radix of the timestamp in ParsedRecord.
public class ShortKeyProvider {
    public static final int KEY = 0x30193732;

    public static int value() {
        return KEY;
    }
}
