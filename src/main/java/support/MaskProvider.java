package support;

// Fixed key. ParsedRecord: MaskProvider ^ 0xc7311cd3 is the flag 'r', and ^ 0xc7311ca3 the index 2.
public class MaskProvider {
    public static final int KEY = 0xc7311ca1;

    public static int get() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
