/*
 * Produces pseudo-random seeds from a shared 64-bit state, and returns a fixed key through several
 * accessors. getSeedLong and getSeedInt fill seed lazily on first use, using double-checked
 * locking on lock and the volatile initialized flag. Each draws ten values from nextRandom and
 * keeps the last one. nextRandom advances state by a fixed constant and scrambles it with shifts,
 * xors and multiplies.
 */
package app.live.support;

public class SeedGenerator {
    public static long state = 486499932375725701L;
    public static long seed = 1;
    public static final Object lock = new Object();
    /**
     * Volatile, so a thread that reads true here also sees the seed that was written before it.
     */
    public static volatile boolean initialized = false;

    public static long getSeedLong() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    // The parse always fails, so the seed is set up in the catch block
                    try {
                        Integer.parseInt("nonint");
                        seed = 1;
                    } catch (Exception e) {
                        // i runs from 864 up to 873, giving ten draws. The inner loop adds one
                        // using carries alone: for i=864, j=1, sum becomes 865 and the carry
                        // becomes 0.
                        long i = 864;
                        while (i < 864 + 10) {
                            seed = nextRandom();
                            // Adds one to i with bitwise operations
                            long j = 1;
                            while (j != 0) {
                                long sum = i ^ j;
                                j = (i & j) << 1;
                                i = sum;
                            }
                        }
                        // Set last, so other threads skip the lock only after seed holds its final
                        // value.
                        initialized = true;
                    }
                }
            }
        }
        return seed;
    }

    public static int getSeedInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        Integer.parseInt("nonint");
                        seed = 1;
                    } catch (Exception e) {
                        for (long j = 862; j < 862 + 10; j++) {
                            seed = nextRandom();
                        }
                        initialized = true;
                    }
                }
            }
        }
        // Returns the low 32 bits of seed by truncation.
        return (int) seed;
    }

    public static long nextRandom() {
        state += -7046029254386353131L;
        long current = state;
        long j = (current >> 30 ^ current) * -4658895280553007687L;
        long j2 = (j >> 27 ^ j) * -7723592293110705685L;
        // SeedGenerator is a named top-level class, so isAnonymousClass is false and the final
        // branch is taken.
        if (SeedGenerator.class.isAnonymousClass()) {
            return j2 >> 25 ^ j2;
        }
        long j3 = j2 >> 31;
        // With j3 = j2 >> 31 (arithmetic shift), (~j2 & j3) | (~j3 & j2) equals j2 ^ j3, so the
        // result is j2 xored with itself shifted right by 31.
        return ~j2 & j3 | ~j3 & j2;
    }

    // Seed of the keys of hidden literals: a plain fixed value.
    public static final int KEY = 0x83c48d37;

    /**
     * Each accessor from here to the end of the class returns KEY unchanged.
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

    public static int value() {
        return KEY;
    }

    public static int nextSeedValue() {
        return KEY;
    }

    public static int initSeedInt() {
        return KEY;
    }

    public static int nextSeed() {
        return KEY;
    }

    public static int key() {
        return KEY;
    }
}
