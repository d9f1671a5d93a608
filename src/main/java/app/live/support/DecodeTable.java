package app.live.support;

// Fixed shift table of the decode loops.
public class DecodeTable {
    public static final short[] keys = {0};
}
