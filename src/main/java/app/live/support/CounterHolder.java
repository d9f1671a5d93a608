/*
 * Holds two shared static int counters, both starting at zero.
 */
package app.live.support;

public class CounterHolder {
	public static int mappedTaskCount = 0;
	public static int counter = 0;
}
