package app.live.support;

// Key of the dispatch switches: 0x83c49a4c ^ mask() is the modulus 6011 that every caller's cases assume.
public class BLEReadCallback {

    public static int mask() {
        return 0x83c48d37;
    }
}
