package support;

// Fixed key. ParsedRecord: OffsetProvider ^ 0xe9d9a692 is the field index 3.
public class OffsetProvider {
    public static final int KEY = 0xe9d9a691;

    public static int get() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }
}
