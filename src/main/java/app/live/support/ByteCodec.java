/*
 * Declares a byte-array contract: decode a slice of an array, transform a whole array, and compute
 * an integer hash.
 */
package app.live.support;

public interface ByteCodec {
    public byte[] decodeRange(byte[] data, int offset, int length) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    public byte[] transform(byte[] data) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    public int computeHash(byte[] data);
}
