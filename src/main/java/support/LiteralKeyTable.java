package support;

// Key table of the hidden-literal decoders: plain fixed values.
public class LiteralKeyTable {
    public static short[] keys = {0x2a};
}
