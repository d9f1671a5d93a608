/*
 * Holds a table name, three SQL statements, seven column names and a query string for offline
 * publications as public constants, each computed once when the class loads. Most blocks in the
 * static initializer stand alone: each derives a 16-bit shift, and sometimes an offset or factor,
 * by XOR of a fixed mask with a provider value. It then walks the characters of a source string,
 * moves each character's code by an amount built from those values and its position, and builds
 * the constant from the results. Four column names go to helper decoders instead. Since every
 * constant is final and set in this one block, an exception in a provider or codec fails class
 * loading.
 */
package com.cyterex.barclayslive.app.live.db.table;

import app.live.support.CharCodec;
import app.live.support.CharCursor;
import app.live.support.KeyProvider;
import app.live.support.LiteralDecoder;
import support.MaskProvider;
import app.live.support.NoiseSource;
import support.OffsetProvider;
import support.SaltProvider;
import app.live.support.SeedGenerator;
import support.ShiftProvider;
import app.live.support.ShortLookup;
import app.live.support.StringDecoder;
import support.StringUnmasker;
import app.live.support.TextDecoder;

public final class OfflinePublicationsTable {

    public static final String TABLE_NAME;

    public static final String CREATE_TABLE;

    public static final String DROP_TABLE;

    public static final String CREATE_INDEX;

    public static final String COLUMN_TITLE;

    public static final String COLUMN_URL;

    public static final String COLUMN_DATE;

    public static final String COLUMN_SIZE;

    public static final String COLUMN_PATH;

    public static final String COLUMN_TYPE;

    public static final String COLUMN_STATUS;

    public static final String SELECT_ALL;

