/*
 * Fills twenty-nine public string constants once, in the static initializer, each from its own
 * block that derives one or two 16-bit shorts from runtime seed providers combined with constant
 * masks. Some blocks hand those shorts to a decoding helper from a support package. The others
 * walk the source text with CharCursor, map each code point through CodeTransform, shift its value
 * by an amount built from the key, the position and sometimes a step or a ShortLookup.table entry,
 * and collect the results into a String. The seed calls run in block order, so moving a block
 * changes which call each seed value comes from.
 */
package com.cyterex.barclayslive.sdk.workbook;

import app.live.support.AnalystResultListener;
import app.live.support.AuthHeaderInterceptor;
import app.live.support.ByteKey;
import app.live.support.CharCursor;
import app.live.support.ClientSession;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.DualKeyDecoder;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.LiteralDecoder;
import app.live.support.MersenneTwister;
import support.PairedKeyDecoder;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.ShortKeyDecoder;
import app.live.support.ShortLookup;
import app.live.support.TextDecoder;
import app.live.support.VolleyDeliveryTask;
import app.live.support.WebRequestTracker1;

// JSON keys used by workbook payloads, decoded once when the class loads.
public class JSONWorkbookKeys {

    /**
     * Each field is assigned exactly once in the static block below, in numbered order, so readers
     * see final values as soon as the class is initialised.
     */
    public static final String workbookKey1;
    public static final String workbookKey2;
    public static final String workbookKey3;
    public static final String workbookKey4;
    public static final String workbookKey5;
    public static final String workbookKey6;
    public static final String workbookKey7;
    public static final String workbookKey8;
    public static final String workbookKey9;
    public static final String workbookKey10;
    public static final String workbookKey11;
    public static final String workbookKey12;
    public static final String workbookKey13;
    public static final String workbookKey14;
    public static final String workbookKey15;
    public static final String workbookKey16;
    public static final String workbookKey17;
    public static final String workbookKey18;
    public static final String workbookKey19;
    public static final String workbookKey20;
    public static final String workbookKey21;
    public static final String workbookKey22;
    public static final String workbookKey23;
    public static final String workbookKey24;
    public static final String workbookKey25;
    public static final String workbookKey26;
    public static final String workbookKey27;
    public static final String workbookKey28;
    public static final String workbookKey29;

