package app.live.support;

// Key tables that the string decode loops index; the hidden literals are empty, so no entry is read.
public class KeyTable {
    public static final short[] values = {0x3c, 0x1d, 0x52, 0x07};
    public static final short[] KEYS = values;
    public static final short[] TABLE = values;
    public static final short[] VALUES = values;
    public static final short[] entries = values;
    public static final short[] keys = values;
    public static final short[] table = values;
}
