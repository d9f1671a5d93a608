package app.live.support;

// Mask table that the string decode loops index; the hidden literals are empty, so no entry is read.
public class MaskTable {
    public static final short[] masks = {0x3c, 0x1d, 0x52, 0x07};
}
