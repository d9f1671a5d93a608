/*
 * Holds one static, mutable int shared by all callers, starting at zero.
 */
package app.live.support;

public class SharedCounter {
    public static int count = 0;
}
