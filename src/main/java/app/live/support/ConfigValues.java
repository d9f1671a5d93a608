/*
 * Three mutable static fields, starting at zero, 0.0 and an empty string.
 */
package app.live.support;

public class ConfigValues {
    public static int count = 0;
    public static double scale = 0.0;
    public static String label = "";
}
