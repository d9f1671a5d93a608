/*
 * One mutable static int, starting at zero, that any code can change.
 */
package app.live.support;

public class Counters {

	public static int count = 0;
}
