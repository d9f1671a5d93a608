/*
 * Holds the server's reply to a shared-secret exchange as nine immutable fields, and the nested
 * parser turns a JSONObject into that form. Both the response and the parser send every accessor
 * through a private handle method. That method switches on the call code reduced modulo a base
 * mixed with MersenneTwister.nextInt(), so the public getters and dispatch share one switch per
 * class. The parser builds each JSON key name at runtime by transforming seeded code points. It
 * reads each key only when it is present and falls back to false or an empty string when it is
 * absent.
 */
package com.cyterex.barclayslive.sdk.auth.callback;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.AnalystResultListener;
import support.AuthEngineErrorListener;
import app.live.support.ByteKey;
import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.CodeTransform;
import app.live.support.KeyTextDecoder;
import support.LiveEnrolErrorListener2;
import support.LoyaltyPointsUpdateListener;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import support.RecyclerItemClickListener;
import app.live.support.SeedGenerator;
import app.live.support.ShortLookup;
import support.ShortcutsErrorListener;
import app.live.support.TermsDialogClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerSharedSecretResponse {
    /**
     * Creating this instance forces the nested class to initialise, so the parser's static TAG
     * block has run before any parse call can log.
     */
    public static final ServerSharedSecretResponseParser PARSER = new ServerSharedSecretResponseParser();
    public final String challenge;
    public final boolean enrolled;
    public final String serverNonce;
    public final String sessionId;
    public final String sharedSecret;
    public final String signature;
    public final String token;
    public final String keyId;
    public final boolean valid;

    /**
     * Stores the arguments as given with no null or emptiness checks, so values such as the
     * parser's empty-string defaults pass straight through.
     */
    public ServerSharedSecretResponse(boolean valid, boolean enrolled, String sharedSecret, String serverNonce, String challenge, String sessionId, String token, String keyId, String signature) {
        this.valid = valid;
        this.enrolled = enrolled;
        this.sharedSecret = sharedSecret;
        this.serverNonce = serverNonce;
        this.challenge = challenge;
        this.sessionId = sessionId;
        this.token = token;
        this.keyId = keyId;
        this.signature = signature;
    }

    // Selects the member to return from the call code modulo the dispatch base.
    private Object handle(int i, Object... args) {
        // The divisor is recomputed on every call from MersenneTwister.nextInt(), so the case a
        // fixed call code reaches depends on that value. Codes whose remainder falls outside 1 to
        // 8 get null.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                return this.keyId;
            case 2:
                return this.sessionId;
            case 3:
                return this.challenge;
            case 4:
                return this.token;
            case 5:
                return this.serverNonce;
            case 6:
                return this.sharedSecret;
            case 7:
                // The booleans are boxed because handle returns Object; the is* wrappers unbox
                // them again.
                return Boolean.valueOf(this.enrolled);
            case 8:
                return Boolean.valueOf(this.valid);
            default:
                return null;
        }
    }

    /**
     * Exposes the same switch as the typed getters so callers can pick a member by code; the
     * varargs are passed on, but no case reads them.
     */
    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }

    public boolean isEnrolled() {
        // The cast unboxes the result. A String from another case would throw ClassCastException,
        // and null from the default branch would throw NullPointerException.
        return ((Boolean) handle(6018, new Object[0])).booleanValue();
    }

    public String getChallenge() {
        // A String cast accepts null, so an unmatched code makes these getters return null rather
        // than throw.
        return (String) handle(72135, new Object[0]);
    }

    public String getKeyId() {
        return (String) handle(66122, new Object[0]);
    }

    public String getServerNonce() {
        return (String) handle(336621, new Object[0]);
    }

    public boolean isValid() {
        return ((Boolean) handle(378701, new Object[0])).booleanValue();
    }

    public String getSessionId() {
        return (String) handle(450827, new Object[0]);
    }

    public String getToken() {
        return (String) handle(492906, new Object[0]);
    }

    public String getSharedSecret() {
        return (String) handle(456842, new Object[0]);
    }

    /**
     * Holds nine key-name strings filled once by the constructor; case 1 of handle derives its own
     * names locally at each parse.
     */
    public static final class ServerSharedSecretResponseParser implements Parser {
        public final String enrolledKey;
        public final String validKey;
        public final String tokenKey;
        public final String sharedSecretKey;
        public final String keyIdKey;
        public final String challengeKey;
        public final String signatureKey;
        public final String serverNonceKey;
        public final String sessionIdKey;
        /**
         * Starts as the empty literal and is replaced in the static block below, because static
         * initialisers run in source order.
         */
        public static String TAG = "";

        private Object handle(int i, Object... args) {
            ServerSharedSecretResponse response;
            // Uses the same divisor scheme as the outer handle: case 1 parses, case 676 forwards
            // to parse, and anything else returns null.
            switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 1:
                    {
                        // args[0] must be a JSONObject. Another type throws ClassCastException,
                        // and an empty args array throws ArrayIndexOutOfBoundsException before any
                        // JSON is read.
                        JSONObject object = (JSONObject) args[0];
                        String signatureName = AnalystResultListener.decodeText("", (short) (RandomSeeds.nextSeed() ^ 0xfffff6d4));
                        // The (short) cast keeps only the low 16 bits of the mixed value, which
                        // are sign-extended when added to ints below.
                        short tokenSeed = (short) (RandomLong.nextInt() ^ 0xffff8de2);
                        int[] tokenChars = new int["".length()];
                        CharCursor tokenCursor = new CharCursor("");
                        int tokenLength = 0;
                        while (tokenCursor.hasNext()) {
                            int codePoint = tokenCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            // Each output code point is three times the seed plus the index plus
                            // the transformed input value; seed 5, index 2 and input 100 give 15 +
                            // 2 + 100 = 117.
                            tokenChars[tokenLength] = transform.stringify(tokenSeed + tokenSeed + tokenSeed + tokenLength + transform.restChar(codePoint));
                            tokenLength++;
                        }
                        // The String(int[], offset, count) constructor treats the ints as code
                        // points and throws IllegalArgumentException for any value outside the
                        // valid range; only the slots actually written are used.
                        String tokenName = new String(tokenChars, 0, tokenLength);
                        short sessionSeed = (short) (RandomGenerator.nextInt2() ^ 0x39e2);
                        short sessionOffset = (short) (RandomGenerator.nextInt2() ^ 0x82);
                        int[] sessionChars = new int["".length()];
                        CharCursor sessionCursor = new CharCursor("");
                        int sessionLength = 0;
                        while (sessionCursor.hasNext()) {
                            int codePoint = sessionCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            // Adds seed, index, input value and offset; seed 10, index 0, input 50
                            // and offset 3 give 63.
                            sessionChars[sessionLength] = transform.stringify(sessionSeed + sessionLength + transform.restChar(codePoint) + sessionOffset);
                            sessionLength++;
                        }
                        String sessionIdName = new String(sessionChars, 0, sessionLength);
                        String challengeName = KeyTextDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xffffa448), (short) (RandomLong.nextInt() ^ 0xffffcf0a));
                        short nonceSeed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb176);
                        short nonceStep = (short) (RandomGenerator2.initSeedInt() ^ 0xffffef28);
                        int[] nonceChars = new int["\n".length()];
                        CharCursor nonceCursor = new CharCursor("\n");
                        int nonceLength = 0;
                        while (nonceCursor.hasNext()) {
                            int codePoint = nonceCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            // Multiplication binds before XOR, so the amount subtracted is (index
                            // * step) ^ seed; at index 0 it reduces to the seed alone.
                            nonceChars[nonceLength] = transform.stringify(transform.restChar(codePoint) - (nonceLength * nonceStep ^ nonceSeed));
                            nonceLength++;
                        }
                        String serverNonceName = new String(nonceChars, 0, nonceLength);
                        String enrolledName = ClippingCommentSaveListener2.decodeString("", (short) (RandomLong.nextInt() ^ 0xffff834a));
                        String validName = ByteKey.decryptString("", (short) (SeedGenerator.getSeedInt() ^ 0x15a5));
                        short secretSeed = (short) (RandomLong.nextInt() ^ 0xffffb636);
                        short secretStep = (short) (RandomLong.nextInt() ^ 0xffffee5f);
                        int[] secretChars = new int["".length()];
                        CharCursor secretCursor = new CharCursor("");
                        int secretLength = 0;
                        while (secretCursor.hasNext()) {
                            int codePoint = secretCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            int charValue = transform.restChar(codePoint);
                            short[] table = ShortLookup.table;
                            // Addition binds before XOR, so the table entry at index %
                            // table.length is XORed with 2 * seed + index * step, and the input
                            // value is added afterwards.
                            secretChars[secretLength] = transform.stringify((table[secretLength % table.length] ^ secretSeed + secretSeed + secretLength * secretStep) + charValue);
                            secretLength++;
                        }
                        String sharedSecretName = new String(secretChars, 0, secretLength);
                        try {
                            // getBoolean runs only when the key exists, so a missing key reads as
                            // false. A present value org.json cannot read as a boolean throws
                            // JSONException, which the catch turns into a null result.
                            boolean valid = object.has(validName) && object.getBoolean(validName);
                            boolean enrolled = object.has(enrolledName) && object.getBoolean(enrolledName);
                            // Absent string keys become empty strings rather than null, so the
                            // getters return an empty string for any field the server omitted.
                            String sharedSecret = object.has(sharedSecretName) ? object.getString(sharedSecretName) : "";
                            String serverNonce = object.has(serverNonceName) ? object.getString(serverNonceName) : "";
                            String challenge = object.has(challengeName) ? object.getString(challengeName) : "";
                            String sessionId = object.has(sessionIdName) ? object.getString(sessionIdName) : "";
                            String token = object.has(tokenName) ? object.getString(tokenName) : "";
                            // keyId is read under the same key name as sharedSecret, so the two
                            // fields hold the same value whenever that key is present.
                            String keyId = object.has(sharedSecretName) ? object.getString(sharedSecretName) : "";
                            String signature = object.has(signatureName) ? object.getString(signatureName) : "";
                            response = new ServerSharedSecretResponse(valid, enrolled, sharedSecret, serverNonce, challenge, sessionId, token, keyId, signature);
                            break;
                        } catch (JSONException e) {
                            // Logs at debug level with the class TAG and the exception as the
                            // cause; the message text comes from a decode call made at log time.
                            BLog.logDebugWithCause(TAG,
                                    TermsDialogClickListener.decodeString("",
                                    (short) (MersenneTwister.nextInt() ^ 0xffffc7ac), (short) (MersenneTwister.nextInt() ^ 0xffff8efc)), e);
                            // A null response from parse tells the caller that this object raised
                            // a JSONException.
                            response = null;
                            break;
                        }
                    }
                case 676:
                    // Forwards to parse, which re-enters handle with code 90166, and returns
                    // whatever that call produces.
                    response = parse((JSONObject) args[0]);
                    break;
                default:
                    return null;
            }
            return response;
        }

        @Override
        public Object dispatch(int i, Object... args) {
            return handle(i, args);
        }

        static {
            // Runs once, when the nested class initialises; the seed call is made at that moment.
            TAG = LoyaltyPointsUpdateListener.encryptString("", (short) (SeedGenerator.getSeedInt() ^ 0x69a8));
        }

        /**
         * Fills the key-name fields, each from a seed-generator value XORed with a constant and
         * cast to short.
         */
        public ServerSharedSecretResponseParser() {
            short tokenSeed = (short) (RandomSeeds.nextSeed() ^ 0xffffba90);
            int[] tokenChars = new int["".length()];
            CharCursor tokenCursor = new CharCursor("");
            int tokenLength = 0;
            while (tokenCursor.hasNext()) {
                int codePoint = tokenCursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(codePoint);
                // XORs the seed with the index, then adds the input value; seed 12, index 1 and
                // input 40 give (12 ^ 1) + 40 = 53.
                tokenChars[tokenLength] = transform.stringify((tokenSeed ^ tokenLength) + transform.restChar(codePoint));
                tokenLength++;
            }
            this.tokenKey = new String(tokenChars, 0, tokenLength);
            short challengeSeed = (short) (SeedGenerator.getSeedInt() ^ 0x7f8e);
            short challengeOffset = (short) (SeedGenerator.getSeedInt() ^ 0x746d);
            int[] challengeChars = new int["".length()];
            CharCursor challengeCursor = new CharCursor("");
            int challengeLength = 0;
            while (challengeCursor.hasNext()) {
                int codePoint = challengeCursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(codePoint);
                // Subtracts seed plus index and adds the offset; input 80, seed 5, index 2 and
                // offset 9 give 80 - 7 + 9 = 82.
                challengeChars[challengeLength] = transform.stringify(transform.restChar(codePoint) - (challengeSeed + challengeLength) + challengeOffset);
                challengeLength++;
            }
            this.challengeKey = new String(challengeChars, 0, challengeLength);
            this.validKey = ShortcutsErrorListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffac0e), (short) (RandomLong.nextInt() ^ 0xffffb5cd));
            short enrolledSeed = (short) (RandomGenerator2.initSeedInt() ^ 0xffffff2e);
            int[] enrolledChars = new int["".length()];
            CharCursor enrolledCursor = new CharCursor("");
            int enrolledLength = 0;
            while (enrolledCursor.hasNext()) {
                int codePoint = enrolledCursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(codePoint);
                int charValue = transform.restChar(codePoint);
                short[] table = ShortLookup.table;
                // Addition binds before XOR, so the table entry is XORed with seed plus index, and
                // that result is subtracted from the input value.
                enrolledChars[enrolledLength] = transform.stringify(charValue - (table[enrolledLength % table.length] ^ enrolledSeed + enrolledLength));
                enrolledLength++;
            }
            this.enrolledKey = new String(enrolledChars, 0, enrolledLength);
            this.serverNonceKey = AuthEngineErrorListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffec93));
            this.sessionIdKey = RecyclerItemClickListener.transformText("", (short) (RandomSeeds.nextSeed() ^ 0xfffff917));
            short secretSeed = (short) (RandomGenerator.nextInt2() ^ 0x3b19);
            short secretOffset = (short) (RandomGenerator.nextInt2() ^ 0x6732);
            int[] secretChars = new int["".length()];
            CharCursor secretCursor = new CharCursor("");
            int secretLength = 0;
            while (secretCursor.hasNext()) {
                int codePoint = secretCursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(codePoint);
                secretChars[secretLength] = transform.stringify(secretSeed + secretLength + transform.restChar(codePoint) - secretOffset);
                secretLength++;
            }
            this.sharedSecretKey = new String(secretChars, 0, secretLength);
            // keyIdKey takes the same string object as validKey rather than a derivation of its
            // own.
            this.keyIdKey = this.validKey;
            this.signatureKey = LiveEnrolErrorListener2.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x1191));
        }

        public ServerSharedSecretResponse parse(JSONObject jSONObject) {
            // The cast is checked at runtime: null passes through, but a result of another type
            // would throw ClassCastException.
            return (ServerSharedSecretResponse) handle(90166, jSONObject);
        }

        @Override
        public Object parseObject(JSONObject jSONObject) {
            // Satisfies the Parser interface with an Object result, using a different call code
            // from parse.
            return handle(421446, jSONObject);
        }
    }
}
