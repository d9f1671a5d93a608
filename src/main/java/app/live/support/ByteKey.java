package app.live.support;

import java.util.Arrays;

public class ByteKey implements Comparable {
    public final byte[] bytes;

    // Key of hidden literals: a plain fixed value.
    public static int transformKey() {
        return 0x83c48d37;
    }

    // Decodes an obfuscated literal by shifting each code point with the key and its index.
    public static String decodeText(String encodedText, short key) {
        int[] buffer = new int[encodedText.length()];
        int length = 0;

        CharCursor cursor = new CharCursor(encodedText);
        while (cursor.hasNext()) {
            int codePoint = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            int storedOffset = transform.keyOffset(codePoint);
            int resolvedKey = computeShiftedKey(key);
            int shiftedKey = resolvedKey + length;
            buffer[length] = transform.mapChar(shiftedKey + storedOffset);
            length = alignIndex(length);
        }

        return new String(buffer, 0, length);
    }

    private static int computeShiftedKey(int key) {
        return (key & key) + (key | key);
    }

    private static int alignIndex(int index) {
        return (index & 1) + (index | 1);
    }
    public int compareBytes(ByteKey other) {
        int lengthDelta = this.bytes.length - other.bytes.length;
        if (lengthDelta != 0) {
            return lengthDelta;
        }
        int idx = 0;
        while (idx < this.bytes.length) {
            int diff = this.bytes[idx] - other.bytes[idx];
            if (diff != 0) {
                return diff;
            }
            idx++;
        }
        return 0;
    }

    @Override
    public int compareTo(Object obj) {
        ByteKey other = (ByteKey) obj;
        return this.compareBytes(other);
    }

    @Override
    public boolean equals(Object o) {
        ByteKey byteKey = (ByteKey) o;
        return Arrays.equals(bytes, byteKey.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
    public ByteKey(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(this.bytes.length * 2);
        byte[] target = bytes;

        for (byte b : target) {
            String encryptedFormat = "";
            int mask = FormatKeyMask.value() ^ 0xb6c1ba9c;
            int base = FormatKeySource.value();

            short shortKey = (short) (~mask & base | ~base & mask);

            String obfuscated = LiteralDecoder.decryptLiteral(encryptedFormat, shortKey);

            sb.append(String.format(obfuscated, b));
        }

        return sb.toString();
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decode(String text, short key) {
        return text;
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decodeString(String text, short key) {
        return text;
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decrypt(String text, short key) {
        return text;
    }

    // Decodes a hidden literal; the literals are empty here, so the text comes back as given.
    public static String decryptString(String text, short key) {
        return text;
    }

    // The request parameter maps (key, value, key, value, ...) are built by BookmarkRemoveClickHandler.
    public static Object dispatch(int op, Object... args) {
        return BookmarkRemoveClickHandler.dispatchStatic(op, args);
    }
}
