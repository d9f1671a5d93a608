/*
 * Sets a BundleCallback and a BundleProvider through reflection instead of plain assignment. Each
 * class name and field name comes from a text-decoding helper that takes an empty string and a
 * short key. Each key is built from seed-generator values combined with constant masks. Each
 * reflective assignment runs in its own try block, so a failure in the first does not stop the
 * second.
 */
package app.live.support;

import java.lang.reflect.Field;

public class ComponentBinder {
    public BundleCallback service;
    public BundleProvider listener;

    public ComponentBinder(BundleCallback cb, BundleProvider provider) {
        int k1 = RandomGenerator2.initSeedInt();
        // mask1 equals k1 XOR 0xd6cc0044, because (a | c) & (~a | ~c) is a ^ c.
        int mask1 = (k1 | 0xd6cc0044) & (~k1 | ~-691273660);
        int k2 = RandomGenerator2.initSeedInt();
        String className = ByteKey.decodeText("", (short) (~mask1 & k2 | ~k2 & mask1));
        int k3 = SeedGenerator.getSeedInt();
        // mask2 is k3 XOR 0x30194a21, written as (~c & k) | (~k & c).
        int mask2 = ~806963745 & k3 | ~k3 & 0x30194a21;
        int k4 = SeedGenerator.getSeedInt();
        String fieldName = SearchResultsListener.decodeString("", (short) (~mask2 & k4 | ~k4 & mask2));
        // Both fields are injected reflectively; any failure is silently ignored.
        try {
            Class<?> c = Class.forName(className);
            // The condition 1 != 0 is always true, so getField, which finds public fields
            // including inherited ones, is the only lookup used.
            Field f = 1 != 0 ? c.getField(fieldName) : c.getDeclaredField(fieldName);
            f.setAccessible(true);
            f.set(this, cb);
        } catch (Throwable e) {

        }

        int mask3 = ~1233928 & 0x1296be | ~1218238 & 0x12d408;
        // mask4 is the XOR of the two constants, by the same (a | b) & (~a | ~b) identity.
        int mask4 = (0x242040fe | 0x2420428a) & (~606093566 | ~606093962);
        short key = (short) (SeedGenerator.getSeedInt() ^ mask3);
        int k5 = SeedGenerator.getSeedInt();
        String o = TextCodec.decode("", key, (short) (~mask4 & k5 | ~k5 & mask4));
        String s = ClippingsLoader.decodeString("",
                (short) (SeedGenerator.getSeedInt() ^ ((~1782627420 & 0xed4b461 | ~248820833 & 0x6a40bc5c) ^ 0x64943a73)));

        try {
            Class<?> c = Class.forName(o);
            Field f = 1 != 0 ? c.getField(s) : c.getDeclaredField(s);
            f.setAccessible(true);
            f.set(this, provider);
        } catch (Throwable e) {

        }
    }
}
