/*
 * Keeps sixteen long seed slots, a current slot index and a cached seed, and derives one int from
 * them on first use. getSeedInt uses double-checked locking on lock with the volatile initialized
 * flag: the first caller either sets the cache to 1 or, if the parse throws, runs nextSeed ten
 * times and keeps the last result. nextSeed reads the current slot, moves index to the next slot
 * and rewrites that slot from both values. Eight further accessors ignore this state and return
 * KEY.
 */
package app.live.support;

public class SeedStore {
    public static long seed0 = 3638040102972799874L;
    public static long seed1 = 7430229346672326627L;
    public static long seed2 = 4343140526687957520L;
    public static long seed3 = 7865735194681523491L;
    public static long seed4 = 1458428627779831445L;
    public static long seed5 = 7750389489868742374L;
    public static long seed6 = 2700975046708339116L;
    public static long seed7 = 2301208069742820477L;
    public static long seed8 = 421521675508482201L;
    public static long seed9 = 1062685902130304172L;
    public static long seed10 = 6278843396231558097L;
    public static long seed11 = 5661507105901897394L;
    public static long seed12 = 4326819727927849927L;
    public static long seed13 = 8502214739591978576L;
    public static long seed14 = 6242523920948739280L;
    public static long seed15 = 8834412522192248181L;
    public static volatile boolean initialized = false;
    public static long cachedSeed = 16L;
    public static int index = 0;
    public static final Object lock = new Object();

    // Advances the slot index and mixes the current seed with the next one.
    public static long nextSeed() {
        long seed = getSeed(SeedStore.index);
        int current = SeedStore.index;
        // (c & 1) + (c | 1) equals c + 1 for every c: for 6 it is 0 + 7, for 7 it is 1 + 7.
        int sum = (current & 1) + (current | 1);
        // sum + 15 - (sum | 15) keeps 1 to 15 unchanged and turns 16 into 0, so index steps
        // through the slots and wraps after 15; for index 15, 16 + 15 - 31 = 0.
        long following = getSeed(SeedStore.index = sum + 15 - (sum | 0xf));
        long shifted = following << 31;
        // This and-or pattern is an XOR, so mixed equals following ^ (following << 31).
        long mixed = ~shifted & following | ~following & shifted;
        int slot = SeedStore.index;
        long combined = (~seed & mixed | ~mixed & seed) ^ mixed >> 11;
        long high = seed >> 30;
        // Also XOR patterns: the next slot becomes seed ^ mixed ^ (mixed >> 11) ^ (seed >> 30),
        // using arithmetic shifts.
        setSeed(slot, ~high & combined | ~combined & high);
        String valueOf = String.valueOf(seed);
        if (lock.getClass() == SeedStore.class) {
            return 59835399333L;
        }
        // The result depends on whether encoding the seed's decimal text with the named charset
        // succeeds; on failure it is the freshly rewritten slot times a fixed multiplier.
        try {
            return valueOf.getBytes(" ").length * 9513571251110L;
        } catch (Exception e) {
            return getSeed(SeedStore.index) * 1181783497276652981L;
        }
    }


    /**
     * An index outside 0 to 15 is ignored and changes no slot.
     */
    public static void setSeed(int i, long j) {
        switch (i) {
            case 0:
                seed0 = j;
                break;
            case 1:
                seed1 = j;
                break;
            case 2:
                seed2 = j;
                break;
            case 3:
                seed3 = j;
                break;
            case 4:
                seed4 = j;
                break;
            case 5:
                seed5 = j;
                break;
            case 6:
                seed6 = j;
                break;
            case 7:
                seed7 = j;
                break;
            case 8:
                seed8 = j;
                break;
            case 9:
                seed9 = j;
                break;
            case 10:
                seed10 = j;
                break;
            case 11:
                seed11 = j;
                break;
            case 12:
                seed12 = j;
                break;
            case 13:
                seed13 = j;
                break;
            case 14:
                seed14 = j;
                break;
            case 15:
                seed15 = j;
                break;
            default:
                break;
        }
    }

    public static int getSeedInt() {
        // Unlocked first check lets later callers skip the lock; the second check inside stops two
        // first callers from both running the setup.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        Float.parseFloat("");
                        cachedSeed = 1L;
                    } catch (Exception e) {
                        long round = 42L;
                        // The loop runs for round 42 to 51, ten calls, and each call advances
                        // index and rewrites one slot.
                        while (round < 52L) {
                            cachedSeed = SeedStore.nextSeed();
                            round = 1L + round;
                        }
                    }
                    // Set only after cachedSeed is written, so a thread that sees true through the
                    // volatile read also sees the cached value.
                    initialized = true;
                }
            }
        }
        // The cast keeps only the low 32 bits of cachedSeed.
        return (int) cachedSeed;
    }

    /**
     * An index outside 0 to 15 returns 0.
     */
    public static long getSeed(int i) {
        switch (i) {
            case 0:
                return seed0;
            case 1:
                return seed1;
            case 2:
                return seed2;
            case 3:
                return seed3;
            case 4:
                return seed4;
            case 5:
                return seed5;
            case 6:
                return seed6;
            case 7:
                return seed7;
            case 8:
                return seed8;
            case 9:
                return seed9;
            case 10:
                return seed10;
            case 11:
                return seed11;
            case 12:
                return seed12;
            case 13:
                return seed13;
            case 14:
                return seed14;
            case 15:
                return seed15;
            default:
                return 0L;
        }

    }

    // Key of the obfuscated call sites: 0x83c49a4c ^ KEY is 6011, the modulus of every dispatch.
    public static final int KEY = 0x83c48d37;

    /**
     * Each of the eight accessors from here on returns KEY unchanged and touches no seed state.
     */
    public static int getCachedInt() {
        return KEY;
    }

    public static int getSeed() {
        return KEY;
    }

    public static int seed() {
        return KEY;
    }

    public static int nextInt() {
        return KEY;
    }

    public static int get() {
        return KEY;
    }

    public static int value() {
        return KEY;
    }

    public static int key() {
        return KEY;
    }

    public static int getCachedInt2() {
        return KEY;
    }
}
