package app.live.support;

// Key of the obfuscated call sites: KEY ^ 0x2933ecb9 is API level 22 and KEY ^ 0x2933ecb7 the 24-byte block of PayloadReader. Its decoders return the (empty) hidden text as given.
public class StringKey {
    public static final int KEY = 0x2933ecaf;

    public static int value() {
        return KEY;
    }

    public static String decodeString(String text, short key) {
        return text;
    }
}
