package app.live.support;

// Mask key: value() ^ 0x1a0d2bd6cfe6c8cd is 0xffffffff, with which EndianInputStream reads an int unsigned.
public class LongMask {

    public static long value() {
        return 0x1a0d2bd630193732L;
    }
}
