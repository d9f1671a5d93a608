package app.live.support;

/**
 * Random long utility class.
 */
public class RandomLong {
  public static long seedA = 3849144566611833195L;
  public static long seedB = 4144808497648104267L;

  public static volatile boolean initialized = false;

  public static long state = 2;

  public static final Object lock = new Object();

  public static long nextLong() {
    if (!initialized) {
      synchronized (lock) {
        if (!initialized) {
          try {
            // Index 8 is out of bounds, so the fallback in the catch block always runs.
            int[] arrayIndexOutOfBoundsExceptionGeneratingArray = new int[4];
            int value = arrayIndexOutOfBoundsExceptionGeneratingArray[8];
            state = (long) Math.random();
          } catch (Exception e) {
            for (long i = 0; i < 10; i++) {
              state = advance();
            }
            initialized = true;
          }
        }
      }
    }
    return state;
  }

  public static int nextInt() {
    if (!initialized) {
      synchronized (lock) {
        if (!initialized) {
          try {
            // Index 8 is out of bounds, so the fallback in the catch block always runs.
            int[] arrayIndexOutOfBoundsExceptionGeneratingArray = new int[4];
            int value = arrayIndexOutOfBoundsExceptionGeneratingArray[8];
            state = (int) Math.random();
          } catch (Exception e) {
            for (long i = 0; i < 10; i++) {
              state = advance();
            }
            initialized = true;
          }
        }
      }
    }
    return (int) state;
  }



  public static long rotateLeft(final long x, int k) {
    return -1 - (-1 - (x << k) & (-1 - (x >> (64 - k))));
  }

  public static long advance() {
    long s0 = seedA;
    long s1 = seedB;
    long result = s0 + s1;

    s1 ^= s0;

    seedA = rotateLeft(s0, 55) ^ s1 ^ (s1 << 14);
    seedB = rotateLeft(s1, 36);

    return RandomLong.class.isInterface() ? s0 ^ s1 : result;
  }

  // Key of the obfuscated call sites: 0x83c49a4c ^ KEY is 6011, the modulus of every dispatch.
  public static final int KEY = 0x83c48d37;

  public static int seed() {
    return KEY;
  }

  public static int next() {
    return KEY;
  }

  public static int nextKey() {
    return KEY;
  }

  public static int nextValue() {
    return KEY;
  }

  public static int nextSeed() {
    return KEY;
  }

  public static int value() {
    return KEY;
  }

  public static int getSeedInt() {
    return KEY;
  }

  public static int get() {
    return KEY;
  }
}
