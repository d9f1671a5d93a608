/*
 * Listens for offline-status changes and calls initialize() on the WorkbookManager it was built
 * with. Both the listener callback and the generic dispatch entry go through one opcode-switched
 * handler, which acts only when the reduced opcode matches its single case. A separate static
 * routine, verifyBufferClean, fills a table of 51 marker strings and reports whether a given
 * StringBuffer contains any of them. Each marker comes either from a static helper given a literal
 * and one or two 16-bit keys, or from an inline loop that shifts each code point of a literal. The
 * static routine shares no state with the listener instance.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.WorkbookManager;

public class OfflineStatusListener2 implements OfflineManager.OfflineStatusChangeListener {
    /**
     * The manager to re-initialize on every status change. It is set once in the constructor.
     */
    public final WorkbookManager workbookManager;

    // Returns true if the buffer contains any of the decoded markers, false otherwise.
    public static Object verifyBufferClean(int opcode, Object... args) {
        // The opcode is reduced modulo a runtime value, as in the instance handler. Only a
        // remainder of 2 runs the scan and returns a Boolean; any other remainder returns null
        // rather than false, so a caller sees three possible outcomes.
        switch (opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                // args[0] must be a StringBuffer. Another type throws ClassCastException, and an
                // empty args array throws ArrayIndexOutOfBoundsException.
                StringBuffer sb = (StringBuffer) args[0];
                // Every index from 0 to 50 is assigned below before the scan starts, so no slot is
                // left unassigned.
                String[] markers = new String[51];
                markers[0] = TermsDialogClickListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffde1f), (short) (RandomGenerator2.initSeedInt() ^ 0xffff8211));
                {
                    // Each key is 16 bits wide: the int from the seed source is XORed with a
                    // constant and narrowed to short. Only the low 16 bits survive, so the key can
                    // be negative.
                    short key = (short) (MersenneTwister.nextInt() ^ 0xffffaa8a);
                    // The buffer is sized to the literal's char count. Every code point takes at
                    // least one char, so n never runs past the array, and only the first n entries
                    // are used.
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // CodePointReader walks the literal one code point at a time. CharCodec.of
                        // picks a codec whose decode gives a working value and whose encode maps
                        // the shifted value back. Here the shift is key plus the index, so with
                        // key 10 the code point at n = 2 gains 12.
                        codes[n] = codec.encode(key + n + codec.decode(cp));
                        n++;
                    }
                    // new String(int[], int, int) throws IllegalArgumentException if any of the
                    // first n values is not a valid code point.
                    markers[1] = new String(codes, 0, n);
                }
                // Slots not built inline come from static helpers that take the literal and one or
                // two keys, narrowed to short the same way as the inline keys.
                markers[2] = AnalystResultListener.decodeText("", (short) (RandomLong.nextInt() ^ 0xffff9fbd));
                {
                    short key = (short) (SeedStore.getCachedInt() ^ 0xffff95ad);
                    short key2 = (short) (SeedStore.getCachedInt() ^ 0xffff9dcf);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Subtracts key plus the index and then adds key2. With key 4, key2 9 and
                        // n = 1, the value rises by 4.
                        codes[n] = codec.encode(codec.decode(cp) - (key + n) + key2);
                        n++;
                    }
                    markers[3] = new String(codes, 0, n);
                }
                {
                    short key = (short) (RandomSeeds.nextSeed() ^ 0xffffc6af);
                    short key2 = (short) (RandomSeeds.nextSeed() ^ 0xffffc36c);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Because * binds tighter than ^, the shift is (n * key2) ^ key. At n = 0
                        // the product is 0, so the first code point moves by exactly key.
                        codes[n] = codec.encode((n * key2 ^ key) + codec.decode(cp));
                        n++;
                    }
                    markers[4] = new String(codes, 0, n);
                }
                {
                    short key = (short) (SeedStore.getCachedInt() ^ 0xffffa66a);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        int value = codec.decode(cp);
                        short[] table = XorKeys.values;
                        // Because + binds tighter than ^, the amount subtracted is table[n %
                        // table.length] ^ (key + n). The modulo cycles through XorKeys.values, so
                        // with a 4-entry table n = 5 reuses entry 1. An empty table would make the
                        // modulo throw ArithmeticException.
                        codes[n] = codec.encode(value - (table[n % table.length] ^ key + n));
                        n++;
                    }
                    markers[5] = new String(codes, 0, n);
                }
                {
                    short key = (short) (RandomSeeds.nextSeed() ^ 0xffffcce6);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Adds twice the key plus the index. With key 7 and n = 3, the value rises
                        // by 17.
                        codes[n] = codec.encode(key + key + n + codec.decode(cp));
                        n++;
                    }
                    markers[6] = new String(codes, 0, n);
                }
                markers[7] = SearchResultsListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffba1e));
                {
                    short key = (short) (RandomLong.nextInt() ^ 0xffff9892);
                    short key2 = (short) (RandomLong.nextInt() ^ 0xffffd277);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Adds key plus the index and subtracts key2. With key 6, key2 2 and n =
                        // 1, the value rises by 5.
                        codes[n] = codec.encode(key + n + codec.decode(cp) - key2);
                        n++;
                    }
                    markers[8] = new String(codes, 0, n);
                }
                {
                    short key = (short) (RandomLong.nextInt() ^ 0xffff9d5a);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Subtracts twice the key plus the index. With key 5 and n = 0, the value
                        // drops by 10.
                        codes[n] = codec.encode(codec.decode(cp) - (key + key + n));
                        n++;
                    }
                    markers[9] = new String(codes, 0, n);
                }
                {
                    short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffff9fce);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Subtracts three times the key plus the index. With key 2 and n = 4, the
                        // value drops by 10.
                        codes[n] = codec.encode(codec.decode(cp) - (key + key + key + n));
                        n++;
                    }
                    markers[10] = new String(codes, 0, n);
                }
                markers[11] = SubscriptionNavigationListener.decodeLabel("", (short) (RandomSeeds.nextSeed() ^ 0xffffa45e));
                // This helper takes two keys. Both come from consecutive HashMixer.seed() calls,
                // so they are read in argument order.
                markers[12] = AuthHeaderInterceptor.decrypt("", (short) (HashMixer.seed() ^ 0x33b0), (short) (HashMixer.seed() ^ 0x40be));
                {
                    short key = (short) (SeedGenerator.getSeedInt() ^ 0x27f);
                    short key2 = (short) (SeedGenerator.getSeedInt() ^ 0x6d6e);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Subtracts key plus the index and then key2. With key 3, key2 1 and n =
                        // 2, the value drops by 6.
                        codes[n] = codec.encode(codec.decode(cp) - (key + n) - key2);
                        n++;
                    }
                    markers[13] = new String(codes, 0, n);
                }
                {
                    short key = (short) (SeedStore.getCachedInt() ^ 0xffffa182);
                    short key2 = (short) (SeedStore.getCachedInt() ^ 0xffff8c8c);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Subtracts (n * key2) ^ key. With key 6, key2 3 and n = 1, it subtracts 3
                        // ^ 6 = 5.
                        codes[n] = codec.encode(codec.decode(cp) - (n * key2 ^ key));
                        n++;
                    }
                    markers[14] = new String(codes, 0, n);
                }
                {
                    short key = (short) (RandomLong.nextInt() ^ 0xffff837b);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        int value = codec.decode(cp);
                        short[] table = XorKeys.values;
                        // Adds table[n % table.length] ^ (2 * key + n), since the additions bind
                        // before the XOR. The table entry again cycles with the index.
                        codes[n] = codec.encode((table[n % table.length] ^ key + key + n) + value);
                        n++;
                    }
                    markers[15] = new String(codes, 0, n);
                }
                {
                    short key = (short) (RandomGenerator2.initSeedInt() ^ 0xfffffea0);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Subtracts key plus the index, so each later code point is lowered by one
                        // more than the one before it.
                        codes[n] = codec.encode(codec.decode(cp) - (key + n));
                        n++;
                    }
                    markers[16] = new String(codes, 0, n);
                }
                // Two-key helper whose keys come from successive MersenneTwister.nextInt() calls.
                markers[17] = DeleteClippingsListener.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffff9461), (short) (MersenneTwister.nextInt() ^ 0xffffc060));
                markers[18] = TermsDialogClickListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xfffff496), (short) (RandomSeeds.nextSeed() ^ 0xffffd72b));
                markers[19] = LiteralDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffa62f));
                {
                    short key = (short) (MersenneTwister.nextInt() ^ 0xfffffc06);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // The parentheses make the XOR happen before the addition. With key 12 and
                        // n = 3, the value rises by 12 ^ 3 = 15.
                        codes[n] = codec.encode((key ^ n) + codec.decode(cp));
                        n++;
                    }
                    markers[20] = new String(codes, 0, n);
                }
                markers[21] = EventsErrorListener3.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffb32f), (short) (MersenneTwister.nextInt() ^ 0xffff885f));
                {
                    short key = (short) (MersenneTwister.nextInt() ^ 0xffffad4d);
                    short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffeb66);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Same shift shape as slot 4, (n * key2) ^ key, added rather than
                        // subtracted.
                        codes[n] = codec.encode((n * key2 ^ key) + codec.decode(cp));
                        n++;
                    }
                    markers[22] = new String(codes, 0, n);
                }
                markers[23] = SubscriptionSuccessListener.decryptLiteral("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffeddf));
                markers[24] = ByteKey.decodeText("", (short) (HashMixer.seed() ^ 0x5779));
                {
                    short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffff96be);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Subtracts key ^ n. With key 5 and n = 1, it subtracts 4.
                        codes[n] = codec.encode(codec.decode(cp) - (key ^ n));
                        n++;
                    }
                    markers[25] = new String(codes, 0, n);
                }
                markers[26] = TextCodec.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x6464), (short) (SeedGenerator.getSeedInt() ^ 0x3733));
                markers[27] = ClippingsLoader.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffd6bf));
                markers[28] = FavPickErrorListener5.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xfffff495));
                {
                    short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffc5fd);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Adds three times the key plus the index. With key 1 and n = 2, the value
                        // rises by 5.
                        codes[n] = codec.encode(key + key + key + n + codec.decode(cp));
                        n++;
                    }
                    markers[29] = new String(codes, 0, n);
                }
                {
                    short key = (short) (RandomLong.nextInt() ^ 0xffffb1ae);
                    short key2 = (short) (RandomLong.nextInt() ^ 0xfffff5da);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Adds key, the index and key2. With key 2, key2 3 and n = 1, the value
                        // rises by 6.
                        codes[n] = codec.encode(key + n + codec.decode(cp) + key2);
                        n++;
                    }
                    markers[30] = new String(codes, 0, n);
                }
                markers[31] = TrackingRunnable.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x2d0f), (short) (SeedGenerator.getSeedInt() ^ 0x73a7));
                {
                    short key = (short) (MersenneTwister.nextInt() ^ 0xffffc5ed);
                    short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffa45e);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Same subtraction as slot 14, (n * key2) ^ key, but with keys from
                        // MersenneTwister.
                        codes[n] = codec.encode(codec.decode(cp) - (n * key2 ^ key));
                        n++;
                    }
                    markers[32] = new String(codes, 0, n);
                }
                {
                    // The key comes from RandomGenerator.nextInt2(); the per-character formula
                    // matches slot 15.
                    short key = (short) (RandomGenerator.nextInt2() ^ 0x67bd);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        int value = codec.decode(cp);
                        short[] table = XorKeys.values;
                        codes[n] = codec.encode((table[n % table.length] ^ key + key + n) + value);
                        n++;
                    }
                    markers[33] = new String(codes, 0, n);
                }
                markers[34] = SettingsToggleListener.transformText("", (short) (RandomLong.nextInt() ^ 0xffff93fa));
                {
                    short key = (short) (SeedGenerator.getSeedInt() ^ 0x1581);
                    short key2 = (short) (SeedGenerator.getSeedInt() ^ 0x3e84);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        int value = codec.decode(cp);
                        short[] table = XorKeys.values;
                        // Precedence groups this as table[n % table.length] ^ (key + key + n *
                        // key2), then adds the decoded value. With key2 0, it reduces to the slot
                        // 15 formula.
                        codes[n] = codec.encode((table[n % table.length] ^ key + key + n * key2) + value);
                        n++;
                    }
                    markers[35] = new String(codes, 0, n);
                }
                markers[36] = TermsDialogClickListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x7736), (short) (SeedGenerator.getSeedInt() ^ 0x2e32));
                {
                    short key = (short) (SeedStore.getCachedInt() ^ 0xffffd26d);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Same shape as slot 1: key plus the index is added to each code point.
                        codes[n] = codec.encode(key + n + codec.decode(cp));
                        n++;
                    }
                    markers[37] = new String(codes, 0, n);
                }
                {
                    short key = (short) (RandomLong.nextInt() ^ 0xffffd37a);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Same shape as slot 20: adds key ^ n.
                        codes[n] = codec.encode((key ^ n) + codec.decode(cp));
                        n++;
                    }
                    markers[38] = new String(codes, 0, n);
                }
                markers[39] = EventsErrorListener3.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffa352), (short) (MersenneTwister.nextInt() ^ 0xffffd50c));
                {
                    short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffff8ae2);
                    short key2 = (short) (RandomGenerator2.initSeedInt() ^ 0xffff8daf);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Same shape as slot 22, with keys from RandomGenerator2.
                        codes[n] = codec.encode((n * key2 ^ key) + codec.decode(cp));
                        n++;
                    }
                    markers[40] = new String(codes, 0, n);
                }
                {
                    short key = (short) (RandomSeeds.nextSeed() ^ 0xfffff4da);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        int value = codec.decode(cp);
                        short[] table = XorKeys.values;
                        // Same shape as slot 5: subtracts the cycling table entry XORed with key
                        // plus the index.
                        codes[n] = codec.encode(value - (table[n % table.length] ^ key + n));
                        n++;
                    }
                    markers[41] = new String(codes, 0, n);
                }
                {
                    short key = (short) (RandomLong.nextInt() ^ 0xffff92c5);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Same shape as slot 6: adds twice the key plus the index.
                        codes[n] = codec.encode(key + key + n + codec.decode(cp));
                        n++;
                    }
                    markers[42] = new String(codes, 0, n);
                }
                markers[43] = SearchResultsListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffa1a8));
                markers[44] = TextCodec.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x4ea3), (short) (SeedGenerator.getSeedInt() ^ 0x2be0));
                {
                    short key = (short) (RandomSeeds.nextSeed() ^ 0xffffcfdc);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Same shape as slot 9: subtracts twice the key plus the index.
                        codes[n] = codec.encode(codec.decode(cp) - (key + key + n));
                        n++;
                    }
                    markers[45] = new String(codes, 0, n);
                }
                markers[46] = FavPickErrorListener5.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffc85b));
                {
                    short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffc696);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Same shape as slot 29: adds three times the key plus the index.
                        codes[n] = codec.encode(key + key + key + n + codec.decode(cp));
                        n++;
                    }
                    markers[47] = new String(codes, 0, n);
                }
                {
                    short key = (short) (RandomSeeds.nextSeed() ^ 0xffffd137);
                    short key2 = (short) (RandomSeeds.nextSeed() ^ 0xffff96e5);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.next();
                        CharCodec codec = CharCodec.of(cp);
                        // Same shape as slot 30: adds key, the index and key2.
                        codes[n] = codec.encode(key + n + codec.decode(cp) + key2);
                        n++;
                    }
                    markers[48] = new String(codes, 0, n);
                }
                markers[49] = TrackingRunnable.decrypt("", (short) (SeedStore.getCachedInt() ^ 0xffffa553), (short) (SeedStore.getCachedInt() ^ 0xffffd626));
                markers[50] = HelpSectionsLoadListener.decryptString("", (short) (SeedGenerator.getSeedInt() ^ 0x39da), (short) (SeedGenerator.getSeedInt() ^ 0x5221));
                // Scans in table order and returns at the first marker that StringBuffer.indexOf
                // finds, so later markers are not checked. All 51 markers are rebuilt on every
                // call, because nothing is cached between calls.
                for (String marker : markers) {
                    if (sb.indexOf(marker) != -1) {
                        return true;
                    }
                }
                // Reached only after all 51 markers miss. The result is boxed to Boolean through
                // the Object return type.
                return false;
            default:
                return null;
        }
    }

    public OfflineStatusListener2(WorkbookManager workbookManager) {
        this.workbookManager = workbookManager;
    }

    /**
     * The single handler behind both entry points. The opcode is reduced as in verifyBufferClean,
     * and only a remainder of 461 reaches initialize(); any other value returns null.
     */
    private Object handleOfflineStatus(int opcode, Object... args) {
        switch (opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 461:
                Object arg = args[0];
                // args[0] must be a Boolean. Unboxing a null would throw NullPointerException,
                // though onOfflineStatusChanged always passes a boxed value.
                boolean isOfflineStatus = ((Boolean) arg).booleanValue();
                // Runs the same way whether the new status is offline or online, since nothing
                // here branches on the flag.
                workbookManager.initialize();
                return null;
            default:
                return null;
        }
    }

    /**
     * Generic entry point that forwards any opcode and argument array unchanged to the shared
     * handler.
     */
    @Override
    public Object dispatch(int i, Object... objArr) {
        return handleOfflineStatus(i, objArr);
    }

    @Override
    public void onOfflineStatusChanged(boolean offline) {
        // Boxes the flag so it arrives as args[0]. This callback always sends the same fixed
        // opcode.
        handleOfflineStatus(216857, Boolean.valueOf(offline));
    }
}
