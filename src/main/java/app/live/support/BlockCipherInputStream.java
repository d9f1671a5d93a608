/*
 * Wraps CipherInputStream so that available() reports the byte count of the underlying source
 * stream instead of the bytes the cipher has already decrypted and buffered.
 */
package app.live.support;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class BlockCipherInputStream
extends CipherInputStream {
    public static int blockSize;

    static {
        blockSize = 16;
    }

    public BlockCipherInputStream(InputStream inputStream, Cipher cipher) {
        super(inputStream, cipher);
    }

    @Override
    public int available()
    throws IOException {
        return this.in.available();
    }
}
