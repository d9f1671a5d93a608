package app.live.support;

import java.io.IOException;

/**
 * Header read from a binary file reader.
 */
public class ArchiveHeader {
    public final boolean isCompressed;
    public final boolean isEncrypted;
    public final byte versionByte;
    public final byte[] payload;
    public final short headerShort1;
    public final short headerShort2;
    public final int headerInt;
    public final long headerLong1;
    public final long headerLong2;
    public final long headerLong3;
    public final int headerInt2;
    public final short headerShort3;
    public final short headerShort4;
    public final short headerShort5;
    public final short headerShort6;
    public final short headerShort7;
    public final short headerShort8;

    /**
     * Constructs the ArchiveHeader by reading from a binary file reader.
     */
    public ArchiveHeader(BinaryFileReader reader) throws IOException {
        if (ConsentEventListener.checkFileSignature(reader)) {
            byte b = reader.readInt8();
            boolean encrypted = false;
            int mask = ~683370585 & 0x5e387140 | ~1580757312 & 0x28bb6859;
            int flagValue = ~1988303131 & mask | ~mask & 0x7683191b;
            boolean compressed;
            if (b == flagValue) {
                compressed = true;
            } else {
                compressed = false;
            }
            isCompressed = compressed;
            reader.setLongMode(compressed);
            if (reader.readInt8() == flagValue) {
                encrypted = true;
            }
            isEncrypted = encrypted;
            reader.setTransformEnabled(encrypted);
            if (reader.readInt8() == 1) {
                versionByte = reader.readInt8();
                payload = reader.readBytes((0x76b180b9 | 0x76b180b1) & (~1991344313 | ~1991344305));
                headerShort1 = reader.readInt16();
                headerShort2 = reader.readInt16();
                headerInt = reader.readInt32();
                headerLong1 = reader.readNumber();
                headerLong2 = reader.readNumber();
                headerLong3 = reader.readNumber();
                headerInt2 = reader.readInt32();
                headerShort3 = reader.readInt16();
                headerShort4 = reader.readInt16();
                headerShort5 = reader.readInt16();
                headerShort6 = reader.readInt16();
                headerShort7 = reader.readInt16();
                headerShort8 = reader.readInt16();
                return;
            }
            // decode the message for an unexpected marker byte
            int keyMask = (0x5f1b9e2c | 0x1b73a877) & (~1595645484 | ~460564599) ^ 0xbb97b67f;
            int seed = SeedSource.value();
            short key = (short) (~keyMask & seed | ~seed & keyMask);
            int[] messageChars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                int shift = ~index & key | ~key & index;
                messageChars[index] = codec.encode((shift & decoded) + (shift | decoded));
                int carry = 1;
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            String message = new String(messageChars, 0, index);
            throw new IOException(message);
        }
        // decode the message for a missing file signature
        int mask = (0x2ea9c87 | 0x381aa272) & (~48929927 | ~941269618);
        int keyMask = ~-988810896 & mask | ~mask & 0xc50ff170;
        int offsetMask = 0x6a9348e2 ^ 0x956c8bc5;
        int seed = PadSource.value();
        short key = (short) ((seed | keyMask) & (~seed | ~keyMask));
        int seed1 = PadSource.value();
        short offset = (short) ((seed1 | offsetMask) & (~seed1 | ~offsetMask));
        int[] messageChars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint) - ((key & index) + (key | index));
            int carry = offset;
            while (carry != 0) {
                int sum = decoded ^ carry;
                carry = (decoded & carry) << 1;
                decoded = sum;
            }
            messageChars[index] = codec.encode(decoded);
            int step = 1;
            while (step != 0) {
                int sum = index ^ step;
                step = (index & step) << 1;
                index = sum;
            }
        }
        String message = new String(messageChars, 0, index);
        throw new IOException(message);
    }
}
