/*
 * Builds the parameter maps and the response listener that authentication requests use, and at
 * class load derives twelve public String constants. The static block fills each constant one of
 * two ways: it runs a character loop that mixes each code point with a short key and the position,
 * or it calls a helper decoder with one or two short keys. Each key comes from a seed helper's
 * value combined with a mask. Every public builder forwards its arguments to dispatch with a fixed
 * id. Dispatch picks a case, unpacks the arguments by position, and passes a String array to
 * ByteKey.dispatch, which returns a Map. The class cannot be instantiated, so all use goes through
 * its static members, after the static block has run.
 */
package com.cyterex.barclayslive.sdk.auth;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.volley.Response;

import app.live.support.AnalystResultListener;
import app.live.support.AuthHeaderInterceptor;
import app.live.support.ByteKey;
import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.FavPickErrorListener5;
import app.live.support.HashMixer;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.LabelDecoder;
import app.live.support.NavigationServiceInitializer;
import app.live.support.ParsedResponseListener2;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedSource;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;
import app.live.support.StringDecoder;
import app.live.support.TermsDialogClickListener;
import app.live.support.TextCodec;
import app.live.support.TextDecoder;
import app.live.support.TrackingRunnable;
import app.live.support.VolleyDeliveryTask;

import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static state and static methods; the constructor below rejects instantiation.
 */
public final class AuthEngineUtil {

    /**
     * Assigned once in the static block below; like the other eleven constants, this field is
     * public so other classes can read it.
     */
    public static final String sdkVersionKey;
    public static final String clientIdKey;
    public static final String redirectUriKey;
    public static final String grantTypeKey;
    public static final String tokenKey;
    public static final String userNameKey;
    public static final String passwordKey;
    public static final String credentialTypeKey;
    public static final String domainKey;
    public static final String deviceIdKey;
    public static final String challengeKey;
    public static final String scopeKey;

