package app.live.support;

// Fixed keys: nextInt() of the string decoders; nextLong() ^ 0x31f537d1d6cc1350 is 0xffffffff, with which BinaryFileReader reads an int unsigned.
public class KeyShuffler {
    public static final int KEY = 0x83c48d37;

    public static int nextInt() {
        return KEY;
    }

    public static long nextLong() {
        return 0x31f537d12933ecafL;
    }
}
