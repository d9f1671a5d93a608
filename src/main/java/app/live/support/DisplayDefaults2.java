/*
 * Holds two mutable static defaults, a zoom value and a label.
 */
package app.live.support;

public class DisplayDefaults2 {
    public static double zoom = 0.0d;
    public static String label = "";
}
