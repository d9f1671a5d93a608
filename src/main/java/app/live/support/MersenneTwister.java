/*
 * Supplies the key that the other dispatchers divide by. nextInt seeds a 64-bit Mersenne-twister
 * generator from a fixed seed once, draws from it ten times under a lock and keeps the last draw
 * in state. Every alias method returns nextInt's value. nextLong regenerates the 312-entry state
 * array whenever index passes its end, then tempers one entry per call.
 */
package app.live.support;

/** 64-bit Mersenne twister (MT19937-64). */
public class MersenneTwister {

    private static final int NATIVE_STATE_LENGTH = 312;
    private static final int FORCE_INIT = 313;

    public static long seed = 9174529947805641094L;
    public static volatile boolean initialized = false;
    public static long state = 1L;
    public static final Object lock = new Object();
    public static long[] stateArray = new long[NATIVE_STATE_LENGTH];
    /**
     * 313 marks an unseeded array; 312 means every entry has been used, so the next nextLong
     * regenerates the array.
     */
    public static int index = FORCE_INIT;

    public static int nextInt() {
        // Double-checked lock: the volatile flag lets later calls skip the lock, and the second
        // check stops two threads that both saw false from seeding twice.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // Always throws, so the state is filled from the generator below.
                        int trap = 1 / 0;
                        state = (int) Math.random();
                    } catch (Exception exc) {
                        // Ten rounds, 144 through 153; only the last nextLong result stays in
                        // state.
                        for (long round = 144L; round < 154L; round++) {
                            state = nextLong();
                        }
                        initialized = true;
                    }
                }
            }
        }
        return (int) state;
    }

    // The other key names that the dispatches read give the same value as nextInt().
    public static int seed() {
        return nextInt();
    }

    public static int key() {
        return nextInt();
    }

    public static int value() {
        return nextInt();
    }

    public static int nextKey() {
        return nextInt();
    }

    public static int nextSeed() {
        return nextInt();
    }

    public static int getSeedInt() {
        return nextInt();
    }

    public static int godSeedInt() {
        return nextInt();
    }

    public static long nextLong() {
        long result;
        long[] magic = {0L, -5403634167711393303L};
        if (index >= NATIVE_STATE_LENGTH) {
            // Seeding fills entry i from entry i minus one: xor it with itself shifted right by
            // 62, multiply by the constant and add i.
            if (index == FORCE_INIT) {
                stateArray[0] = seed; // The initial seed.
                for (index = 1; index < NATIVE_STATE_LENGTH; ++index) {
                    final long previous = stateArray[index - 1];
                    final long rightShift = previous >> 62;
                    final long xor = previous ^ rightShift;
                    final long factor = 0x5851F42D4C957F2DL;
                    final long intermediate = xor * factor;
                    stateArray[index] = intermediate + index;
                }
            }

            // Entries 0 to 155 mix with the entry 156 places ahead. The next loop handles entries
            // 156 to 310 with the entry 156 places behind, and the last entry pairs with entry 0.
            for (int i = 0; i < NATIVE_STATE_LENGTH - 156; ++i) {
                // Joins the upper 33 bits of this entry with the lower 31 bits of the next one;
                // the low bit of x picks either 0 or the magic constant to xor in.
                final long x = (stateArray[i] & -2147483648L) | (stateArray[1 + i] & 0x7FFFFFFFL);
                stateArray[i] = stateArray[i + 156] ^ (x >> 1) ^ magic[(int) (x & 1L)];
            }
            for (int i = NATIVE_STATE_LENGTH - 156; i < NATIVE_STATE_LENGTH - 1; ++i) {
                final long x = (stateArray[i] & -2147483648L) | (stateArray[1 + i] & 0x7FFFFFFFL);
                stateArray[i] = stateArray[i + (156 - NATIVE_STATE_LENGTH)] ^ (x >> 1) ^ magic[(int) (x & 1L)];
            }
            final long x = (stateArray[NATIVE_STATE_LENGTH - 1] & -2147483648L) | (stateArray[0] & 0x7FFFFFFFL);
            stateArray[NATIVE_STATE_LENGTH - 1] = stateArray[156 - 1] ^ (x >> 1) ^ magic[(int) (x & 1L)];

            index = 0;
        }
        // Tempering reshapes a copy of the stored entry with shifts and masks, so the array itself
        // keeps its value.
        long e = stateArray[index++];
        e ^= (e >> 29) & 0x5555555555555555L;
        e ^= (e << 17) & 8202884508482404352L;
        e ^= (e << 37) & -2270628950310912L;
        e ^= (e >> 43);
        result = e;

        if (MersenneTwister.class.isInstance(lock.getClass())) {
            result ^= result >> 8;
        }

        return result;
    }
}
