package app.live.support;

// Key tables that the string decode loops index; the hidden literals are empty, so no entry is read.
public class ShiftTable {
    public static final short[] VALUES = {0x2d, 0x11, 0x5e, 0x33};
    public static final short[] values = VALUES;
    public static final short[] OFFSETS = {0x07, 0x19, 0x24};
}
