package app.live.support;

// Key of the obfuscated call sites; a plain fixed value.
public class VersionCheckListenerKeys {
    public static final int KEY = 0x83c48d37;

    public static int value() {
        return KEY;
    }
}
