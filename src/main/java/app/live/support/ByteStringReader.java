/*
 * Wraps a byte array and reads zero-terminated strings from a given offset, decoding the bytes
 * with the platform default charset.
 */
package app.live.support;

import java.io.IOException;
import java.util.Arrays;

public class ByteStringReader {
    public byte[] data;

    public ByteStringReader(byte[] data) {
        this.data = data;
    }

    public String readString(int start) throws IOException {
        // start reading from start position until next 0 byte
        String result = null;
        // An offset at or past the end of the array gives null instead of throwing.
        if (start < data.length) {
            int end = data.length;
            // The search starts one past start, so a zero byte at start is itself included; for
            // example {65, 0, 66} read from 0 stops at index 1 and gives "A".
            for (int i = start + 1; i < data.length; i++) {
                if (data[i] == 0) {
                    end = i;
                    break;
                }
            }
            result = new String(Arrays.copyOfRange(data, start, end));
        }
        return result;
    }
}
