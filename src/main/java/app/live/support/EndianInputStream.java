package app.live.support;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class EndianInputStream extends ByteArrayInputStream {

    public boolean swapped = false;
    public boolean wide = false;

    public EndianInputStream(byte[] bytes, boolean wide, boolean swapped) {
        super(bytes);
        this.wide = wide;
        this.swapped = swapped;
    }

    public boolean isWide() {
        return wide;
    }

    // Reads the low and then the high 32 bits and combines them with runtime keys.
    public long readWideLong() throws IOException {
        int low = read() | (read() << 8) | (read() << 16) | (read() << 24);
        int high = read() | (read() << 8) | (read() << 16) | (read() << 24);

        long rawRead = ((long) high << (ShiftKey.value() ^ (~-1313116475 & 0x268208ed | ~646056173 & 0xb1bb6ec5)))
                | (low & (LongMask.value() ^ (0x3d10e234b1c3c67L | 0x19dc25f584faf4aaL)
                        & (~275016596993096807L | ~1863406082252797098L)));
        return swapped ? swapLong(rawRead) : rawRead;
    }

    public short readShort() throws IOException {
        short rawRead = (short) (read() | (read() << 8));
        return swapped ? swapShort(rawRead) : rawRead;
    }

    public int readInt() throws IOException {
        int rawRead = read() | (read() << 8) | (read() << 16) | (read() << 24);
        return swapped ? swapInt(rawRead) : rawRead;
    }



    public long readLong() throws IOException {
        if (wide) {
            return readWideLong();
        }
        long rawRead = readInt();
        long mask = LongMask.value();
        return rawRead & ((mask | 0x1a0d2bd6cfe6c8cdL) & (~mask | ~1877204821294368973L));
    }

    public byte readByte() throws IOException {
        return (byte) read();
    }

    private short swapShort(short s) {
        return (short)((s << 8) | ((s >>> 8) & 0xff) );
    }

    private int swapInt(int i) {
        return (swapShort((short) i) << 16) | (swapShort((short) (i >>> 16)) & (SwapMask.value() ^ 0xb48a680c));
    }

    private long swapLong(long l) {
        long low = swapInt((int) l);
        int shift = MersenneTwister.nextInt() ^ (~-317683301 & 0x6ed4048c | ~1859388556 & 0xed10899b);
        return (low << shift) | (swapInt((int) (l >>> shift)) & 0xffffffffL);
    }
}
