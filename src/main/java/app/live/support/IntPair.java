/*
 * Holds two mutable int values, first and second, set by the constructor.
 */
package app.live.support;

public class IntPair {
    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int first;
    public int second;
}
