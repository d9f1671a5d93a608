package app.live.support;

// Key table that the string decode loops index; the hidden literals are empty, so no entry is read.
public class XorKeys {
    public static final short[] values = {0x1f, 0x58, 0x2a, 0x64};
}
