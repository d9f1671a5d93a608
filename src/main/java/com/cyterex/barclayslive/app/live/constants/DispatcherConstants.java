/*
 * Holds fourteen public string constants, each assigned exactly once in a static initializer when
 * the class loads. Ten come from passing a literal and one or two 16-bit keys to a decoder class.
 * The other four are built inline: CodePointIterator walks the literal, CharCodec.forCodePoint
 * picks a codec per code point, the value is shifted by keys and the position, and a String is
 * rebuilt from the resulting code points. Every key is a short taken from the key classes' values
 * mixed with integer literals by XOR.
 */
package com.cyterex.barclayslive.app.live.constants;

import app.live.support.AlphaDecoder;
import app.live.support.AlphaKey;
import app.live.support.BetaDecoder;
import app.live.support.BetaKey;
import app.live.support.CharCodec;
import app.live.support.CodePointIterator;
import support.DeltaDecoder;
import app.live.support.DeltaKey;
import app.live.support.EpsilonDecoder;
import app.live.support.EpsilonKey;
import app.live.support.EtaDecoder;
import app.live.support.EtaKey;
import app.live.support.GammaDecoder;
import app.live.support.GammaKey;
import app.live.support.IotaDecoder;
import app.live.support.KappaDecoder;
import app.live.support.KeyTable;
import app.live.support.ThetaDecoder;
import app.live.support.ThetaKey;
import app.live.support.ZetaDecoder;
import app.live.support.ZetaKey;

/**
 * Marked deprecated, so the compiler warns at every use of these constants.
 */
@Deprecated
public class DispatcherConstants {
    /**
     * Because these finals are set in the static block, any exception thrown by a decoder or codec
     * there surfaces as ExceptionInInitializerError on first use of the class.
     */
    public static final String LOGIN;
    public static final String LOGIN_TYPE_EMAIL;
    public static final String LOGIN_TYPE_MOBILE;
    public static final String CONTENT_ID;
    public static final String SERVER_LANGUAGES;
    public static final String CALL_SIDE;
    public static final String appVersionName;
    public static final String PROPERTY_REG_ID;
    public static final String USER;
    public static final String LANGUAGES;
    public static final String ADDRESS_ID;
    public static final String ORDER_CONTENT_ID;
    public static final String TAG;
    public static final String OK;

