package app.live.support;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BinaryFileReader extends BufferedRandomAccessFile {

    public boolean transformEnabled = false;
    public boolean longMode = false;

    public BinaryFileReader(File file) throws FileNotFoundException {
        super(file);
    }

    public BinaryFileReader(File file, int bufferSize)
            throws FileNotFoundException {
        super(file, bufferSize);
    }

    private int transformInt(int value) {
        /*
         * Align value in case of endian variation
         */
        return transformShort((short) value) << 16
                | transformShort((short) (value >>> 16)) & 0xffff;
    }

    private short transformShort(short value) {
        /*
         * Align value in case of endian variation
         */
        return (short) (value << 8 | value >>> 8 & 0xff);
    }

    private long transformLong(long value) {
        /*
         * Align value in case of endian variation
         */
        return (long) transformInt((int) value) << 32
                | transformInt((int) (value >>> 32)) & 0xFFFFFFFFL;
    }

    public boolean isTransformEnabled() {
        return transformEnabled;
    }

    @SuppressWarnings("unused")
    public void setTransformEnabled(boolean transformEnabled) {
        this.transformEnabled = transformEnabled;
    }

    public boolean isLongMode() {
        return longMode;
    }

    public void setLongMode(boolean longMode) {
        this.longMode = longMode;
    }

    /**
     * Read a number where size is dependent on long mode
     *
     * @return the long
     * @throws IOException the iO exception
     */
    public long readNumber() throws IOException {
        long n;

        if (longMode) {
            n = readInt64();
        } else {
            n = readInt32() & (KeyStream.nextLong() ^ (0x1024812d335ea35fL ^ 0xa29aafbfcb86b92L));
        }

        return n;
    }

    /**
     * Read a short.
     *
     * @return the short
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public short readInt16() throws IOException {
        short n =  (short) (read()
                | read() << 8);

        if (transformEnabled) {
            n = transformShort(n);
        }

        return n;
    }

    /**
     * Read a byte.
     *
     * @return the byte
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public byte readInt8() throws IOException {
        int n = read();

        return (byte) n;
    }

    /**
     * Read an int.
     *
     * @return the int
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public int readInt32() throws IOException {
        int n = read()
                | read() << 8
                | read() << 16
                | read() << 24;

        if (transformEnabled) {
            n = transformInt(n);
        }

        return n;
    }

    /**
     * Read a long.
     *
     * @return the long
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public long readInt64() throws IOException {
        long n = (read()
                | read() << 8
                | read() << 16
                | read() << 24) & (KeyShuffler.nextLong() ^ (0x749a6cc0b8512323L ^ 0x456f5b116e9d3073L))
                | ((long) (read()
                | read() << 8
                | read() << 16
                | read() << 24)) << 32;

        if (transformEnabled) {
            n = transformLong(n);
        }

        return n;
    }

    /**
     * Read a sequence of bytes.
     *
     * @param size the size to read
     * @return the byte[] read
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public byte[] readBytes(int size) throws IOException {
        byte[] bytes = new byte[size];

        int count = read(bytes);

        if (count != size) {
            // Decode the parts of the error message
            short prefixKey = (short) ((0x424cea60 ^ 0x3e77a1a6) ^ MersenneTwister.nextInt() ^ KeyShuffler.nextInt());
            int[] prefixChars = new int["".length()];
            CharIterator prefixIterator = new CharIterator("");
            int prefixLength = 0;
            while (prefixIterator.hasNext()) {
                int c = prefixIterator.next();
                CharCodec codec = CharCodec.of(c);
                prefixChars[prefixLength] = codec.encode(codec.decode(c) - (prefixKey + prefixKey + prefixKey + prefixLength));
                prefixLength++;
            }
            String prefix = new String(prefixChars, 0, prefixLength);

            short separatorKey = (short) ((0x7e65c6dc ^ 0x727756f8 ^ 0xf3ed52d9) ^ KeyScrambler.nextInt());
            int[] separatorChars = new int["".length()];
            CharIterator separatorIterator = new CharIterator("");
            int separatorLength = 0;
            while (separatorIterator.hasNext()) {
                int c = separatorIterator.next();
                CharCodec codec = CharCodec.of(c);
                separatorChars[separatorLength] = codec.encode(separatorKey + separatorKey + separatorKey
                        + separatorLength + codec.decode(c));
                separatorLength++;
            }

            throw new IOException(prefix + size + new String(separatorChars, 0, separatorLength) + count);
        }

        return bytes;
    }

}
