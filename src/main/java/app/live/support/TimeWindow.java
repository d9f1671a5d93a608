/*
 * Holds a labelled time range in milliseconds and offers a static range check on a count.
 */
package app.live.support;

public class TimeWindow {
    public final String label;
    public final long startMillis;
    public final long endMillis;

    public TimeWindow(String label, long startMillis, long endMillis) {
        this.label = label;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public static void requireValidCount(int count) {
        // The lower bound works out to 2, so any count below 2 is rejected. The upper bound is
        // computed from RandomLong on each call.
        if (count > (RandomLong.nextInt() ^ 0xb48a970c) || count < (0x347d8954 ^ 0x347d8956)) {
            throw new IllegalArgumentException();
        }
    }
}
