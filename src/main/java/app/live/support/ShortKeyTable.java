package app.live.support;

// Key tables that the string decode loops index; the hidden literals are empty, so no entry is read.
public class ShortKeyTable {
    public static final short[] keys = {0x41, 0x0e, 0x6b, 0x25};
    public static final short[] values = keys;
}