    static {
        {
            // (a | b) & (~a | ~b) is a ^ b written without XOR, a pattern used throughout: for a =
            // 12 (1100) and b = 10 (1010), a | b = 1110 and ~a | ~b clears only bit 3, leaving
            // 0110 = 6 = 12 ^ 10.
            int keyMask = (0x378bde2c | 0x378bae89) & (~931913260 | ~931901065);
            int offsetMask = 0x2990a16a ^ 0x2990cf06;
            int keySeed = SeedGenerator.getSeedInt();
            // The cast keeps only the low 16 bits and sign-extends them when the key later joins
            // int arithmetic, so a masked value of 0x00018000 becomes -32768.
            short key = (short) ((keySeed | keyMask) & (~keySeed | ~keyMask));
            int offsetSeed = SeedGenerator.getSeedInt();
            short offset = (short) ((offsetSeed | offsetMask) & (~offsetSeed | ~offsetMask));
            // codes is sized by the source's char count; the String is built from only the first
            // pos entries written, so any unused slots are ignored.
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                // Each code point is lowered by key plus its position and then by the offset: at
                // position 2 with key 10 and offset 3, a value of 100 becomes 85.
                codes[pos] = codec.fromValue(codec.toValue(ch) - (key + pos) - offset);
                pos++;
            }
            // String(int[], int, int) reads the array as code points and throws
            // IllegalArgumentException if any result is not a valid code point.
            workbookKey1 = new String(codes, 0, pos);
        }
        {
            int keySeed = RandomGenerator.nextInt2();
            int keyMask = 0x2baf6b62 ^ 0xfd636c8e;
            int stepBaseSeed = SeedStore.getCachedInt();
            int stepBase = 0x26e3a7ea ^ 0x4e253c45;
            // ~a & b | ~b & a is another spelling of a ^ b; here it mixes a cached SeedStore value
            // into the step mask.
            int stepMask = ~stepBase & stepBaseSeed | ~stepBaseSeed & stepBase;
            short key = (short) (RandomSeeds.nextSeed() ^ (keySeed | keyMask) & (~keySeed | ~keyMask));
            int stepSeed = RandomSeeds.nextSeed();
            short step = (short) (~stepMask & stepSeed | ~stepSeed & stepMask);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                // Multiplication binds tighter than XOR, so the amount removed is (pos * step) ^
                // key: with step 3 and key 5, position 2 removes 6 ^ 5 = 3.
                codes[pos] = codec.fromValue(codec.toValue(ch) - (pos * step ^ key));
                // (pos & 1) + (pos | 1) equals pos + 1, since (a & b) + (a | b) is a + b: pos 4
                // gives 0 + 5 = 5, pos 5 gives 1 + 5 = 6.
                pos = (pos & 1) + (pos | 1);
            }
            workbookKey2 = new String(codes, 0, pos);
        }
        {
            int seed = SeedGenerator.getSeedInt();
            int base = ~-1253058546 & 0x7aa9406e | ~2057912430 & 0xb54fd80e;
            int keyMask = (seed | base) & (~seed | ~base);
            int keySeed = RandomGenerator.nextInt2();
            short key = (short) (~keyMask & keySeed | ~keySeed & keyMask);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                int value = codec.toValue(ch);
                short[] table = ShortLookup.table;
                // The index wraps with pos % table.length, so with a table of length 3 position 4
                // reuses entry 1; pos only grows from 0, so the index is never negative.
                short tableEntry = table[pos % table.length];
                int sum = key;
                int carry = key;
                // Adds carry into sum with XOR for the bitwise sum and a left-shifted AND for the
                // carries, repeating until no carry is left; starting both at key yields 2 * key.
                // For 5 + 3 the steps are 6 carry 2, 4 carry 4, 0 carry 8, 8 carry 0.
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                int addend = pos;
                // The same addition again, now adding the position, so the shift becomes 2 * key +
                // pos.
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                // The shift is XORed with the table entry and added to the value: key 4, pos 1 and
                // entry 2 give 9 ^ 2 = 11 added to the value.
                codes[pos] = codec.fromValue((tableEntry ^ sum) + value);
                int increment = 1;
                // Advances pos by exactly one with the same carry loop; pos is also the write
                // index into codes, so it must rise by one each pass.
                while (increment != 0) {
                    int partial = pos ^ increment;
                    increment = (pos & increment) << 1;
                    pos = partial;
                }
            }
            workbookKey3 = new String(codes, 0, pos);
        }
        {
            int seed = SeedGenerator.getSeedInt();
            int keyMask = (seed | 0xcfe68d82) & (~seed | ~-806974078);
            int keySeed = RandomGenerator2.initSeedInt();
            short key = (short) (~keyMask & keySeed | ~keySeed & keyMask);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                int value = codec.toValue(ch);
                int sum = key;
                int addend = pos;
                // Adds pos to key, so each value is lowered by key + pos, as in the first block
                // but with no separate offset.
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                codes[pos] = codec.fromValue(value - sum);
                // Same increment-by-one idiom as in the second block.
                pos = (pos & 1) + (pos | 1);
            }
            workbookKey4 = new String(codes, 0, pos);
        }
        {
            int keyBaseSeed = SeedStore.getCachedInt();
            int keyBase = 0x5bd710ad ^ 0x3311d51d;
            int keyMask = (keyBaseSeed | keyBase) & (~keyBaseSeed | ~keyBase);
            int stepBaseSeed = MersenneTwister.nextInt();
            int stepMask = (stepBaseSeed | 0x16261a76) & (~stepBaseSeed | ~371595894);
            int keySeed = HashMixer.seed();
            // The key and the step each take their own HashMixer.seed() call, XORed with separate
            // masks.
            short key = (short) (~keyMask & keySeed | ~keySeed & keyMask);
            int stepSeed = HashMixer.seed();
            short step = (short) (~stepMask & stepSeed | ~stepSeed & stepMask);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                int value = codec.toValue(ch);
                short[] table = ShortLookup.table;
                short tableEntry = table[pos % table.length];
                int sum = key;
                int carry = key;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                // The second addition brings in pos * step, giving 2 * key + pos * step; int
                // overflow wraps silently.
                int addend = pos * step;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                // The sum XORed with the table entry is added to the value: key 1, step 2, pos 3
                // give sum 2 + 6 = 8, and entry 4 makes it 8 ^ 4 = 12.
                codes[pos] = codec.fromValue((~sum & tableEntry | ~tableEntry & sum) + value);
                pos++;
            }
            workbookKey5 = new String(codes, 0, pos);
        }
        {
            int stepBase = (0x694d8e3b | 0x4eb4708f) & (~1766690363 | ~1320448143);
            int stepMask = (stepBase | 0xd8061d31) & (~stepBase | ~-670687951);
            // The key here comes directly from a HashMixer seed XORed with a constant expression,
            // with no separate mask variable.
            short key = (short) (HashMixer.seed() ^ (~-2088053359 & 0x7c750986 | ~2088044934 & 0x838ad591));
            int stepSeed = HashMixer.seed();
            short step = (short) (~stepMask & stepSeed | ~stepSeed & stepMask);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                int value = codec.toValue(ch);
                short[] table = ShortLookup.table;
                // Addition binds tighter than XOR, so the amount removed is entry ^ (pos * step +
                // key), not (entry ^ pos * step) + key.
                codes[pos] = codec.fromValue(value - (table[pos % table.length] ^ pos * step + key));
                pos++;
            }
            workbookKey6 = new String(codes, 0, pos);
        }
        {
            int seed = RandomLong.nextInt();
            int keyMask = (seed | 0x38ce988f) & (~seed | ~953063567);
            int keySeed = RandomGenerator.nextInt2();
            short key = (short) ((keySeed | keyMask) & (~keySeed | ~keyMask));
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                int value = codec.toValue(ch);
                // Starts the sum at key + pos; the loop then adds the value into it, consuming
                // value, so the result is value + key + pos.
                int sum = (key & pos) + (key | pos);
                while (value != 0) {
                    int partial = sum ^ value;
                    value = (sum & value) << 1;
                    sum = partial;
                }
                codes[pos] = codec.fromValue(sum);
                pos = (pos & 1) + (pos | 1);
            }
            workbookKey7 = new String(codes, 0, pos);
        }
        {
            int seed = HashMixer.seed();
            int keyMask = ~1228814277 & seed | ~seed & 0x493e37c5;
            int keySeed = RandomSeeds.nextSeed();
            short key = (short) ((keySeed | keyMask) & (~keySeed | ~keyMask));
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                // The amount added is key ^ pos: with key 6 and pos 3 that is 5.
                codes[pos] = codec.fromValue(((key | pos) & (~key | ~pos)) + codec.toValue(ch));
                pos = (pos & 1) + (pos | 1);
            }
            workbookKey8 = new String(codes, 0, pos);
        }
        {
            int keyMask = (0x17a0fc73 | 0xe85f3780) & (~396426355 | ~-396413056);
            int offsetBase = ~1969976798 & 0x5f524a6f | ~1599228527 & 0x756b75de;
            int offsetMask = ~-708378840 & offsetBase | ~offsetBase & 0xd5c6ff28;
            int keySeed = HashMixer.seed();
            int offsetSeed = HashMixer.seed();
            // This block passes its key and offset shorts to WebRequestTracker1.decryptText
            // instead of decoding inline; workbookKey27 uses the same helper with other masks.
            workbookKey9 = WebRequestTracker1.decryptText("", (short) ((keySeed | keyMask) & (~keySeed | ~keyMask)), (short) (~offsetMask & offsetSeed | ~offsetSeed & offsetMask));
        }
        {
            int seed = RandomGenerator2.initSeedInt();
            int base = 0x5a260a44 ^ 0x261d3005;
            int keyMask = (seed | base) & (~seed | ~base);
            // The step mask is a RandomLong seed XORed with a constant, unlike the key mask, which
            // mixes a RandomGenerator2 seed.
            int stepMask = RandomLong.nextInt() ^ 0x38ced1ee;
            int keySeed = MersenneTwister.nextInt();
            short key = (short) (~keyMask & keySeed | ~keySeed & keyMask);
            int stepSeed = MersenneTwister.nextInt();
            short step = (short) (~stepMask & stepSeed | ~stepSeed & stepMask);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                int value = codec.toValue(ch);
                int scaled = pos * step;
                // shift is (pos * step) ^ key, written as the OR-and-AND form of XOR.
                int shift = (scaled | key) & (~scaled | ~key);
                // (shift & value) + (shift | value) equals shift + value: shift 3 and value 5 give
                // 1 + 7 = 8.
                codes[pos] = codec.fromValue((shift & value) + (shift | value));
                pos++;
            }
            workbookKey10 = new String(codes, 0, pos);
        }
        {
            int seed = SeedStore.getCachedInt();
            int base = (0x6426706a | 0xf31f7936) & (~1680240746 | ~-216041162);
            int keyMask = (seed | base) & (~seed | ~base);
            int keySeed = RandomLong.nextInt();
            short key = (short) (~keyMask & keySeed | ~keySeed & keyMask);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                int value = codec.toValue(ch);
                short[] table = ShortLookup.table;
                short tableEntry = table[pos % table.length];
                // shift is key + pos, then XORed with the table entry and taken from the value:
                // key 2, pos 1, entry 6 remove 3 ^ 6 = 5.
                int shift = (key & pos) + (key | pos);
                codes[pos] = codec.fromValue(value - (~shift & tableEntry | ~tableEntry & shift));
                pos++;
            }
            workbookKey11 = new String(codes, 0, pos);
        }
        {
            int seed = RandomSeeds.nextSeed();
            int keyMask = (0x4a39918f | 0xfeb34c5e) & (~1245286799 | ~-21803938);
            // Decoded by TextDecoder with a single short, formed from two seed values and a
            // constant mask.
            workbookKey12 = TextDecoder.decode("",
                    (short) (RandomLong.nextInt() ^ (~keyMask & seed | ~seed & keyMask)));
        }
        {
            int seed = RandomGenerator.nextInt2();
            // ClientSession.decrypt takes one short, built from a RandomSeeds value XORed with a
            // masked RandomGenerator seed.
            workbookKey13 = ClientSession.decrypt("", (short) (RandomSeeds.nextSeed() ^ (seed | 0xd6cc7c41) & (~seed | ~-691241919)));
        }
        {
            int keyMask = HashMixer.seed() ^ (0x10762e6b | 0xa6b7baa6) & (~276180587 | ~-1497908570);
            int seed = RandomSeeds.nextSeed();
            int offsetBase = 0x441a2c6d ^ 0xf090a12e;
            // The offset mask depends on a RandomSeeds value, so it is only fixed once that call
            // returns.
            int offsetMask = ~offsetBase & seed | ~seed & offsetBase;
            int keySeed = SeedStore.getCachedInt();
            short key = (short) (~keyMask & keySeed | ~keySeed & keyMask);
            // SeedStore.getCachedInt() is called once for the key and again for the offset.
            int offsetSeed = SeedStore.getCachedInt();
            short offset = (short) ((offsetSeed | offsetMask) & (~offsetSeed | ~offsetMask));
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                // Adds key + pos to the value and then removes the offset: key 3, pos 2, value 50
                // and offset 7 give 48.
                codes[pos] = codec.fromValue((key & pos) + (key | pos) + codec.toValue(ch) - offset);
                pos = (pos & 1) + (pos | 1);
            }
            workbookKey14 = new String(codes, 0, pos);
        }
        {
            int keyMask = RandomLong.nextInt() ^ (~2108984837 & 0x457a6b1c | ~1165650716 & 0x7db48e05);
            int seed = RandomGenerator2.initSeedInt();
            // Single-short helper; the key mixes a RandomGenerator2 seed with a mask built from a
            // RandomLong seed.
            workbookKey15 = AuthHeaderInterceptor.decryptLiteral("", (short) ((seed | keyMask) & (~seed | ~keyMask)));
        }
        {
            int keyMask = RandomSeeds.nextSeed() ^ (0x73e8ed41 | 0xc7621f9e) & (~1944644929 | ~-949870690);
            int keySeed = RandomLong.nextInt();
            short key = (short) (~keyMask & keySeed | ~keySeed & keyMask);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                int value = codec.toValue(ch);
                // The sum starts at 3 * key before pos is added, so with key 2 at position 4 each
                // value is lowered by 10.
                int sum = key + key + key;
                int addend = pos;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                codes[pos] = codec.fromValue(value - sum);
                int increment = 1;
                while (increment != 0) {
                    int partial = pos ^ increment;
                    increment = (pos & increment) << 1;
                    pos = partial;
                }
            }
            workbookKey16 = new String(codes, 0, pos);
        }
        {
            int seed = RandomSeeds.nextSeed();
            int base = (0x702cc0f2 | 0x3b59c633) & (~1881981170 | ~995739187);
            int keyMask = ~base & seed | ~seed & base;
            int keySeed = RandomGenerator2.initSeedInt();
            // AnalystResultListener.decryptLiteral receives one short built from a
            // RandomGenerator2 seed and a RandomSeeds-based mask.
            workbookKey17 = AnalystResultListener.decryptLiteral("", (short) (~keyMask & keySeed | ~keySeed & keyMask));
        }
        {
            int keyMask = (0x7a0a5430 | 0x7a0a4d88) & (~2047497264 | ~2047495560);
            int offsetMask = (0x6c19eb1a | 0x6c199089) & (~1813637914 | ~1813614729);
            int keySeed = SeedStore.getCachedInt();
            int offsetSeed = SeedStore.getCachedInt();
            // Both shorts come from separate SeedStore.getCachedInt() calls XORed with constant
            // masks.
            workbookKey18 = ClippingsLoader.decrypt("", (short) ((keySeed | keyMask) & (~keySeed | ~keyMask)), (short) (~offsetMask & offsetSeed | ~offsetSeed & offsetMask));
        }
        {
            int base = 0x3492cb60 ^ 0x4fc16b0a;
            int keyMask = (base | 0x84ac5fa3) & (~base | ~-2069078109);
            // The offset mask mixes a HashMixer seed with a constant, while the key mask is built
            // from constants alone.
            int offsetMask = HashMixer.seed() ^ (0x364a6832 ^ 0x7f74468b);
            int keySeed = RandomSeeds.nextSeed();
            short key = (short) ((keySeed | keyMask) & (~keySeed | ~keyMask));
            int offsetSeed = RandomSeeds.nextSeed();
            short offset = (short) (~offsetMask & offsetSeed | ~offsetSeed & offsetMask);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                int value = codec.toValue(ch);
                int sum = key;
                int addend = pos;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                // Removes key + pos and then the offset: key 10, pos 1, offset 2 turn a value of
                // 100 into 87.
                codes[pos] = codec.fromValue(value - sum - offset);
                pos = (pos & 1) + (pos | 1);
            }
            workbookKey19 = new String(codes, 0, pos);
        }
        {
            int seed = RandomGenerator.nextInt2();
            int base = (0x1dd9bc73 | 0xcb15e2cb) & (~500808819 | ~-887758133);
            int keyMask = ~base & seed | ~seed & base;
            int stepBase = 0x4d55d87e ^ 0x66d90afa;
            int stepMask = (stepBase | 0xd4732dd4) & (~stepBase | ~-730649132);
            int keySeed = RandomGenerator.nextInt2();
            short key = (short) (~keyMask & keySeed | ~keySeed & keyMask);
            int stepSeed = RandomGenerator.nextInt2();
            // The step is the XOR of a third RandomGenerator seed with its mask; three seed calls
            // in this block come from the same provider.
            short step = (short) ((stepSeed | stepMask) & (~stepSeed | ~stepMask));
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CodeTransform codec = CodeTransform.of(ch);
                int value = codec.toValue(ch);
                int scaled = pos * step;
                // Removes (pos * step) ^ key, as in the second block but without a ShortLookup
                // entry.
                codes[pos] = codec.fromValue(value - ((scaled | key) & (~scaled | ~key)));
                pos = (pos & 1) + (pos | 1);
            }
            workbookKey20 = new String(codes, 0, pos);
        }
        {
            int seed = RandomGenerator.nextInt2();
            // One short built from a MersenneTwister value XORed with a masked RandomGenerator
            // seed.
            workbookKey21 = EventsErrorListener3.decryptText("", (short) (MersenneTwister.nextInt() ^ (seed | 0xd6cc041d) & (~seed | ~-691272675)));
        }
        {
            int seed = RandomGenerator.nextInt2();
            int base = (0x2190ba4d | 0xf75cc726) & (~563133005 | ~-144914650);
            int keyMask = ~base & seed | ~seed & base;
            int keySeed = HashMixer.seed();
            // LiteralDecoder receives one short built from a HashMixer seed and a
            // RandomGenerator-based mask.
            workbookKey22 = LiteralDecoder.decode("", (short) ((keySeed | keyMask) & (~keySeed | ~keyMask)));
        }
        {
            int seed = SeedGenerator.getSeedInt();
            int offsetMask = ~-962712693 & 0x3961f262 | ~962720354 & 0xc69e2b8b;
            short key = (short) (RandomGenerator.nextInt2() ^ (~-806961370 & seed | ~seed & 0xcfe6bf26));
            int offsetSeed = RandomGenerator.nextInt2();
            // Two shorts: the key from two RandomGenerator seeds and a constant, the offset from a
            // further RandomGenerator seed and a constant mask.
            workbookKey23 = PairedKeyDecoder.decode("", key, (short) (~offsetMask & offsetSeed | ~offsetSeed & offsetMask));
        }
        {
            int seed = HashMixer.seed();
            int base = (0x6c47d953 | 0x2579ee91) & (~1816648019 | ~628747921);
            int keyMask = (seed | base) & (~seed | ~base);
            int offsetBaseSeed = MersenneTwister.nextInt();
            int offsetMask = (offsetBaseSeed | 0x162667f0) & (~offsetBaseSeed | ~371615728);
            int keySeed = RandomGenerator.nextInt2();
            int offsetSeed = RandomGenerator.nextInt2();
            // DualKeyDecoder receives a key masked with a HashMixer-derived value and an offset
            // masked with a MersenneTwister-derived value.
            workbookKey24 = DualKeyDecoder.decode("", (short) ((keySeed | keyMask) & (~keySeed | ~keyMask)),
                    (short) ((offsetSeed | offsetMask) & (~offsetSeed | ~offsetMask)));
        }
        {
            int seed = RandomLong.nextInt();
            // One short from a SeedStore value XORed with a masked RandomLong seed.
            workbookKey25 = ByteKey.decrypt("", (short) (SeedStore.getCachedInt() ^ (~-953082654 & seed | ~seed & 0xc7311ce2)));
        }
        {
            int keyMask = RandomGenerator.nextInt2() ^ 0xd6cc6c69;
            // The key is the XOR of two RandomGenerator seeds and a constant.
            workbookKey26 = ShortKeyDecoder.decode("", (short) (RandomGenerator.nextInt2() ^ keyMask));
        }
        {
            int keyMask = (0xedc2f80 | 0xedc3f75) & (~249311104 | ~249315189);
            int offsetMask = (~2013196075 & 0x7b32d3bc | ~2066928572 & 0x77feef2b) ^ 0xccc3256;
            int keySeed = RandomLong.nextInt();
            int offsetSeed = RandomLong.nextInt();
            // Same helper as workbookKey9, but with its two shorts built from RandomLong seeds and
            // other masks.
            workbookKey27 = WebRequestTracker1.decryptText("", (short) (~keyMask & keySeed | ~keySeed & keyMask), (short) ((offsetSeed | offsetMask) & (~offsetSeed | ~offsetMask)));
        }
        {
            int keyMask = 0x157d5a37 ^ 0xea829853;
            int seed = RandomGenerator.nextInt2();
            int base = (0xc94fb76 | 0xda5899b4) & (~211090294 | ~-631727692);
            int offsetMask = (seed | base) & (~seed | ~base);
            int keySeed = RandomGenerator.nextInt2();
            int offsetSeed = RandomGenerator.nextInt2();
            // Two shorts: the key mask is constant, and the offset mask mixes in a RandomGenerator
            // seed.
            workbookKey28 = ClippingCommentSaveListener2.decodeString("", (short) (~keyMask & keySeed | ~keySeed & keyMask),
                    (short) (~offsetMask & offsetSeed | ~offsetSeed & offsetMask));
        }
        // The last constant is set outside any inner block, its single short built inline from a
        // RandomGenerator seed and a constant expression.
        workbookKey29 = VolleyDeliveryTask.decodeText("", (short) (RandomGenerator.nextInt2() ^ (~-2048714966 & 0x7a1cf865 | ~2048718949 & 0x85e3172a)));
    }
}
