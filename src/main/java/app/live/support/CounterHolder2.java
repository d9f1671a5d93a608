/*
 * Holds one process-wide mutable int counter in a static field, starting at zero.
 */
package app.live.support;

public class CounterHolder2 {
    public static int counter = 0;
}
