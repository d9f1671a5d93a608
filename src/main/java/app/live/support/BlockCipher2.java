/*
 * Contract for a block cipher that encrypts or decrypts between byte arrays by offset and length,
 * reports its block size and can be reset.
 */
package app.live.support;

public interface BlockCipher2 {
    int encrypt(byte[] buffer, int offset, byte[] output, int length) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
    int decrypt(byte[] buffer, int offset, byte[] output, int length) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
    int getBlockSize();
    void reset() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
}
