/*
 * Holds one shared mutable static double, starting at 0.0.
 */
package app.live.support;

public class ValueHolder {

    public static double value = 0.0;

}
