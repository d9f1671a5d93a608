/*
 * Turns an authentication JSON reply into an immutable AuthenticateResponse that holds the session
 * and refresh tokens, user name, device, channel, region, expiry and a TokenOwner. A static block
 * builds one AuthResponseParser for each Environment and stores it in parsersByEnvironment, and
 * dispatchStatic can look one up. A parser's parse and parseAuthResponse both send the root object
 * through a numbered handle. Its parsing case reads fields from the root and from a nested owner
 * object, using key names rebuilt character by character at run time. It returns a Pair of the
 * parser's environment and the response, or logs the failure and returns null.
 */
package com.cyterex.barclayslive.sdk.auth.callback;

import android.util.Pair;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.tou.TouDetails;
import com.cyterex.barclayslive.sdk.util.BLog;

import codec.AddDecoder;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import app.live.support.DualKeyDecoder;
import app.live.support.KeySource;
import app.live.support.KeyTable;
import app.live.support.MaskSource;
import support.MixDecoder;
import support.OffsetDecoder;
import app.live.support.OffsetSource;
import app.live.support.PadSource;
import support.SaltSource;
import app.live.support.ShiftSource;
import app.live.support.SingleKeyDecoder;
import support.StepDecoder;
import codec.SubtractDecoder;
import support.TableDecoder;
import codec.TwoKeyDecoder;
import support.XorDecoder;
import codec.XorSource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class AuthenticateResponse {
    /**
     * Filled once by the static block below, with one parser per Environment constant. Each parser
     * keeps its own environment and puts it in the Pair it returns.
     */
    public static final Map<Environment, AuthResponseParser> parsersByEnvironment = new HashMap<>();
    static {
        for (Environment env : Environment.values()) {
            parsersByEnvironment.put(env, new AuthResponseParser(env));
        }
    }

    // Routes numbered static calls to the member they stand for
    public static Object dispatchStatic(int i, Object... args) {
        // The case is picked by the call number modulo a value that is XORed with DispatchKey at
        // run time. Which numbers reach case 4 therefore depends on that value, and any other
        // remainder gives null.
        switch (i % (0x83c49a4c ^ DispatchKey.get())) {
            case 4: {
                // args must start with an Environment: an empty args throws
                // ArrayIndexOutOfBoundsException and another type throws ClassCastException.
                Environment env = (Environment) args[0];
                // Gives null when the map has no entry for env.
                return parsersByEnvironment.get(env);
            }
            default:
                return null;
        }
    }

    /**
     * Same routing as dispatchStatic under a second public name, with the same arguments and
     * results.
     */
    public static Object findParser(int i, Object... args) {
        return dispatchStatic(i, args);
    }

    /**
     * Comes from a required key of the root object, because getString throws when the key is
     * absent, so a reply without it yields no response.
     */
    public final String sessionToken;
    public final String userName;
    public final String refreshToken;
    public final String deviceId;
    public final String channel;
    public final String region;
    /**
     * Parsed as a long after a suffix string is removed from the expiry text. The unit is not
     * fixed here.
     */
    public final long expiryTime;

    /**
     * Built from the nested owner object of the reply, with its two TouDetails.
     */
    public final TokenOwner tokenOwner;

    /**
     * Stores every argument as given, with no checks. The first parameter is named sessionKey but
     * it fills sessionToken.
     */
    public AuthenticateResponse(String sessionKey, String userName, String refreshToken, String deviceId, String channel, String region, long expiryTime, TokenOwner tokenOwner) {
        this.sessionToken = sessionKey;
        this.userName = userName;
        this.refreshToken = refreshToken;
        this.deviceId = deviceId;
        this.channel = channel;
        this.region = region;
        this.expiryTime = expiryTime;
        this.tokenOwner = tokenOwner;
    }

    private Object handle(int i, Object... args) {
        // Same run-time modulus as dispatchStatic. Only case 1, which returns userName, gives a
        // value.
        switch (i % (0x83c49a4c ^ DispatchKey.get())) {
            case 1:
                return userName;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }

    /**
     * Sends a fixed number through handle. The result is userName only if that number falls on
     * case 1 under the run-time modulus, and null otherwise.
     */
    public String getUserName() {
        return (String) handle(378694);
    }

    /**
     * Parser bound to one Environment. parse and parseAuthResponse both pass the root JSONObject
     * to handle, which does the work.
     */
    public static final class AuthResponseParser implements Parser {

        /**
         * These seven strings are set once, when the class loads, by the static block below.
         */
        public static final String keyPrefix;
        public static final String keySuffix;
        public static final String keyTag;
        public static final String keyRegion;
        public static final String keyUserName;
        public static final String keyChannel;
        public static final String keyDeviceId;

        /**
         * Used as the BLog tag when parsing fails.
         */
        public final String simpleName = AuthResponseParser.class.getSimpleName();

        public final Environment environment;

        static {
            // The seed is KeySource XORed with a constant and then with ShiftSource, because ~a &
            // b | ~b & a equals a ^ b. The short cast keeps the low 16 bits.
            int prefixMask = KeySource.get() ^ 0xcfe6acaa;
            int shift = ShiftSource.get();
            short prefixSeed = (short) (~prefixMask & shift | ~shift & prefixMask);
            int[] prefixChars = new int["".length()];
            CharCursor prefixCursor = new CharCursor("");
            int prefixIndex = 0;
            // Each code point gets its own CodeTransform, which turns it into an offset. The
            // offset is added to the seed plus the position and mapped back into a character.
            while (prefixCursor.hasNext()) {
                int codePoint = prefixCursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(codePoint);
                int offset = transform.keyOffset(codePoint);
                int sum = prefixSeed + prefixIndex;
                // bitwise addition of offset to sum
                while (offset != 0) {
                    // Example: sum 5 and offset 3 give sum 6 and offset 2, then sum 4 and offset
                    // 4, then sum 0 and offset 8, then sum 8, which is 5 + 3.
                    int carryless = sum ^ offset;
                    offset = (sum & offset) << 1;
                    sum = carryless;
                }
                prefixChars[prefixIndex] = transform.mapChar(sum);
                prefixIndex++;
            }
            // Only the first prefixIndex slots are copied, so the length equals the number of code
            // points read.
            keyPrefix = new String(prefixChars, 0, prefixIndex);

            int dispatchValue = DispatchKey.get();
            // The operand is dispatchValue XOR 0x83c4f18b, written as (a | c) & (~a | ~c);
            // -2084245109 is the signed form of 0x83c4f18b. Since & binds before ^, the result is
            // then XORed with KeySource.
            short suffixSeed = (short) (KeySource.get() ^ (dispatchValue | 0x83c4f18b) & (~dispatchValue | ~-2084245109));
            int[] suffixChars = new int["".length()];
            CharCursor suffixCursor = new CharCursor("");
            int suffixIndex = 0;
            while (suffixCursor.hasNext()) {
                int codePoint = suffixCursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(codePoint);
                int offset = transform.keyOffset(codePoint);
                // (a | b) & (~a | ~b) equals a ^ b, so the position is XORed into the seed, not
                // added. For example, seed 6 and index 3 give 5.
                int sum = (suffixSeed | suffixIndex) & (~suffixSeed | ~suffixIndex);
                while (offset != 0) {
                    int carryless = sum ^ offset;
                    offset = (sum & offset) << 1;
                    sum = carryless;
                }
                suffixChars[suffixIndex] = transform.mapChar(sum);
                // (i & 1) + (i | 1) is i + 1. Index 2 gives 0 + 3 = 3, and index 3 gives 1 + 3 =
                // 4.
                suffixIndex = (suffixIndex & 1) + (suffixIndex | 1);
            }
            keySuffix = new String(suffixChars, 0, suffixIndex);

            int tagMaskValue = MaskSource.get();
            int tagMask = (0x45feba66 | 0xcc0b16f) & (~1174321766 | ~213954927);
            int tagKeyValue = KeySource.get();
            // Each of the two seeds is XorSource XORed with a run-time mask value XORed with a
            // constant, cut to 16 bits, and passed to TwoKeyDecoder.
            keyTag = TwoKeyDecoder.decode("", (short) (XorSource.get() ^ (tagMaskValue | tagMask) & (~tagMaskValue | ~tagMask)),
                    (short) (XorSource.get() ^ (tagKeyValue | 0xcfe69701) & (~tagKeyValue | ~-806971647)));

            // Three constant masks are folded with XOR identities and then XORed with two
            // MaskSource readings to form the two MixDecoder seeds.
            int regionMask1 = ~1775208254 & 0x6af33443 | ~1794323523 & 0x69cf873e;
            int regionMask2 = ~-54305704 & regionMask1 | ~regionMask1 & 0xfcc35c58;
            int regionMask3 = 0x4699186b ^ 0xb96696bc;
            int regionValue1 = MaskSource.get();
            int regionValue2 = MaskSource.get();
            keyRegion = MixDecoder.decode("", (short) (~regionMask2 & regionValue1 | ~regionValue1 & regionMask2), (short) ((regionValue2 | regionMask3) & (~regionValue2 | ~regionMask3)));

            int userOffset = OffsetSource.get();
            int userMask = (0xa9b16c6 | 0x625df68c) & (~177936070 | ~1650325132);
            int userSeedMask = (userOffset | userMask) & (~userOffset | ~userMask);
            int pad = PadSource.get();
            short userSeed = (short) (~userSeedMask & pad | ~pad & userSeedMask);
            int[] userChars = new int["".length()];
            CharCursor userCursor = new CharCursor("");
            int userIndex = 0;
            while (userCursor.hasNext()) {
                int codePoint = userCursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(codePoint);
                int offset = transform.keyOffset(codePoint);
                short[] table = KeyTable.values;
                // The key table is indexed by position modulo its length, so its entries repeat
                // cyclically.
                short tableValue = table[userIndex % table.length];
                int step = userSeed + userIndex;
                // The character is the offset minus (table entry XOR (seed + index)).
                userChars[userIndex] = transform.mapChar(offset - ((tableValue | step) & (~tableValue | ~step)));
                userIndex = (userIndex & 1) + (userIndex | 1);
            }
            keyUserName = new String(userChars, 0, userIndex);

            int channelMask = MaskSource.get() ^ (0x7093618e ^ 0x39ad42dc);
            // Two MaskSource readings and a constant are XORed into one 16-bit seed for
            // SingleKeyDecoder.
            keyChannel = SingleKeyDecoder.decode("", (short) (MaskSource.get() ^ channelMask));

            int deviceMask = (0x19dafed2 | 0x2e308b7f) & (~433782482 | ~774933375);
            // The seed is SaltSource XORed with a folded constant mask and with 0x37ea72d1.
            keyDeviceId = OffsetDecoder.decode("", (short) (SaltSource.get() ^ (deviceMask | 0x37ea72d1) & (~deviceMask | ~938111697)));
        }

        public AuthResponseParser(Environment env) {
            // Sets the environment that this parser stamps on every Pair it returns.
            this.environment = env;
        }

        private Object handle(int i, Object... args) {
            Pair pair;
            // Case 1 parses. Both its success and failure paths break, so it never falls into case
            // 676, which calls parseAuthResponse and so re-enters handle with another number.
            switch (i % (0x83c49a4c ^ DispatchKey.get())) {
                case 1: {
                    JSONObject rootNode = (JSONObject) args[0];
                    // The channel prefix is built from seed plus index plus offset minus a second
                    // key. It later starts the default channel value.
                    short prefixSeed = (short) (ShiftSource.get() ^ 0xffffad77);
                    short prefixKey = (short) (ShiftSource.get() ^ 0xffffcb79);
                    int[] prefixChars = new int["".length()];
                    CharCursor prefixCursor = new CharCursor("");
                    int prefixIndex = 0;
                    while (prefixCursor.hasNext()) {
                        int codePoint = prefixCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(codePoint);
                        prefixChars[prefixIndex] = transform.mapChar(prefixSeed + prefixIndex + transform.keyOffset(codePoint) - prefixKey);
                        prefixIndex++;
                    }
                    String channelPrefix = new String(prefixChars, 0, prefixIndex);
                    String sessionTokenKey = XorDecoder.decode("", (short) (XorSource.get() ^ 0xfffff6cb));
                    // All lookups and conversions sit in one try block. A missing required key, a
                    // non-numeric expiry or a bad owner object ends the whole parse in the catch.
                    try {
                        String sessionToken = rootNode.getString(sessionTokenKey);
                        String userNameKey = AddDecoder.decode("", (short) (OffsetSource.get() ^ 0x7e0f));
                        String userName = rootNode.getString(userNameKey);
                        String expiryKey = SubtractDecoder.decode("", (short) (DispatchKey.get() ^ 0xfffff740));
                        // Read as text, not as a number, so the suffix can be removed first.
                        String sessionExpiryTimeStr = rootNode.getString(expiryKey);
                        String expirySuffix = DualKeyDecoder.decode("", (short) (KeySource.get() ^ 0x4603), (short) (KeySource.get() ^ 0x37fb));
                        // Every occurrence of the suffix is removed. Long.parseLong then throws
                        // NumberFormatException unless only an optional sign and digits remain.
                        long sessionExpiryTime = Long.parseLong(sessionExpiryTimeStr.replace(expirySuffix, ""));
                        String tokenOwnerKey = TableDecoder.decode("", (short) (OffsetSource.get() ^ 0x245b), (short) (OffsetSource.get() ^ 0x3997));
                        // The owner's names, customer number and both TouDetails come from this
                        // nested object, not from the root. getJSONObject throws if it is absent
                        // or not an object.
                        JSONObject tnode = rootNode.getJSONObject(tokenOwnerKey);

                        short firstNameSeed = (short) (OffsetSource.get() ^ 0x46b0);
                        short firstNameStep = (short) (OffsetSource.get() ^ 0x191b);
                        int[] firstNameChars = new int["".length()];
                        CharCursor firstNameCursor = new CharCursor("");
                        int firstNameIndex = 0;
                        while (firstNameCursor.hasNext()) {
                            int codePoint = firstNameCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            // Because * binds before ^, the value subtracted is (index * step) XOR
                            // seed.
                            firstNameChars[firstNameIndex] = transform.mapChar(transform.keyOffset(codePoint) - (firstNameIndex * firstNameStep ^ firstNameSeed));
                            firstNameIndex++;
                        }
                        String firstNameKey = new String(firstNameChars, 0, firstNameIndex);
                        String fName = tnode.getString(firstNameKey);
                        String lastNameKey = StepDecoder.decode("", (short) (MaskSource.get() ^ 0xffffd5a9));
                        String lName = tnode.getString(lastNameKey);

                        short customerNumberSeed = (short) (MaskSource.get() ^ 0xffffe728);
                        int[] customerNumberChars = new int["".length()];
                        CharCursor customerNumberCursor = new CharCursor("");
                        int customerNumberIndex = 0;
                        while (customerNumberCursor.hasNext()) {
                            int codePoint = customerNumberCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            customerNumberChars[customerNumberIndex] = transform.mapChar(transform.keyOffset(codePoint) - (customerNumberSeed + customerNumberIndex));
                            customerNumberIndex++;
                        }
                        String customerNumberKey = new String(customerNumberChars, 0, customerNumberIndex);
                        String cName = tnode.getString(customerNumberKey);
                        // Both static TouDetails parsers read the same owner object, and their
                        // results are kept as the primary and secondary entries.
                        TouDetails day1Tou = TouDetails.primaryParser.parse(tnode);
                        TouDetails day2Tou = TouDetails.secondaryParser.parse(tnode);
                        TokenOwner tokenOwner = new TokenOwner(fName, lName, cName, day1Tou, day2Tou);

                        short refreshKeySeed = (short) (XorSource.get() ^ 0xffff94fe);
                        short refreshKeyStep = (short) (XorSource.get() ^ 0xffffc191);
                        int[] refreshKeyChars = new int["".length()];
                        CharCursor refreshKeyCursor = new CharCursor("");
                        int refreshKeyIndex = 0;
                        while (refreshKeyCursor.hasNext()) {
                            int codePoint = refreshKeyCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            int offset = transform.keyOffset(codePoint);
                            short[] table = KeyTable.values;
                            // + binds tighter than ^, so the table entry is XORed with 2 * seed +
                            // index * step before the offset is added.
                            refreshKeyChars[refreshKeyIndex] = transform.mapChar((table[refreshKeyIndex % table.length] ^ refreshKeySeed + refreshKeySeed + refreshKeyIndex * refreshKeyStep) + offset);
                            refreshKeyIndex++;
                        }
                        String refreshTokenKey = new String(refreshKeyChars, 0, refreshKeyIndex);

                        short refreshDefaultSeed = (short) (KeySource.get() ^ 0x23ed);
                        short refreshDefaultStep = (short) (KeySource.get() ^ 0xe83);
                        int[] refreshDefaultChars = new int["".length()];
                        CharCursor refreshDefaultCursor = new CharCursor("");
                        int refreshDefaultIndex = 0;
                        while (refreshDefaultCursor.hasNext()) {
                            int codePoint = refreshDefaultCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            int offset = transform.keyOffset(codePoint);
                            short[] table = KeyTable.values;
                            // The value subtracted from the offset is the table entry XOR (index *
                            // step + seed).
                            refreshDefaultChars[refreshDefaultIndex] = transform.mapChar(offset - (table[refreshDefaultIndex % table.length] ^ refreshDefaultIndex * refreshDefaultStep + refreshDefaultSeed));
                            refreshDefaultIndex++;
                        }
                        String refreshTokenDefault = new String(refreshDefaultChars, 0, refreshDefaultIndex);
                        // optString returns the computed default when the key is absent, so a
                        // reply without a refresh token still parses.
                        String refreshToken = rootNode.optString(refreshTokenKey, refreshTokenDefault);

                        short deviceIdSeed = (short) (PadSource.get() ^ 0xfffffd5a);
                        int[] deviceIdChars = new int["".length()];
                        CharCursor deviceIdCursor = new CharCursor("");
                        int deviceIdIndex = 0;
                        while (deviceIdCursor.hasNext()) {
                            int codePoint = deviceIdCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            deviceIdChars[deviceIdIndex] = transform.mapChar(deviceIdSeed + deviceIdIndex + transform.keyOffset(codePoint));
                            deviceIdIndex++;
                        }
                        String deviceIdKey = new String(deviceIdChars, 0, deviceIdIndex);
                        // With no default given, org.json optString gives an empty string for a
                        // missing key.
                        String deviceId = rootNode.optString(deviceIdKey);

                        short channelSeed = (short) (PadSource.get() ^ 0xffffcfba);
                        int[] channelChars = new int["".length()];
                        CharCursor channelCursor = new CharCursor("");
                        int channelIndex = 0;
                        while (channelCursor.hasNext()) {
                            int codePoint = channelCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            // The seed is XORed with the position and then the offset is added.
                            channelChars[channelIndex] = transform.mapChar((channelSeed ^ channelIndex) + transform.keyOffset(codePoint));
                            channelIndex++;
                        }
                        String channelKey = new String(channelChars, 0, channelIndex);
                        StringBuilder builder = new StringBuilder(channelPrefix);
                        // Only the length of this string is used: that many leading characters are
                        // cut from userName. The default is built even when the channel key
                        // exists, so a userName shorter than this length makes substring throw,
                        // and the catch turns that into a null result.
                        String userNamePrefix = TwoKeyDecoder.decode("", (short) (MaskSource.get() ^ 0xffffa1f3),
                                (short) (MaskSource.get() ^ 0xfffffece));
                        // default channel is the prefix plus the upper-cased user name without its own prefix
                        String channel = rootNode.optString(channelKey,
                                builder.append(userName.substring(userNamePrefix.length()).toUpperCase(Locale.ROOT)).toString());
                        String regionKey = MixDecoder.decode("", (short) (OffsetSource.get() ^ 0x3b82),
                                (short) (OffsetSource.get() ^ 0x1e96));
                        String region = rootNode.optString(regionKey);
                        // The environment is taken from the parser, not from the reply.
                        pair = Pair.create(environment, new AuthenticateResponse(sessionToken, userName, refreshToken, deviceId, channel, region, sessionExpiryTime, tokenOwner));
                        break;
                    } catch (Exception e) {
                        // The log message is rebuilt as offset minus (table entry XOR (seed +
                        // index)), and no format arguments are passed.
                        String tag = simpleName;
                        Object[] logArgs = new Object[0];
                        short messageSeed = (short) (KeySource.get() ^ 0x6c11);
                        int[] messageChars = new int["".length()];
                        CharCursor messageCursor = new CharCursor("");
                        int messageIndex = 0;
                        while (messageCursor.hasNext()) {
                            int codePoint = messageCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            int offset = transform.keyOffset(codePoint);
                            short[] table = KeyTable.values;
                            messageChars[messageIndex] = transform.mapChar(offset - (table[messageIndex % table.length] ^ messageSeed + messageIndex));
                            messageIndex++;
                        }
                        // Logs the exception under the parser's simple class name before null is
                        // returned.
                        BLog.error(tag, new String(messageChars, 0, messageIndex), e, logArgs);
                        pair = null;
                        break;
                    }
                }
                case 676:
                    // Delegates to parseAuthResponse, which calls handle again with its own fixed
                    // number.
                    pair = parseAuthResponse((JSONObject) args[0]);
                    break;
                default:
                    return null;
            }
            return pair;
        }

        @Override
        public Object dispatch(int i, Object... args) {
            return handle(i, args);
        }

        @Override
        public Object parse(JSONObject rootNode) {
            // Sends a fixed number through handle. Which case it reaches, and so whether it parses
            // or returns null, depends on the run-time modulus.
            return handle(355325, rootNode);
        }

        public Pair<Environment, AuthenticateResponse> parseAuthResponse(JSONObject rootNode) {
            // Unchecked cast of whatever handle returns, including null.
            return (Pair) handle(528969, rootNode);
        }
    }

    /**
     * Immutable owner data read from the nested object: the names, the customer number and two
     * TouDetails, stored as given.
     */
    public static final class TokenOwner {
        public TokenOwner(String firstName, String lastName, String customerNumber, TouDetails primary, TouDetails secondary) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.primaryTou = primary;
            this.secondaryTou = secondary;
            this.customerNumber = customerNumber;
        }

        public final String firstName;
        public final String lastName;
        public final TouDetails primaryTou;
        public final TouDetails secondaryTou;
        public final String customerNumber;

        private Object handle(int i, Object... args) {
            // Same run-time modulus as the other handles. Only case 1 returns customerNumber.
            switch (i % (0x83c49a4c ^ DispatchKey.get())) {
                case 1:
                    return customerNumber;
                default:
                    return null;
            }
        }

        public Object dispatch(int i, Object... args) {
            return handle(i, args);
        }

        public String getCustomerNumber() {
            // Returns customerNumber only if this fixed number falls on case 1, and null
            // otherwise.
            return (String) handle(426782);
        }
    }

}
