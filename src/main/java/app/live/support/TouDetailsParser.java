/*
 * Parser that turns a JSON object into a TouDetails value from five keys, three text and two
 * boolean, whose names are rebuilt character by character at run time. parse passes a fixed opcode
 * to the private dispatcher. One case reads the fields, substituting defaults for missing keys,
 * and builds the result through TouDetails' static dispatcher; another case re-enters dispatch
 * with a different opcode. A static initializer builds five string constants, each with its own
 * per-character transform. An instance field holds the tag for the debug log written when the JSON
 * read fails.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.tou.TouDetails;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONException;
import org.json.JSONObject;
import support.SaltProvider;

public final class TouDetailsParser implements Parser {
    public static final String decodedCreationString;
    public static final String decodedShiftedString;
    public static final String decodedOffsetString;
    public static final String decodedPairedString;
    public static final String decodedTableString;
    /**
     * Tag for the debug line logged when reading the JSON throws JSONException.
     */
    public final String decodedInstanceString = StringDecoder.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffe28b));

    // Each constant is decoded character by character from an obfuscated literal
    static {
        // The three literals are XORed together, and the result is XORed with the cached int to
        // form one key.
        short key = (short) (SeedStore.getCachedInt() ^ (0x3d2ce814 ^ 0x7128b485 ^ 0xb3fbc59c));
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            // The inner loop adds key and index using only XOR, AND and shift, stopping when no
            // carry remains. For example, sum 5 and carry 3 step through 6/2, 4/4 and 0/8 to give
            // 8.
            int sum = key;
            int carry = index;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            codes[index] = codec.fromCode(sum + code);
            // The same carry-loop addition increments the index by one. The index counts the
            // decoded characters and gives the length of the final String.
            int step = 1;
            while (step != 0) {
                int next = index ^ step;
                step = (index & step) << 1;
                index = next;
            }
        }
        decodedCreationString = new String(codes, 0, index);
        int generated = SeedGenerator.getSeedInt();
        // The form ~a & b | ~b & a is XOR written out, so mixed is the seed XOR the constant, and
        // shiftKey is mixed XOR keySeed.
        int mixed = ~-806958874 & generated | ~generated & 0xcfe6c8e6;
        int keySeed = DefaultKeyGenerator.generateKey2();
        short shiftKey = (short) (~mixed & keySeed | ~keySeed & mixed);
        int[] shiftedCodes = new int["".length()];
        CharCursor shiftedCursor = new CharCursor("");
        int shiftedIndex = 0;
        while (shiftedCursor.hasNext()) {
            int ch = shiftedCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            // Starts from the index XOR shiftKey, and the carry loop then adds the code point to
            // it.
            int sum = ~shiftedIndex & shiftKey | ~shiftKey & shiftedIndex;
            while (code != 0) {
                int partial = sum ^ code;
                code = (sum & code) << 1;
                sum = partial;
            }
            shiftedCodes[shiftedIndex] = codec.fromCode(sum);
            int step = 1;
            while (step != 0) {
                int next = shiftedIndex ^ step;
                step = (shiftedIndex & step) << 1;
                shiftedIndex = next;
            }
        }
        decodedShiftedString = new String(shiftedCodes, 0, shiftedIndex);
        int firstMask = 0x13127cf8 ^ 0x4e3bff61 ^ 0xa2d67460;
        int secondMask = 0xace9aaa ^ 0x4ac18881;
        int twisterSeed = MersenneTwister.nextInt();
        // The form (a | b) & (~a | ~b) is also XOR, giving the twister value XOR firstMask.
        short offsetKey = (short) ((twisterSeed | firstMask) & (~twisterSeed | ~firstMask));
        short addKey = (short) (MersenneTwister.nextInt() ^ (~-1074747967 & secondMask | ~secondMask & 0xbff0a5c1));
        int[] offsetCodes = new int["".length()];
        CharCursor offsetCursor = new CharCursor("");
        int offsetIndex = 0;
        while (offsetCursor.hasNext()) {
            int ch = offsetCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            // Since (k & i) + (k | i) equals k + i, each code point is lowered by offsetKey plus
            // its index. The next line raises it by addKey using the same identity.
            int shifted = codec.toCode(ch) - ((offsetKey & offsetIndex) + (offsetKey | offsetIndex));
            offsetCodes[offsetIndex] = codec.fromCode((shifted & addKey) + (shifted | addKey));
            // The same identity with 1 advances the index by one.
            offsetIndex = (offsetIndex & 1) + (offsetIndex | 1);
        }
        decodedOffsetString = new String(offsetCodes, 0, offsetIndex);
        int pairMask = 0x7937acc4 ^ 0x86c8551b;
        int pairSeed = MersenneTwister.nextInt();
        // The constant is the XOR of two literals, written with the (a | b) & (~a | ~b) form. The
        // next line XORs it with the twister value.
        int pairConstant = (0x5c8e1abc | 0x15b02a9d) & (~1552816828 | ~363866781);
        int secondPairKey = ~pairConstant & pairSeed | ~pairSeed & pairConstant;
        int firstRandom = RandomSeeds.nextSeed();
        int secondRandom = RandomSeeds.nextSeed();
        // Both keys are shorts derived by XOR, and DualKeyDecoder applies them instead of an
        // inline loop.
        decodedPairedString = DualKeyDecoder.decode("", (short) (~pairMask & firstRandom | ~firstRandom & pairMask),
                (short) ((secondRandom | secondPairKey) & (~secondRandom | ~secondPairKey)));
        int tableMask = SeedStore.getCachedInt() ^ 0x7c3b1acb;
        int salt = SaltProvider.getSalt();
        // The key is the XOR of the cached-int mask and the salt.
        short tableKey = (short) (~tableMask & salt | ~salt & tableMask);
        int[] tableCodes = new int["".length()];
        CharCursor tableCursor = new CharCursor("");
        int tableIndex = 0;
        while (tableCursor.hasNext()) {
            int ch = tableCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            short[] table = HashMixer.caesarEncrypters;
            short tableValue = table[tableIndex % table.length];
            int mixedKey = (tableKey & tableIndex) + (tableKey | tableIndex);
            // Each code point is lowered by the sum of tableKey and the index, XORed with the
            // repeating table entry.
            tableCodes[tableIndex] = codec.fromCode(code - (~mixedKey & tableValue | ~tableValue & mixedKey));
            int step = 1;
            while (step != 0) {
                int next = tableIndex ^ step;
                step = (tableIndex & step) << 1;
                tableIndex = next;
            }
        }
        decodedTableString = new String(tableCodes, 0, tableIndex);
    }

    /**
     * The result stays null in the error branch. Unmatched opcodes return null directly.
     */
    private Object parseDetails(int op, Object... args) {
        TouDetails touDetails = null;
        switch (op % (0x83c49a4c ^ SeedStore.getCachedInt())) {
            case 1:
                {
                    JSONObject object = (JSONObject) args[0];
                    short flagKeySeed = (short) (DefaultKeyGenerator.generateKey2() ^ 0xffffe90f);
                    int[] flagCodes = new int["".length()];
                    CharCursor flagCursor = new CharCursor("");
                    int flagIndex = 0;
                    while (flagCursor.hasNext()) {
                        int ch = flagCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        // This key name is shifted down by the key XOR the index rather than by
                        // their sum.
                        flagCodes[flagIndex] = codec.fromCode(codec.toCode(ch) - (flagKeySeed ^ flagIndex));
                        flagIndex++;
                    }
                    String optionalFlagKey = new String(flagCodes, 0, flagIndex);
                    short trailingAdd = (short) (MersenneTwister.nextInt() ^ 0xffffa8b8);
                    short trailingSub = (short) (MersenneTwister.nextInt() ^ 0xffffce7b);
                    int[] trailingCodes = new int["".length()];
                    CharCursor trailingCursor = new CharCursor("");
                    int trailingIndex = 0;
                    while (trailingCursor.hasNext()) {
                        int ch = trailingCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        // Each character is raised by trailingAdd plus its index and then lowered
                        // by trailingSub.
                        trailingCodes[trailingIndex] = codec.fromCode(trailingAdd + trailingIndex + codec.toCode(ch) - trailingSub);
                        trailingIndex++;
                    }
                    String trailingTextKey = new String(trailingCodes, 0, trailingIndex);
                    short defaultTrueSeed = (short) (SeedGenerator.getSeedInt() ^ 0x7fba);
                    int[] defaultTrueCodes = new int["".length()];
                    CharCursor defaultTrueCursor = new CharCursor("");
                    int defaultTrueIndex = 0;
                    while (defaultTrueCursor.hasNext()) {
                        int ch = defaultTrueCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        defaultTrueCodes[defaultTrueIndex] = codec.fromCode(codec.toCode(ch) - (defaultTrueSeed + defaultTrueSeed + defaultTrueIndex));
                        defaultTrueIndex++;
                    }
                    String defaultTrueFlagKey = new String(defaultTrueCodes, 0, defaultTrueIndex);
                    String secondaryTextKey = KeyDecoder.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x2ab3));
                    short primarySeed = (short) (SaltProvider.getSalt() ^ 0xffffe680);
                    int[] primaryCodes = new int["".length()];
                    CharCursor primaryCursor = new CharCursor("");
                    int primaryIndex = 0;
                    while (primaryCursor.hasNext()) {
                        int ch = primaryCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        primaryCodes[primaryIndex] = codec.fromCode(primarySeed + primarySeed + primarySeed + primaryIndex + codec.toCode(ch));
                        primaryIndex++;
                    }
                    String primaryTextKey = new String(primaryCodes, 0, primaryIndex);
                    try {
                        // Missing text keys fall back to an empty string instead of throwing.
                        String primaryText = object.has(primaryTextKey) ? object.getString(primaryTextKey) : "";
                        String secondaryText = object.has(secondaryTextKey) ? object.getString(secondaryTextKey) : "";
                        // This flag defaults to true when its key is absent, while the optional
                        // flag passed below defaults to false.
                        boolean defaultTrueFlag = object.has(defaultTrueFlagKey) ? object.getBoolean(defaultTrueFlagKey) : true;
                        String trailingText = object.has(trailingTextKey) ? object.getString(trailingTextKey) : "";
                        // Arguments go to the factory in this order: primary text, secondary text,
                        // optional flag, default-true flag, trailing text. The short-circuit &&
                        // skips getBoolean when the optional key is absent.
                        touDetails = (TouDetails) TouDetails.dispatchStatic(174322, primaryText, secondaryText,
                                object.has(optionalFlagKey) && object.getBoolean(optionalFlagKey), defaultTrueFlag, trailingText);
                        break;
                    } catch (JSONException e) {
                        // Any JSONException, such as a present key whose value cannot be read as
                        // the requested type, is logged with its cause, and the method returns
                        // null.
                        String tag = this.decodedInstanceString;
                        short firstNonce = (short) (NonceProvider.getNonce() ^ 0x11d9);
                        short secondNonce = (short) (NonceProvider.getNonce() ^ 0x778a);
                        int[] messageCodes = new int["".length()];
                        CharCursor messageCursor = new CharCursor("");
                        int messageIndex = 0;
                        while (messageCursor.hasNext()) {
                            int ch = messageCursor.nextChar();
                            CharCodec codec = CharCodec.of(ch);
                            // Message characters are raised by both nonces plus their index.
                            messageCodes[messageIndex] = codec.fromCode(firstNonce + messageIndex + codec.toCode(ch) + secondNonce);
                            messageIndex++;
                        }
                        BLog.logDebugWithCause(tag, new String(messageCodes, 0, messageIndex), e);
                        touDetails = null;
                        break;
                    }
                }
            // Sends the same JSON object back through dispatch under another opcode, so the result
            // depends on the case that opcode selects.
            case 676:
                touDetails = (TouDetails) dispatch(270496, (JSONObject) args[0]);
                break;
            default:
                return null;
        }
        return touDetails;
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return parseDetails(op, args);
    }

    @Override
    public Object parse(JSONObject object) {
        // Returns null both when the JSON read fails and when the opcode selects no case.
        return parseDetails(361336, object);
    }
}
