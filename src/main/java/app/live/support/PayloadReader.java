/*
 * Reads a byte array through an EndianInputStream. Depending on the SDK level and the extended
 * flag, it keeps either a NUL-terminated string in text or a PackedStringReader in parsed. Exactly
 * one of the two fields is set by the constructor, and the other is null.
 */
package app.live.support;

import android.os.Build;

import java.io.IOException;

public class PayloadReader {

    public final String text;
    public final PackedStringReader parsed;

    public PayloadReader(byte[] data, boolean extended, boolean hasBuffer)
            throws IOException {
        EndianInputStream pis = new EndianInputStream(data, extended, hasBuffer);
        // Depending on the platform version either a NUL-terminated string or a packed block follows
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || (Build.VERSION.SDK_INT == (StringKey.value() ^ 0x2933ecb9) && !extended)) {
            byte[] nameBytes = new byte[SizeKey.value() ^ 0x301937b2];
            pis.read(nameBytes);
            this.text = parseString(nameBytes);
            this.parsed = null;
        } else {
            // A number of bytes given by VideoMessageHandler.resolveSdkLevel(extended) is read and
            // discarded before the block.
            pis.read(new byte[VideoMessageHandler.resolveSdkLevel(extended)]);
            int n;
            if (extended) {
                n = StringKey.value() ^ 0x2933ecb7;
            } else {
                // Non-extended payloads use a 12-byte block.
                n = 12;
            }
            byte[] block = new byte[n];
            pis.read(block);
            this.parsed = new PackedStringReader(block, extended, hasBuffer);
            this.text = null;
        }
    }

    /**
     * Scans a fixed number of bytes. It returns null if a non-zero byte follows the first NUL, if
     * a byte fails isInRange, or if no NUL is found. append(byte) widens the byte to int, so each
     * byte is written as its decimal value; for example, 65 adds "65".
     */
    private String parseString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        boolean foundNul = false;
        // (i & 1) + (i | 1) always equals i + 1: i = 2 gives 0 + 3, and i = 3 gives 1 + 3. The
        // bound comes from LengthKey, so bytes must be at least that long.
        for (int i = 0; i < (LengthKey.value() ^ 0xb48a9773); i = (i & 1) + (i | 1)) {
            byte b = bytes[i];
            if (foundNul) {
                if (b != 0) {
                    return null;
                }
            } else if (b == 0) {
                foundNul = true;
            } else if (WebViewDialogDismissListener.isInRange(b)) {
                sb.append(b);
            } else {
                return null;
            }
        }
        return foundNul ? sb.toString() : null;
    }
}
