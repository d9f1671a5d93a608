package app.live.support;

// Key of the obfuscated call sites: KEY ^ 0x301937b2 is 128, the name buffer of PayloadReader.
public class SizeKey {
    public static final int KEY = 0x30193732;

    public static int value() {
        return KEY;
    }
}