    // Every constant is decoded from an obfuscated literal when the class is loaded.
    static {
        // The mask is the key value XOR a literal, and the next expression XORs it with the key
        // again. If AlphaKey.value() returns the same number on both calls, the two cancel and the
        // key is the literal's low 16 bits.
        int loginMask = AlphaKey.value() ^ 0x973948ff;
        int loginSalt = AlphaKey.value();
        // The cast to short keeps only the low 16 bits of the XOR result.
        LOGIN = AlphaDecoder.decode("",
                (short) (~loginMask & loginSalt | ~loginSalt & loginMask));

        int emailSalt = BetaKey.value();
        // The form ~a & b | ~b & a is a XOR b, used throughout this block.
        int emailMask1 = ~371614176 & emailSalt | ~emailSalt & 0x162661e0;
        int emailMask2 = (~323283034 & 0x3df59a73 | ~1039506035 & 0x1344e85a) ^ 0xd14ef519;
        int emailSalt1 = GammaKey.value();
        short emailKey1 = (short) (~emailMask1 & emailSalt1 | ~emailSalt1 & emailMask1);
        int emailSalt2 = GammaKey.value();
        short emailKey2 = (short) (~emailMask2 & emailSalt2 | ~emailSalt2 & emailMask2);
        // The array is sized by the literal's char length. The filled count, not the array length,
        // is later passed to new String, so unused trailing slots are dropped.
        int[] emailChars = new int["".length()];
        CodePointIterator emailIterator = new CodePointIterator("");
        int emailLength = 0;
        while (emailIterator.hasNext()) {
            int codePoint = emailIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            int shift = (emailKey1 & emailLength) + (emailKey1 | emailLength);
            emailChars[emailLength] = codec.fromValue((shift & value) + (shift | value) + emailKey2);
            emailLength++;
        }
        LOGIN_TYPE_EMAIL = new String(emailChars, 0, emailLength);

        // Both masks here mix literals only, with no key class involved.
        int mobileMask1 = 0x46e2849e ^ 0x64ad912a;
        int mobileMask2 = 0x646993a1 ^ 0x54e3c7e6;
        LOGIN_TYPE_MOBILE = BetaDecoder.decode("", (short) (DeltaKey.value() ^ (~-575614367 & mobileMask1 | ~mobileMask1 & 0xddb0d261)),
                (short) (DeltaKey.value() ^ (mobileMask2 | 0xcf758fb8) & (~mobileMask2 | ~-814379080)));

        int contentMask1 = 0x44fda1e3 ^ 0x44fd82fe;
        int contentMask2 = AlphaKey.value() ^ 0x973935b5;
        int contentSalt = EpsilonKey.value();
        // (a | b) & (~a | ~b) is another form of a XOR b.
        short contentKey1 = (short) ((contentSalt | contentMask1) & (~contentSalt | ~contentMask1));
        short contentKey2 = (short) (EpsilonKey.value() ^ contentMask2);
        int[] contentChars = new int[""
                .length()];
        CodePointIterator contentIterator = new CodePointIterator("");
        int contentLength = 0;
        while (contentIterator.hasNext()) {
            int codePoint = contentIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            // Each output value is the input value minus (contentKey1 XOR index * contentKey2), so
            // the subtracted amount changes with position.
            int step = contentLength * contentKey2;
            contentChars[contentLength] = codec.fromValue(value - (~contentKey1 & step | ~step & contentKey1));
            // This carry loop adds 1 to contentLength without using +. From 2: partial = 3, carry
            // = (2 & 1) << 1 = 0, so the loop stops with 3. The counter must advance before the
            // next code point, or slots would be overwritten.
            int carry = 1;
            while (carry != 0) {
                int partial = contentLength ^ carry;
                carry = (contentLength & carry) << 1;
                contentLength = partial;
            }
        }
        CONTENT_ID = new String(contentChars, 0, contentLength);

        int serverLanguagesBase = ~222972361 & 0x175e401b | ~392052763 & 0xd4a49c9;
        int serverLanguagesMask = (serverLanguagesBase | 0xe5ebb104) & (~serverLanguagesBase | ~-437538556);
        int serverLanguagesSalt = DeltaKey.value();
        SERVER_LANGUAGES = GammaDecoder.decode("", (short) ((serverLanguagesSalt | serverLanguagesMask) & (~serverLanguagesSalt | ~serverLanguagesMask)));

        int callSideSalt = GammaKey.value();
        int callSideMask = ~1384819317 & 0x1bb4ff54 | ~464846676 & 0x528aaa75;
        CALL_SIDE = DeltaDecoder.decode("",
                (short) (GammaKey.value() ^ (callSideSalt | callSideMask) & (~callSideSalt | ~callSideMask)));

        int versionSalt = ZetaKey.value();
        int versionMask1 = (versionSalt | 0x83c4b589) & (~versionSalt | ~-2084260471);
        int versionSalt1 = GammaKey.value();
        int versionMask2 = (versionSalt1 | 0xb6c1d0c5) & (~versionSalt1 | ~-1228812091);
        int versionSalt2 = EpsilonKey.value();
        short versionKey1 = (short) (~versionMask1 & versionSalt2 | ~versionSalt2 & versionMask1);
        int versionSalt3 = EpsilonKey.value();
        short versionKey2 = (short) ((versionSalt3 | versionMask2) & (~versionSalt3 | ~versionMask2));
        int[] versionChars = new int["".length()];
        CodePointIterator versionIterator = new CodePointIterator("");
        int versionLength = 0;
        while (versionIterator.hasNext()) {
            int codePoint = versionIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            // The table key cycles by position: with a table of length 4, index 5 reads table[1].
            // An empty KeyTable.values would make the modulo throw ArithmeticException.
            short tableKey = table[versionLength % table.length];
            // Adding versionKey1 as carry to a sum that already holds versionKey1 doubles it: with
            // key 3, the first pass gives sum 0 and carry 6, and the second gives sum 6. The next
            // loop then adds index * versionKey2. Both loops end because the left-shifted carry
            // drops bits until it reaches zero.
            int sum = versionKey1;
            int carry = versionKey1;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int step = versionLength * versionKey2;
            while (step != 0) {
                int partial = sum ^ step;
                step = (sum & step) << 1;
                sum = partial;
            }
            // The output is the code point value plus (table entry XOR the position-dependent
            // sum).
            versionChars[versionLength] = codec.fromValue((tableKey ^ sum) + value);
            // (x & 1) + (x | 1) equals x + 1: for x = 4 it is 0 + 5 = 5.
            versionLength = (versionLength & 1) + (versionLength | 1);
        }
        appVersionName = new String(versionChars, 0, versionLength);

        int regIdSalt = AlphaKey.value();
        int regIdBase = 0x339d1bb5 ^ 0xa4a420c1;
        int regIdMask = ~regIdBase & regIdSalt | ~regIdSalt & regIdBase;
        short regIdKey = (short) (AlphaKey.value() ^ (0x2b65efb9 ^ 0x2e4a7c93 ^ 0x52fc18c));
        int regIdSalt2 = AlphaKey.value();
        PROPERTY_REG_ID = EpsilonDecoder.decode("", regIdKey, (short) ((regIdSalt2 | regIdMask) & (~regIdSalt2 | ~regIdMask)));

        int userSalt = AlphaKey.value();
        int userBase = 0x6c10a08b ^ 0x4d67cd8;
        int userMask = (userSalt | userBase) & (~userSalt | ~userBase);
        int userSalt2 = EtaKey.value();
        USER = ZetaDecoder.decode("", (short) (~userMask & userSalt2 | ~userSalt2 & userMask));

        int languagesMask = EtaKey.value() ^ 0x2933a863;
        int languagesSalt = ThetaKey.value();
        LANGUAGES = EtaDecoder.decode("",
                (short) ((languagesSalt | languagesMask) & (~languagesSalt | ~languagesMask)));

        int addressSalt = EtaKey.value();
        int addressSalt1 = GammaKey.value();
        int addressMask = (addressSalt1 | 0x493e4409) & (~addressSalt1 | ~1228817417);
        short addressKey1 = (short) (BetaKey.value() ^ (addressSalt | 0xd6cc28dc) & (~addressSalt | ~-691263268));
        int addressSalt2 = BetaKey.value();
        short addressKey2 = (short) ((addressSalt2 | addressMask) & (~addressSalt2 | ~addressMask));
        int[] addressChars = new int[""
                .length()];
        CodePointIterator addressIterator = new CodePointIterator("");
        int addressLength = 0;
        while (addressIterator.hasNext()) {
            int codePoint = addressIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Subtracts addressKey1 plus the index from the value, then the next line adds
            // addressKey2. With value 100, key1 2, index 1 and key2 4, this gives 97 and then 101.
            int shifted = codec.toValue(codePoint) - (addressKey1 + addressLength);
            addressChars[addressLength] = codec.fromValue((shifted & addressKey2) + (shifted | addressKey2));
            addressLength = (addressLength & 1) + (addressLength | 1);
        }
        ADDRESS_ID = new String(addressChars, 0, addressLength);

        int orderSalt = DeltaKey.value();
        int orderBase = 0x30ac410 ^ 0x487fc51d;
        int orderMask1 = ~orderBase & orderSalt | ~orderSalt & orderBase;
        int orderSalt1 = DeltaKey.value();
        int orderMask2 = ~1265967387 & orderSalt1 | ~orderSalt1 & 0x4b75211b;
        int orderSalt2 = DeltaKey.value();
        int orderSalt3 = DeltaKey.value();
        // ThetaDecoder takes two keys, each a DeltaKey value XORed with its own mask.
        ORDER_CONTENT_ID = ThetaDecoder.decode("",
                (short) (~orderMask1 & orderSalt2 | ~orderSalt2 & orderMask1), (short) (~orderMask2 & orderSalt3 | ~orderSalt3 & orderMask2));

        int tagBase = 0x6777aab1 ^ 0x7c9523d0;
        int tagMask = (tagBase | 0x1be2ad6e) & (~tagBase | ~467840366);
        int tagSalt = EpsilonKey.value();
        TAG = IotaDecoder.decode("", (short) (~tagMask & tagSalt | ~tagSalt & tagMask));

        // Built from literals only, so okMask is fixed and only the GammaKey value varies the key.
        int okMask = (0x5e87ff75 | 0xa1781ca7) & (~1585971061 | ~-1585963865);
        int okSalt = GammaKey.value();
        OK = KappaDecoder.decode("", (short) (~okMask & okSalt | ~okSalt & okMask));
    }
}
