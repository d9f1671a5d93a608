package app.live.support;

// Turns an int into its four big-endian bytes (OfflineCacheManifest reads them back with ByteBuffer).
public class ByteConverter {
    public static byte[] toBytes(int value) {
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
