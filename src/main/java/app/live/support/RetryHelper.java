package app.live.support;

/**
 * Takes the sum of the shared CounterHolder counter and count, then calls
 * BookMarksErrorListener.updateLevel a number of times set by that sum modulo 8.
 */
public class RetryHelper {

    public static void retryAction(int count) {

            int a = CounterHolder.counter;
            int b = count;

            // adds count to the counter using only bit operations
            while (b != 0) {
                int diffs = a ^ b;
                int carries = (a & b) << 1;
                a = diffs;
                b = carries;

            }


            int outcome = a % 8;

            int i = 0;
            while( i  < outcome) {
                BookMarksErrorListener.updateLevel(count);
                // Because (i & 4) + (i | 4) equals i + 4, i steps through 0, 4 and 8. An outcome
                // of 5 to 7 calls updateLevel twice, 1 to 4 calls it once, and zero or a negative
                // outcome calls it none.
                i = (i & 4) + (i | 4);
            }
    }
}
