/*
 * The static initializer zeroes scale and resets the shared IntState and TextState values.
 */
package app.live.support;

public class DisplayDefaults {
    public static float scale;
    public static String label;
    public static int index;

    static {
        IntState.value = 0;
        scale = 0.0F;
        TextState.value = "";
    }
}
