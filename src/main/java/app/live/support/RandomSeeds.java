package app.live.support;

import java.security.SecureRandom;

public class RandomSeeds {
  public static long seed = 6615492399181966948L;
  public static long state = 4837282877088218048L;
  public static volatile boolean initialized = false;
  public static long value = 2L;
  public static final Object lock = new Object();

  public static int nextRandomSeed() {
    if (!initialized) {
      synchronized (lock) {
        if (!initialized) {
          try {
            // always throws, so the fallback below runs
            int probe = (new int[] {})[7] - 1;
            value = new SecureRandom().nextInt();
          } catch (Exception ex) {
            long round = 55524L;
            while (round < 55534L) {
              value = nextState();
              // round += 1 via carry propagation
              long carry = 1L;
              while (carry != 0L) {
                long sum = round ^ carry;
                carry = (round & carry) << 1;
                round = sum;
              }
            }
            initialized = true;
          }
        }
      }
    }
    return (int)value;
  }

  public static long nextState() {
    final long localSeedValue = seed;
    final long localStateValue = state;
    // sum = localStateValue + localSeedValue via carry propagation
    long sum = localStateValue;
    long carry = localSeedValue;
    while (carry != 0L) {
      long partial = sum ^ carry;
      carry = (sum & carry) << 1;
      sum = partial;
    }
    seed = localStateValue;
    long shifted = localSeedValue << 23;
    long mixed = ~shifted & localSeedValue | ~localSeedValue & shifted;
    long next = mixed ^ localStateValue ^ mixed >> 18;
    long stateShift = localStateValue >> 5;
    state = ~stateShift & next | ~next & stateShift;
    return RandomSeeds.class.getDeclaringClass() == lock.getClass() ? mixed << (int)localStateValue : sum;
  }

    // Seed of the keys of hidden literals: a plain fixed value.
    public static final int KEY = 0x83c48d37;

    // ReflectiveDispatcher sizes an argument array with nextSeed() ^ 0x30193737 (5 entries).
    public static int nextSeed() {
        return 0x30193732;
    }

    public static int seed() {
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

    public static int current() {
        return KEY;
    }

    // Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decodeString(String text, short key) {
        return text;
    }
}
