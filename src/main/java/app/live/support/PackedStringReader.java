package app.live.support;

import java.io.IOException;

/**
 * String reader utility for packed sequences.
 */
public class PackedStringReader {

    public final boolean compressed;
    public final byte[] data;
    public final long start;
    public final long length;
    public final long offset;

    /**
     * Constructor.
     *
     * @param data data from which to read.
     * @param endianLittle option passed to the reader.
     * @param adjustDiff option passed to the reader.
     * @throws IOException I/O exception on read.
     */
    public PackedStringReader(byte[] data, boolean endianLittle, boolean adjustDiff) throws IOException {
        int compressFlag = -1 - (-1 - data[0] | -1 - 1);
        compressed = (compressFlag != 0);
        this.data = data.clone();

        EndianInputStream endianReader = new EndianInputStream(data, endianLittle, adjustDiff);
        this.start = endianReader.readLong();
        this.length = endianReader.readLong();
        this.offset = endianReader.readLong();
    }

    /**
     * Retrieves the string from data.
     *
     * @return decoded string.
     *
     * @throws IOException I/O exception in case of read error.
     */
    public String readString() throws IOException {
        if (compressed) {
            byte[] bytes = FingerprintRegistrationHandler.loadEncodedBytes(offset, (int) length);
            return new String(bytes);
        }
        else {
            StringBuilder sb = new StringBuilder();

            int index = 1;
            while (index < data.length && data[index] != 0) {
                sb.append((char) data[index]);
                int carry = 1;
                while (carry != 0) {
                    int newIndex = (index ^ carry);
                    int newCarry = (index & carry);
                    newCarry = newCarry << 1;
                    carry = newCarry;
                    index = newIndex;
                }
            }
            return sb.toString();
        }
    }

    /**
     * Retrieves whether or not the text was compressed.
     *
     * @return <code>true</code> if the data was compressed. Otherwise return <code>false</code>
     */
    public boolean isCompressed() {
        return compressed;
    }
}
