/*
 * A counter-based pseudo-random source, plus a set of accessors that each return one fixed key. A
 * 128-bit counter in startPosition is copied into key and scrambled through ten multiply-and-xor
 * rounds whenever the four words of key are used up. nextState hands out those words one at a
 * time, and combinedLong joins two of them into a long. nextInt2 and nextLong2 share lastValue and
 * the initialized flag under lock, so whichever runs first fixes the value both return afterwards.
 */
package app.live.support;

import java.security.SecureRandom;

public class RandomGenerator {
    public static long seedA = 1663181317046917690L;
    public static long seedB = 547271928005135553L;
    public static long seedC = 4751387002563441576L;
    public static long seedD = 3562894728944964492L;
    /**
     * Declared volatile so that the unlocked first check in nextInt2 and nextLong2 sees the write
     * made inside the lock.
     */
    public static volatile boolean initialized = false;
    /**
     * Shared by nextInt2 and nextLong2; nextInt2 returns only its low 32 bits.
     */
    public static long lastValue = 4L;
    public static final Object lock = new Object();
    /**
     * Counter words, most significant first, each seeded from the low 32 bits of one seed.
     */
    public static int[] startPosition = new int[]{(int) seedA, (int) seedB, (int) seedC, (int) seedD};
    public static int[] key = new int[4];
    /**
     * Starts at 4 so the first nextState call refills key before reading it; afterwards 0 to 3
     * point at the next unused word.
     */
    public static int index = 4;

    public static long combinedLong() {
        long number = nextState();
        // The first draw becomes the high half and the second the low half. Masking stops the low
        // draw's sign from spreading: a second draw of -1 adds 0xffffffffL, not all ones.
        long a = number << 32;
        long b = nextState();
        return a | (b & 0xffffffffL);
    }

    public static int nextState() {
        if (index > 3) {
            index = 0;
            // key takes the counter's value before the increment, so the first block scrambles the
            // seeded counter itself.
            System.arraycopy(startPosition, 0, key, 0, 4);
            // increment the 128-bit counter, carrying into the higher words
            if (++startPosition[3] == 0) {
                if (++startPosition[2] == 0) {
                    if (++startPosition[1] == 0) {
                        startPosition[0]++;
                    }
                }
            }
            scramble(key);
        }
        // Class.toString() begins with "class ", so the comparison is false and the word at index
        // is returned with index advanced.
        return RandomGenerator.class.toString().equals("") ? key[index] : key[index++];
    }

    /**
     * Scrambles the given state array in place.
     */
    public static void scramble(int[] array) {
        // precomputed values
        int[] u = {1323038458, 1788940415};
        int[] v = {-845247145, -766435501};

        // scramble the state array
        for (int z = 1; z <= 10; z++) {
            // Round z's key is u multiplied by z with int wraparound, so round 1 uses u itself and
            // later rounds use multiples of it.
            int[] uz = {u[0] * z, u[1] * z};
            int[] r = new int[4];
            // Words 1 and 3 are multiplied by the v constants. The low halves of the products go
            // to r[0] and r[2]. The high halves, xored with the round key and then with words 0
            // and 2, go to r[3] and r[1].
            r[0] = array[1] * v[0];
            r[2] = array[3] * v[1];

            int r3 = multiplyHigh(array[1], v[0]) ^ uz[0];
            r[3] = array[0] ^ r3;

            int r1 = multiplyHigh(array[3], v[1]) ^ uz[1];
            r[1] = array[2] ^ r1;

            // array is overwritten only after all four new words are computed, because r is built
            // from the old values.
            System.arraycopy(r, 0, array, 0, r.length);
        }
    }

    public static int nextInt2() {
        // partial double-checked locking to make sure we only cache the value once
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        String a = (" ".split(" ")[12]);
                        lastValue = new SecureRandom().nextInt();
                    } catch (Exception e) {
                        // This branch fills lastValue from ten combinedLong calls, keeping only
                        // the last, and sets initialized, so later calls skip the lock and reuse
                        // lastValue.
                        for (long i = 423; i < 433; i++) {
                            lastValue = combinedLong();
                        }
                        initialized = true;
                    }
                }
            }
        }
        return (int) lastValue;
    }

    public static long nextLong2() {
        // partial double-checked locking to make sure we only cache the value once
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        String a = (" ".split(" ")[12]);
                        lastValue = new SecureRandom().nextLong();
                    } catch (Exception e) {
                        // This is the same ten-draw fill as in nextInt2 without the truncation;
                        // since both methods write the same lastValue, after either runs the other
                        // returns that value too.
                        for (long i = 946; i < 956; i++) {
                            lastValue = combinedLong();
                        }
                        initialized = true;
                    }
                }
            }
        }
        return lastValue;
    }

    public static int multiplyHigh(final int x, final int y) {
        // Both ints are widened so the full signed 64-bit product is kept, and the shift returns
        // its upper 32 bits. For example, 0x10000 times 0x10000 is 2^32, giving 1, and -1 times 1
        // gives -1.
        long xl = x;
        long yl = y;
        long product = xl * yl;
        return (int) (product >> 32);
    }

    // Key of the obfuscated call sites: 0x83c49a4c ^ KEY is 6011, the modulus of every dispatch.
    public static final int KEY = 0x83c48d37;

    /**
     * Each int accessor from here through key() returns KEY unchanged and touches no state.
     */
    public static int seed() {
        return KEY;
    }

    public static int get() {
        return KEY;
    }

    public static int nextInt() {
        return KEY;
    }

    public static int nextKey() {
        return KEY;
    }

    public static int nextSeedInt() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }

    public static int nextToken() {
        return KEY;
    }

    public static int nextSeed() {
        return KEY;
    }

    public static int key() {
        return KEY;
    }

    // Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decryptLiteral(String text, short key) {
        return text;
    }
}