    // Decodes the encoded key strings at class load time.
    static {
        int mask = (0x5eee53f8 | 0x7ecddeda) & (~1592677368 | ~2127421146);
        int xorMask = ~539205393 & mask | ~mask & 0x20239f11;
        int stepMask = ~1861690500 & 0x63f42651 | ~1676944977 & 0x6ef72484;
        // The pattern (a | b) & (~a | ~b) used for xorKey equals a ^ b; with a = 5 and b = 3 it
        // gives 7 & ~1 = 6, which is 5 ^ 3. Casting to short keeps only the low 16 bits.
        int seed = HashMixer.seed();
        short xorKey = (short) ((seed | xorMask) & (~seed | ~xorMask));
        short stepKey = (short) (HashMixer.seed() ^ (~218316886 & stepMask | ~stepMask & 0xd034056));
        // The output array is sized to the input length, one slot per character read, and idx
        // counts how many slots were filled.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int idx = 0;
        // For each code point, CodeTransform.forIndex picks a transform from the code point
        // itself, keyOffset maps it, the result is mixed with the key and index, and mapChar maps
        // it back.
        while (cursor.hasNext()) {
            int codePoint = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            int transformed = transform.keyOffset(codePoint);
            // Multiplication binds tighter than XOR, so this is (idx * stepKey) ^ xorKey; with idx
            // = 2, stepKey = 3 and xorKey = 1 it gives 6 ^ 1 = 7.
            int offset = idx * stepKey ^ xorKey;
            // (a & b) + (a | b) always equals a + b, so this passes offset + transformed to
            // mapChar; with 7 and 4 it gives 4 + 7 = 11.
            codes[idx] = transform.mapChar((offset & transformed) + (offset | transformed));
            // adds one to idx bit by bit
            int carry = 1;
            while (carry != 0) {
                int sum = idx ^ carry;
                carry = (idx & carry) << 1;
                idx = sum;
            }
        }
        // The String(int[], offset, count) constructor treats the array as code points, and idx
        // serves as the count of filled slots.
        sdkVersionKey = new String(codes, 0, idx);
        int rand2 = RandomLong.nextInt();
        int mask2 = (0x17d73834 | 0x5ca22d27) & (~399980596 | ~1554132263);
        int keyMask2 = ~mask2 & rand2 | ~rand2 & mask2;
        int seed2 = RandomGenerator2.initSeedInt();
        short key2 = (short) (~keyMask2 & seed2 | ~seed2 & keyMask2);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int idx2 = 0;
        while (cursor2.hasNext()) {
            int codePoint = cursor2.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            int transformed = transform.keyOffset(codePoint);
            short[] lut = ShortLookup.table;
            // The index wraps modulo the table length, so the table repeats along the input; with
            // a length of 4, position 5 reads entry 1.
            short lutValue = lut[idx2 % lut.length];
            int shifted = key2 + idx2;
            // The expression ~a & b | ~b & a is a ^ b, so each code is transformed - (shifted ^
            // lutValue); with 6 and 3 that subtracts 5.
            codes2[idx2] = transform.mapChar(transformed - (~shifted & lutValue | ~lutValue & shifted));
            // adds one to idx2 bit by bit
            int carry = 1;
            while (carry != 0) {
                int sum = idx2 ^ carry;
                carry = (idx2 & carry) << 1;
                idx2 = sum;
            }
        }
        clientIdKey = new String(codes2, 0, idx2);
        int rand3 = RandomGenerator.nextInt2();
        // The key is the seed XORed with a blend of rand3 and a constant, built in the same ~x & y
        // | ~y & z form used elsewhere in this block.
        short key3 = (short) (RandomSeeds.nextSeed() ^ (~1757847380 & rand3 | ~rand3 & 0x68c69f54));
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int idx3 = 0;
        while (cursor3.hasNext()) {
            int codePoint = cursor3.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            // Each code is mapChar(2 * key3 + idx3 + keyOffset).
            codes3[idx3] = transform.mapChar(key3 + key3 + idx3 + transform.keyOffset(codePoint));
            // Equal to idx3 + 1, because (a & b) + (a | b) is a + b; with idx3 = 2 it gives 0 + 3
            // = 3.
            idx3 = (idx3 & 1) + (idx3 | 1);
        }
        redirectUriKey = new String(codes3, 0, idx3);
        int mask4 = 0x6cf40286 ^ 0x930b93a3;
        int seed4 = RandomGenerator2.initSeedInt();
        short key4 = (short) ((seed4 | mask4) & (~seed4 | ~mask4));
        int[] codes4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int idx4 = 0;
        while (cursor4.hasNext()) {
            int codePoint = cursor4.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            // The subtracted term is idx4 ^ key4, so a key of 5 at position 1 subtracts 4.
            codes4[idx4] = transform.mapChar(transform.keyOffset(codePoint) - (~idx4 & key4 | ~key4 & idx4));
            idx4 = (idx4 & 1) + (idx4 | 1);
        }
        grantTypeKey = new String(codes4, 0, idx4);
        int mask5 = RandomGenerator.nextInt2() ^ (~592607835 & 0x4b94b894 | ~1268037780 & 0x23527a5b);
        int mask6 = (~615842500 & 0x1f3be9a1 | ~524020129 & 0x24b502c4) ^ 0xc4717147;
        int cached5 = SeedStore.getCachedInt();
        int cached6 = SeedStore.getCachedInt();
        // Uses a helper decoder instead of an inline loop; both short keys are seed values XORed
        // with masks, and each comes from its own getCachedInt call.
        tokenKey = TextCodec.decode("", (short) ((cached5 | mask5) & (~cached5 | ~mask5)),
                (short) (~mask6 & cached6 | ~cached6 & mask6));
        int mask7 = 0x77190912 ^ 0x77192fb1;
        int seed7 = HashMixer.seed();
        userNameKey = ClippingsLoader.decodeString("", (short) ((seed7 | mask7) & (~seed7 | ~mask7)));
        int seed8 = SeedSource.nextInt();
        passwordKey = FavPickErrorListener5.decodeString("",
                (short) (SeedStore.getCachedInt() ^ (seed8 | 0x7c3b0bb0) & (~seed8 | ~2084244400)));
        int seed9 = SeedGenerator.getSeedInt();
        int mask9 = (0x3bf9248d | 0xf41fb2f0) & (~1006183565 | ~-199249168);
        int keyMask9 = (seed9 | mask9) & (~seed9 | ~mask9);
        int seed10 = RandomGenerator2.initSeedInt();
        short key9 = (short) ((seed10 | keyMask9) & (~seed10 | ~keyMask9));
        int[] codes9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int idx9 = 0;
        while (cursor9.hasNext()) {
            int codePoint = cursor9.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            int transformed = transform.keyOffset(codePoint);
            // (k & k) + (k | k) is 2k, so total starts at 3 * key9 + idx9, and the loop below then
            // adds transformed; with key9 = 2, idx9 = 1 and transformed = 4 the code is 6 + 1 + 4
            // = 11.
            int total = (key9 & key9) + (key9 | key9) + key9 + idx9;
            // adds transformed to total bit by bit
            while (transformed != 0) {
                int sum = total ^ transformed;
                transformed = (total & transformed) << 1;
                total = sum;
            }
            codes9[idx9] = transform.mapChar(total);
            idx9++;
        }
        // The count idx9 equals the number of characters the cursor produced.
        credentialTypeKey = new String(codes9, 0, idx9);
        int mask11 = (0x534988ba | 0x53498e7c) & (~1397328058 | ~1397329532);
        int mask12 = 0x6515c9 ^ 0x6567ca;
        int seed11 = SeedGenerator.getSeedInt();
        int seed12 = SeedGenerator.getSeedInt();
        // Two separate seeds give two independent 16-bit keys for the decrypt helper.
        domainKey = AuthHeaderInterceptor.decrypt("", (short) ((seed11 | mask11) & (~seed11 | ~mask11)),
                (short) (~mask12 & seed12 | ~seed12 & mask12));
        int mask13 = 0x57ff55dd ^ 0x1e0eb41a;
        int keyMask13 = (mask13 | 0x49f1bca4) & (~mask13 | ~1240579236);
        int seed13 = SeedGenerator.getSeedInt();
        short key13 = (short) (~keyMask13 & seed13 | ~seed13 & keyMask13);
        // Here ^ binds more loosely than &, so the masked constant term is evaluated first and
        // then XORed into the seed.
        short key14 = (short) (SeedGenerator.getSeedInt()
                ^ ((0x4e03f3cb | 0x49f01e02) & (~1308881867 | ~1240473090) ^ 0x7f3cf54));
        int[] codes13 = new int["".length()];
        CharCursor cursor13 = new CharCursor("");
        int idx13 = 0;
        while (cursor13.hasNext()) {
            int codePoint = cursor13.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            int transformed = transform.keyOffset(codePoint);
            // Starts from key13, so after the loop total = key13 + idx13.
            int total = key13;
            int addend = idx13;
            // adds idx13 to total bit by bit
            while (addend != 0) {
                int sum = total ^ addend;
                addend = (total & addend) << 1;
                total = sum;
            }
            // Each code is transformed - key13 - idx13 - key14; with transformed = 20, key13 = 3,
            // idx13 = 2 and key14 = 5 it gives 10.
            codes13[idx13] = transform.mapChar(transformed - total - key14);
            idx13++;
        }
        deviceIdKey = new String(codes13, 0, idx13);
        int seed15 = RandomGenerator2.initSeedInt();
        int mask15 = 0x11e2d1c5 ^ 0x38d12dda;
        int keyMask15 = ~mask15 & seed15 | ~seed15 & mask15;
        int mask16 = ~102859833 & 0x18dc8ae | ~26069166 & 0x6218439;
        int keyMask16 = ~128730662 & mask16 | ~mask16 & 0x7ac4626;
        int seed16 = HashMixer.seed();
        int seed17 = HashMixer.seed();
        // Both keys are seed-and-mask XORs, the same form as the keys above, passed to a two-key
        // decode helper.
        challengeKey = NavigationServiceInitializer.decode("", (short) (~keyMask15 & seed16 | ~seed16 & keyMask15),
                (short) ((seed17 | keyMask16) & (~seed17 | ~keyMask16)));
        int mask18 = 0x7f2a3e3c ^ 0x30867ee6;
        int keyMask18 = (mask18 | 0xb053d701) & (~mask18 | ~-1336682751);
        int seed18 = SeedSource.nextInt();
        // The last constant takes a single key made from one SeedSource value and a mask.
        scopeKey = ClippingCommentSaveListener2.decodeString("", (short) (~keyMask18 & seed18 | ~seed18 & keyMask18));
    }

