package app.live.support;

// Key tables that the string decode loops index; the hidden literals are empty, so no entry is read.
public class XorTable {
    public static final short[] values = {0x36, 0x0b, 0x4c, 0x71};
    public static final short[] keys = values;
}
