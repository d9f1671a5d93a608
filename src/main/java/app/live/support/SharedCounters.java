/*
 * Holds three public mutable static values that start empty or zero.
 */
package app.live.support;

public class SharedCounters {
    public static String label = "";
    public static double ratio = 0.0;
    public static int count = 0;

}
