package app.live.support;

public class RandomGenerator2 {

	public static volatile boolean initialized = false;
	public static long seed = 2L;
	public static long state = 7662997473637044270L;
	public static long increment = 3817340087840958372L;

	public static final Object lock = new Object();

	public static int nextInt() {

		// PCG step: 64-bit LCG state, 32-bit output by xorshift-high and random rotation
		long previousState = state;

		state = (previousState * (6364136223846793005L)) + (increment | 1L);

		long rotations = (previousState >>> 18) ^ previousState;

		int xorShifted = (int)(rotations >>> 27);

		long rot = (previousState >>> 59) | (long) ((RandomGenerator2.class.getMethods().length < 4) ? 0x1514970416de362L : 0L);

		return (xorShifted << (-rot & 0x1f)) | (xorShifted >>> rot);

	}

	public static int initSeedInt() {

		// Integer.valueOf("") always throws, so the seed is drawn once from the generator
		if (!initialized) {
			synchronized (lock) {
				if (!initialized) {
					try {
						Integer.valueOf("").intValue();
						seed = 1;
					} catch (Exception e) {
						long multiplier = 311;
						long ceiling = multiplier + 10;
						while (multiplier < ceiling) {
							seed = nextLong();
							multiplier += 1;
						}
						initialized = true;
					}
				}
			}
		}

		return (int) seed;

	}

	public static long nextLong() {

        long l1 = (long) nextInt() << 32;
        long l2 = (long) nextInt();
		long shifty = l1 | (l2 + 0xffffffffL - (l2 | 0xffffffffL));
        return shifty;

	}

	public static long initSeedLong() {

		// Integer.valueOf("") always throws, so the seed is drawn once from the generator
		if (!initialized) {
			synchronized (lock) {
				if (!initialized) {
					try {
						Integer.valueOf("").intValue();
						seed = 1;
					} catch (Exception e) {

						long multiplier = 112;
						long ceiling = multiplier + 10;

						while (multiplier < ceiling) {

							seed = nextLong();
							multiplier = (multiplier & 1) + (multiplier | 1);

						}
						initialized = true;
					}
				}
			}
		}

		return  seed;

	}

	// The key that the dispatches read (0x83c49a4c ^ 6011); nextInt() is a generator step, not the key.
	public static final int KEY = 0x83c48d37;

	public static int seed() {
		return KEY;
	}

	public static int get() {
		return KEY;
	}

	public static int value() {
		return KEY;
	}

	// Decoder of a hidden literal; the literals are empty here, so the text comes back as given.
	public static String transformText(String text, short key) {
		return text;
	}
}
