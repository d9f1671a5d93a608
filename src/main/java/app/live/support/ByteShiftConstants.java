/*
 * Holds shift amounts as mutable static ints; BASE_OFFSET has no initializer, so it starts at 0.
 */
package app.live.support;

public class ByteShiftConstants {
    public static int NIBBLE_SHIFT = 4;
    public static int BYTE_SHIFT = 8;
    public static int HALF_SHIFT = 12;
    public static int LARGE_SHIFT = 16;
    public static int SMALL_SHIFT = 7;
    public static int BASE_OFFSET;
}