    public AuthEngineUtil() {
        // Any construction attempt throws, with a message built by a decode helper, so callers
        // must use the static methods only.
        throw new UnsupportedOperationException(SettingsToggleListener.transformText("",
                (short) (RandomSeeds.nextSeed() ^ 0xffffacfe)));
    }

    // Builds the request parameters (or the response listener) selected by the call id.
    public static Object dispatch(int id, Object... args) {
        Object result;
        Map map;
        // Java's remainder takes the sign of the dividend, so the positive ids passed by the
        // wrappers give non-negative remainders. A remainder with no matching case returns null,
        // and a divisor of zero would throw ArithmeticException.
        switch (id % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 3:
                {
                    // Arguments are read by position and cast, so a wrong type throws
                    // ClassCastException and too few arguments throws
                    // ArrayIndexOutOfBoundsException.
                    AuthEngine.Domain domain = (AuthEngine.Domain) args[0];
                    String email = (String) args[1];
                    String password = (String) args[2];
                    AuthCredentialType credentialType = (AuthCredentialType) args[3];
                    String challenge = (String) args[4];
                    String domainValue = domain.getValue();
                    // Only the prefix test uses the lowercased email; the original email goes into
                    // the parameter array.
                    String lowerEmail = email.toLowerCase();
                    short key = (short) (RandomSeeds.nextSeed() ^ 0xffffac16);
                    short step = (short) (RandomSeeds.nextSeed() ^ 0xffff8580);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int idx = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        int transformed = transform.keyOffset(codePoint);
                        short[] lut = ShortLookup.table;
                        // Addition binds tighter than XOR, so this is (lut entry ^ (2 * key + idx
                        // * step)) + transformed.
                        codes[idx] = transform.mapChar((lut[idx % lut.length] ^ key + key + idx * step) + transformed);
                        idx++;
                    }
                    // Chooses AuthEngine.Domain.PREFIXED.value when the lowercased email starts
                    // with the decoded string, and otherwise the domain passed in.
                    String resolvedDomain = lowerEmail.startsWith(new String(codes, 0, idx))
                            ? AuthEngine.Domain.PREFIXED.value : domainValue;
                    // Even positions hold decoded strings and odd positions hold caller values:
                    // email, password, the credential type's value, challenge and the resolved
                    // domain.
                    result = (Map) ByteKey.dispatch(528970,
                            new Object[]{new String[]{StringDecoder.decode("",
                            (short) (SeedStore.getCachedInt() ^ 0xffff9a7b),
                            (short) (SeedStore.getCachedInt() ^ 0xffffc1be)), credentialType.getValue(),
                            TextDecoder.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x1265)), email,
                            AnalystResultListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffb0db)), password,
                            LabelDecoder.decode("", (short) (SeedSource.nextInt() ^ 0xffffeeb5),
                            (short) (SeedSource.nextInt() ^ 0xffffae68)), challenge,
                            TermsDialogClickListener.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffc12f),
                            (short) (SeedStore.getCachedInt() ^ 0xfffff288)),
                            resolvedDomain}});
                    break;
                }
            case 4:
                {
                    String email = (String) args[0];
                    String password = (String) args[1];
                    AuthCredentialType credentialType = (AuthCredentialType) args[2];
                    String challenge = (String) args[3];
                    // The six slots alternate decoded strings at even indices with email, password
                    // and the credential type's value at odd indices.
                    String[] params = new String[6];
                    params[0] = VolleyDeliveryTask.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffe5d0));
                    params[1] = email;
                    params[2] = HelpSectionsLoadListener.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffd1c3));
                    params[3] = password;
                    short key = (short) (SeedGenerator.getSeedInt() ^ 0x704a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int idx = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        // The subtracted term is key ^ idx, so a key of 6 at position 3 subtracts
                        // 5.
                        codes[idx] = transform.mapChar(transform.keyOffset(codePoint) - (key ^ idx));
                        idx++;
                    }
                    params[4] = new String(codes, 0, idx);
                    params[5] = credentialType.getValue();
                    // The array is passed wrapped in an Object[], and the returned Map is kept so
                    // the challenge branch below can add to it.
                    map = (Map) ByteKey.dispatch(528970, new Object[]{params});
                    result = map;
                    // The challenge is added only for the CHALLENGE credential type, so other
                    // types leave it out of the map.
                    if (credentialType == AuthCredentialType.CHALLENGE) {
                        short key2 = (short) (RandomLong.nextInt() ^ 0xffffc03d);
                        short key3 = (short) (RandomLong.nextInt() ^ 0xfffffcc0);
                        int[] codes2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int idx2 = 0;
                        while (cursor2.hasNext()) {
                            int codePoint = cursor2.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            codes2[idx2] = transform.mapChar(key2 + idx2 + transform.keyOffset(codePoint) - key3);
                            idx2++;
                        }
                        // Calling put requires the map returned by ByteKey.dispatch to be
                        // modifiable. If the decoded key equals an existing key, the challenge
                        // replaces that value.
                        map.put(new String(codes2, 0, idx2), challenge);
                    }
                    break;
                }
            case 5:
                {
                    String email = (String) args[0];
                    String password = (String) args[1];
                    String domainName = (String) args[2];
                    AuthCredentialType credentialType = (AuthCredentialType) args[3];
                    String challenge = (String) args[4];
                    // The eight slots alternate decoded strings with email, password, the
                    // credential type's value and domainName.
                    String[] params = new String[8];
                    short key = (short) (RandomLong.nextInt() ^ 0xffffb882);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int idx = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        // Each code is keyOffset - (2 * key + idx).
                        codes[idx] = transform.mapChar(transform.keyOffset(codePoint) - (key + key + idx));
                        idx++;
                    }
                    params[0] = new String(codes, 0, idx);
                    params[1] = email;
                    params[2] = FavPickErrorListener5.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x1c24));
                    params[3] = password;
                    short key2 = (short) (SeedGenerator.getSeedInt() ^ 0x5326);
                    int[] codes2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int idx2 = 0;
                    while (cursor2.hasNext()) {
                        int codePoint = cursor2.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        // Each code is mapChar(3 * key2 + idx2 + keyOffset).
                        codes2[idx2] = transform.mapChar(key2 + key2 + key2 + idx2 + transform.keyOffset(codePoint));
                        idx2++;
                    }
                    params[4] = new String(codes2, 0, idx2);
                    params[5] = credentialType.getValue();
                    params[6] = AuthHeaderInterceptor.decrypt("", (short) (RandomSeeds.nextSeed() ^ 0xfffff2b2),
                            (short) (RandomSeeds.nextSeed() ^ 0xffff89cd));
                    params[7] = domainName;
                    map = (Map) ByteKey.dispatch(528970, new Object[]{params});
                    result = map;
                    // As in case 4, the challenge is added under a decoded key only for the
                    // CHALLENGE type.
                    if (credentialType == AuthCredentialType.CHALLENGE) {
                        map.put(TrackingRunnable.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffabf4),
                                (short) (RandomSeeds.nextSeed() ^ 0xffffe99d)), challenge);
                    }
                    break;
                }
            case 6:
                {
                    String deviceId = (String) args[0];
                    String email = (String) args[1];
                    // Builds a four-slot array: a decoded string, email, a decoded string,
                    // deviceId.
                    result = (Map) ByteKey.dispatch(528970,
                            new Object[]{new String[]{NavigationServiceInitializer.decode("",
                            (short) (HashMixer.seed() ^ 0x5daf), (short) (HashMixer.seed() ^ 0x362b)), email,
                            ClippingCommentSaveListener2.decodeString("", (short) (SeedSource.nextInt() ^ 0xffffe989)),
                            deviceId}});
                    break;
                }
            case 7:
                {
                    String email = (String) args[0];
                    String password = (String) args[1];
                    String challenge = (String) args[2];
                    String deviceId = (String) args[3];
                    String domainName = (String) args[4];
                    // The ten slots alternate decoded strings with email, password, deviceId,
                    // domainName and challenge. Unlike cases 4 and 5, the challenge is always
                    // included, whatever the credential type.
                    String[] params = new String[10];
                    short key = (short) (HashMixer.seed() ^ 0x4e46);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int idx = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        codes[idx] = transform.mapChar(transform.keyOffset(codePoint) - (key + idx));
                        idx++;
                    }
                    params[0] = new String(codes, 0, idx);
                    params[1] = email;
                    short key2 = (short) (SeedSource.nextInt() ^ 0xffffbc4e);
                    short step = (short) (SeedSource.nextInt() ^ 0xffffe055);
                    int[] codes2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int idx2 = 0;
                    while (cursor2.hasNext()) {
                        int codePoint = cursor2.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        int transformed = transform.keyOffset(codePoint);
                        short[] lut = ShortLookup.table;
                        // Uses the same form as case 3: the lookup entry XORed with 2 * key2 +
                        // idx2 * step, plus transformed.
                        codes2[idx2] = transform.mapChar((lut[idx2 % lut.length] ^ key2 + key2 + idx2 * step) + transformed);
                        idx2++;
                    }
                    params[2] = new String(codes2, 0, idx2);
                    params[3] = password;
                    params[4] = StringDecoder.decode("", (short) (SeedSource.nextInt() ^ 0xffff84b0),
                            (short) (SeedSource.nextInt() ^ 0xffff9c18));
                    params[5] = deviceId;
                    params[6] = TextDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffbf41));
                    params[7] = domainName;
                    short key3 = (short) (RandomGenerator.nextInt2() ^ 0x5371);
                    int[] codes3 = new int["".length()];
                    CharCursor cursor3 = new CharCursor("");
                    int idx3 = 0;
                    while (cursor3.hasNext()) {
                        int codePoint = cursor3.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        // Each code is mapChar((key3 ^ idx3) + keyOffset); with key3 = 4 at
                        // position 1 the added term is 5.
                        codes3[idx3] = transform.mapChar((key3 ^ idx3) + transform.keyOffset(codePoint));
                        idx3++;
                    }
                    params[8] = new String(codes3, 0, idx3);
                    params[9] = challenge;
                    result = (Map) ByteKey.dispatch(528970, new Object[]{params});
                    break;
                }
            case 8:
                {
                    String email = (String) args[0];
                    // The smallest array: a decoded string followed by email.
                    result = (Map) ByteKey.dispatch(528970,
                            new Object[]{new String[]{LabelDecoder.decode("",
                            (short) (RandomGenerator2.initSeedInt() ^ 0xffffa518),
                            (short) (RandomGenerator2.initSeedInt() ^ 0xffffadad)), email}});
                    break;
                }
            case 9:
                {
                    AuthEngine.Domain domain = (AuthEngine.Domain) args[0];
                    String regFlag = (String) args[1];
                    String email = (String) args[2];
                    // The six slots alternate decoded strings with email, regFlag and the domain's
                    // value.
                    String[] params = new String[6];
                    short key = (short) (RandomLong.nextInt() ^ 0xfffff44d);
                    short step = (short) (RandomLong.nextInt() ^ 0xffff991e);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int idx = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        // Evaluated as ((idx * step) ^ key) + keyOffset, since * binds tighter
                        // than ^.
                        codes[idx] = transform.mapChar((idx * step ^ key) + transform.keyOffset(codePoint));
                        idx++;
                    }
                    params[0] = new String(codes, 0, idx);
                    params[1] = email;
                    short key2 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffd562);
                    int[] codes2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int idx2 = 0;
                    while (cursor2.hasNext()) {
                        int codePoint = cursor2.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        int transformed = transform.keyOffset(codePoint);
                        short[] lut = ShortLookup.table;
                        // The subtracted term is lut entry ^ (key2 + idx2), since + binds tighter
                        // than ^.
                        codes2[idx2] = transform.mapChar(transformed - (lut[idx2 % lut.length] ^ key2 + idx2));
                        idx2++;
                    }
                    params[2] = new String(codes2, 0, idx2);
                    params[3] = regFlag;
                    params[4] = HelpSectionsLoadListener.decodeString("", (short) (SeedSource.nextInt() ^ 0xffff8067));
                    params[5] = domain.getValue();
                    result = (Map) ByteKey.dispatch(528970, new Object[]{params});
                    break;
                }
            case 10:
                {
                    SuccessListener listener = (SuccessListener) args[0];
                    Parser parser = (Parser) args[1];
                    // The only case that builds no map. The listener and parser are wrapped
                    // together, and the wrapper's cast requires the result to be a
                    // Response.Listener.
                    result = new ParsedResponseListener2(listener, parser);
                    break;
                }
            default:
                // The wrappers cast this null and return it to their callers unchanged.
                return null;
        }
        return result;
    }

    public static Map<String, String> buildDomainParams(AuthEngine.Domain domain, String regFlag, String email) {
        // Its arguments match what case 9 unpacks: a domain, regFlag, then email.
        return (Map) dispatch(162306, domain, regFlag, email);
    }

    public static Map<String, String> buildCredentialParams(String email, String password, String domainName,
                                                            AuthCredentialType credentialType, String challenge) {
        // Its argument order and types match case 5: email, password, domainName, credential type,
        // challenge.
        return (Map) dispatch(486896, email, password, domainName, credentialType, challenge);
    }

    public static <T> Response.Listener<JSONObject> createResponseListener(SuccessListener<? super T> onSuccess,
                                                                           Parser<T> parser) {
        // Its arguments match case 10, and the returned object is cast to
        // Response.Listener<JSONObject>.
        return (Response.Listener) dispatch(222417, onSuccess, parser);
    }

    public static Map<String, String> buildSingleParams(String email) {
        // Passes only the email, matching case 8.
        return (Map) dispatch(468866, email);
    }

    public static Map<String, String> buildTypedParams(String email, String password, AuthCredentialType credentialType,
                                                       String challenge) {
        // Its arguments match case 4, which adds the challenge only for the CHALLENGE credential
        // type.
        return (Map) dispatch(180334, email, password, credentialType, challenge);
    }

    public static Map<String, String> buildDomainCredentialParams(AuthEngine.Domain domain, String email, String password,
                                                                  AuthCredentialType credentialType, String challenge) {
        // Its arguments match case 3, which picks the domain value from the email's prefix.
        return (Map) dispatch(571048, domain, email, password, credentialType, challenge);
    }

    public static Map<String, String> buildPairParams(String deviceId, String email) {
        // Passes deviceId before email, the order case 6 reads them.
        return (Map) dispatch(342633, deviceId, email);
    }

    public static Map<String, String> buildFullParams(String email, String password, String challenge, String deviceId,
                                                      String domainName) {
        // Its arguments match case 7, which always includes the challenge and domainName.
        return (Map) dispatch(348645, email, password, challenge, deviceId, domainName);
    }
}
