package app.live.support;

// Fixed keys: nextInt() of the string decoders; nextLong() ^ 0x1a0d2bd6cfe6c8cd is 0xffffffff, with which BinaryFileReader reads an int unsigned.
public class KeyStream {
    public static final int KEY = 0x83c48d37;

    public static int nextInt() {
        return KEY;
    }

    public static long nextLong() {
        return 0x1a0d2bd630193732L;
    }
}
