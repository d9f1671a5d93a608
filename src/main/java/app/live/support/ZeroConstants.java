/*
 * Holds one mutable static double, zero, initialised to 0.
 */
package app.live.support;

public final class ZeroConstants {

    public static double zero = 0d;
}
