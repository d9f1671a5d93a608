/*
 * Holds one mutable public static double that starts at 0.0 and can be overwritten from anywhere
 * in the program.
 */
package app.live.support;

/**
 * Numeric constants.
 */
public final class NumericConstants {

    public static double value = 0.0;
}
