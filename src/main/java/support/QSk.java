package support;

// Key table of the hidden-literal decoders: plain fixed values.
public class QSk {
    public static short[] uu = {0x2a};
}