    // Each constant is decoded at class load; the carry loops add without the + operator
    static {
        {
            // As in the helper class, ~a & b | ~b & a is a ^ b, so shift is the low 16 bits of
            // keyMask ^ noise.
            int keyMask = ~-1503689316 & 0x59a02b02 | ~1503668994 & 0xa65f859c;
            int noise = NoiseSource.get();
            short shift = (short) (~keyMask & noise | ~noise & keyMask);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                // (x & y) + (x | y) equals x + y, so this starts at twice shift; the carry loop
                // then adds index.
                int sum = (shift & shift) + (shift | shift);
                int carry = index;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                // Same identity, so the code rises by 2 * shift + index; with shift 7 the
                // character at position 2 moves up by 16.
                codes[index] = codec.fromCode((sum & code) + (sum | code));
                // Adds 1 to index by the same identity.
                index = (index & 1) + (index | 1);
            }
            TABLE_NAME = new String(codes, 0, index);
        }
        {
            int key = KeyProvider.get();
            int keyMask = ~-569691253 & 0x5dcfaa81 | ~1573890689 & 0xde0b338b;
            int mixedKey = ~keyMask & key | ~key & keyMask;
            int offsetValue = OffsetProvider.get();
            // (a | b) & (~a | ~b) is also a ^ b, here applied to the provider value and the mixed
            // key.
            short shift = (short) ((offsetValue | mixedKey) & (~offsetValue | ~mixedKey));
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // The amount XORs shift with the position instead of adding it: shift 6 at
                // position 3 gives 5.
                codes[index] = codec.fromCode(codec.toCode(ch) - (shift ^ index));
                int increment = 1;
                while (increment != 0) {
                    int next = index ^ increment;
                    increment = (index & increment) << 1;
                    index = next;
                }
            }
            CREATE_TABLE = new String(codes, 0, index);
        }
        {
            int baseMask = ~364446867 & 0x3dbbcda6 | ~1035718054 & 0x15b90493;
            int offsetMask = ~671275100 & baseMask | ~baseMask & 0x2802d85c;
            // The parenthesised constant is itself an XOR of two masks, taken with the provider
            // value.
            short shift = (short) (OffsetProvider.get() ^ (0x4757b7a6 | 0x4757f687) & (~1196930982 | ~1196947079));
            int offsetValue = OffsetProvider.get();
            short offset = (short) (~offsetMask & offsetValue | ~offsetValue & offsetMask);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // The code is raised by shift + index through the and/or identity, then lowered by
                // offset.
                codes[index] = codec.fromCode((shift & index) + (shift | index) + codec.toCode(ch) - offset);
                index = (index & 1) + (index | 1);
            }
            DROP_TABLE = new String(codes, 0, index);
        }
        {
            int keyMask = (~1040885785 & 0x568a8e09 | ~1451920905 & 0x3e0aa819) ^ 0x6880541d;
            int seed = SeedGenerator.get();
            short shift = (short) (~keyMask & seed | ~seed & keyMask);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                int sum = shift;
                // Starting sum and carry both at shift makes the loop give 2 * shift; the code is
                // then lowered by that plus its position.
                int carry = shift;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                codes[index] = codec.fromCode(code - (sum + index));
                index++;
            }
            CREATE_INDEX = new String(codes, 0, index);
        }
        {
            int keyMask = ~-233016352 & 0xde3b003 | ~233025539 & 0xf21c73e0;
            int shiftValue = ShiftProvider.get();
            // The decoder gets the source string and a 16-bit key equal to keyMask ^ shiftValue.
            COLUMN_TITLE = TextDecoder.decode("", (short) (~keyMask & shiftValue | ~shiftValue & keyMask));
        }
        {
            int shiftValue = ShiftProvider.get();
            // The inner and/or pair is shiftValue XOR a mask, and the key is that XORed with the
            // KeyProvider value.
            COLUMN_URL = StringDecoder.decode("",
                    (short) (KeyProvider.get() ^ (shiftValue | 0x4b753cda) & (~shiftValue | ~1265974490)));
        }
        {
            int baseMask = 0x1e40798b ^ 0x737def5c;
            int shiftMask = (baseMask | 0x92c23644) & (~baseMask | ~-1832765884);
            int offsetMask = (0x62d1408c | 0x9d2ecced) & (~1657880716 | ~-1657877267);
            int shiftValue = ShiftProvider.get();
            short shift = (short) (~shiftMask & shiftValue | ~shiftValue & shiftMask);
            int offsetValue = ShiftProvider.get();
            short offset = (short) ((offsetValue | offsetMask) & (~offsetValue | ~offsetMask));
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                // shifted is shift + index, sum then adds the code, and the carry loop adds
                // offset, so the code rises by all three.
                int shifted = (shift & index) + (shift | index);
                int sum = (shifted & code) + (shifted | code);
                int carry = offset;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                codes[index] = codec.fromCode(sum);
                index = (index & 1) + (index | 1);
            }
            COLUMN_DATE = new String(codes, 0, index);
        }
        {
            int shiftMask = ~-547990863 & 0x20a9cc58 | ~547998808 & 0xdf5652b1;
            int offsetMask = (~574340789 & 0x3979fefc | ~964296444 & 0x223bbeb5) ^ 0xe4bdda9e;
            int shiftValue = MaskProvider.get();
            short shift = (short) (~shiftMask & shiftValue | ~shiftValue & shiftMask);
            int offsetValue = MaskProvider.get();
            short offset = (short) ((offsetValue | offsetMask) & (~offsetValue | ~offsetMask));
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                // The carry loop makes sum equal shift + index, so the code is lowered by that and
                // then by offset.
                int sum = shift;
                int carry = index;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                codes[index] = codec.fromCode(code - sum - offset);
                index = (index & 1) + (index | 1);
            }
            COLUMN_SIZE = new String(codes, 0, index);
        }
        {
            int shiftMask = (0x6baac1b0 | 0x6baaf4e2) & (~1806352816 | ~1806365922);
            int key = KeyProvider.get();
            int keyMask = ~-722865174 & 0x572d30a8 | ~1462579368 & 0xd4e9f3ea;
            int mixedKey = (key | keyMask) & (~key | ~keyMask);
            int shiftValue = OffsetProvider.get();
            short shift = (short) (~shiftMask & shiftValue | ~shiftValue & shiftMask);
            int factorValue = OffsetProvider.get();
            short factor = (short) ((factorValue | mixedKey) & (~factorValue | ~mixedKey));
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Multiplication binds tighter than ^, so the amount is (index * factor) ^ shift:
                // position 2, factor 3 and shift 1 give 6 ^ 1 = 7.
                codes[index] = codec.fromCode(codec.toCode(ch) - (index * factor ^ shift));
                int increment = 1;
                while (increment != 0) {
                    int next = index ^ increment;
                    increment = (index & increment) << 1;
                    index = next;
                }
            }
            COLUMN_PATH = new String(codes, 0, index);
        }
        {
            int offsetValue = OffsetProvider.get();
            // The key is the KeyProvider value XOR (offsetValue ^ mask), written with the
            // and-not/or form.
            COLUMN_TYPE = LiteralDecoder.decode("",
                    (short) (KeyProvider.get() ^ (~1757839831 & offsetValue | ~offsetValue & 0x68c681d7)));
        }
        {
            int noise = NoiseSource.get();
            // Same form, with the noise value XORed with a mask and then with the SaltProvider
            // value.
            COLUMN_STATUS = StringUnmasker.decode("",
                    (short) (SaltProvider.get() ^ (~-371606311 & noise | ~noise & 0xe9d9bcd9)));
        }
        {
            int baseMask = ~195786487 & 0x676507ce | ~1734674382 & 0xbab76f7;
            int shiftMask = (baseMask | 0x9331c320) & (~baseMask | ~-1825455328);
            int factorMask = ~-603689759 & 0x23fbd97e | ~603707774 & 0xdc046ce1;
            int shiftValue = KeyProvider.get();
            short shift = (short) ((shiftValue | shiftMask) & (~shiftValue | ~shiftMask));
            int factorValue = KeyProvider.get();
            short factor = (short) (~factorMask & factorValue | ~factorValue & factorMask);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                // Table values repeat by position modulo the table length, so a table of length
                // zero would throw ArithmeticException.
                short[] lookup = ShortLookup.values;
                short lookupValue = lookup[index % lookup.length];
                int doubledShift = (shift & shift) + (shift | shift);
                int scaledIndex = index * factor;
                // Addition binds tighter than ^, so sum is lookupValue ^ (2 * shift + index *
                // factor); lookup 4, shift 1, index 1 and factor 3 give 4 ^ 5 = 1.
                int sum = lookupValue ^ (doubledShift & scaledIndex) + (doubledShift | scaledIndex);
                // This loop adds the character code into sum and leaves code at zero.
                while (code != 0) {
                    int partial = sum ^ code;
                    code = (sum & code) << 1;
                    sum = partial;
                }
                codes[index] = codec.fromCode(sum);
                int increment = 1;
                while (increment != 0) {
                    int next = index ^ increment;
                    increment = (index & increment) << 1;
                    index = next;
                }
            }
            SELECT_ALL = new String(codes, 0, index);
        }
    }
}
