package app.live.support;

// Key of the obfuscated call sites: 0x83c49a4c ^ KEY is 6011, the modulus of every dispatch.
public class FilterSeedStore {
    public static final int KEY = 0x83c48d37;

    public static int getSeedInt() {
        return KEY;
    }
}
