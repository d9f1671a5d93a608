/*
 * Holds an auth token and secret read from a JSON reply, and provides parsers that accept replies
 * missing either key. Each BaseAuthResponseParser builds its log tag in its constructor, and the
 * class builds two static strings when it loads. parse and parseBaseAuthResponse route the root
 * object through a numbered handle, whose parsing case reads both fields and uses an empty string
 * for any absent key. A failure in that case is logged and gives null. Two separate parser
 * instances are exposed, PARSER and parser.
 */
package com.cyterex.barclayslive.sdk.auth.callback;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import app.live.support.KeySource;
import app.live.support.KeyTable;
import app.live.support.MaskSource;
import codec.ShortDecoder;
import support.SimpleDecoder;
import codec.TwoKeyDecoder;
import codec.XorSource;

import org.json.JSONObject;

public class BaseAuthResponse {

    public BaseAuthResponse(String authToken, String authSecret) {
        this.authToken = authToken;
        this.authSecret = authSecret;
    }

    public BaseAuthResponse(BaseAuthResponse other) {
        // Copies the other instance's two references, so other must not be null.
        this(other.authToken, other.authSecret);
    }

    public final String authToken;

    public final String authSecret;

    // Routes numbered calls to the member they stand for
    private Object handle(int i, Object... args) {
        String value;
        // The case depends on the call number modulo a value XORed with DispatchKey at run time.
        // Cases 1 and 2 return the token and the secret, and anything else gives null.
        switch (i % (0x83c49a4c ^ DispatchKey.get())) {
            case 1:
                value = authToken;
                break;
            case 2:
                value = authSecret;
                break;
            default:
                return null;
        }
        return value;
    }

    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }

    public String getAuthToken() {
        // Returns authToken only if this number falls on case 1, and null otherwise.
        return (String) handle(432793);
    }

    public String getAuthSecret() {
        // Returns authSecret only if this number falls on case 2, and null otherwise.
        return (String) handle(120222);
    }

    /**
     * Built during class initialisation, after the nested parser's static block has set tagKey and
     * tagValue.
     */
    public static final BaseAuthResponseParser PARSER = new BaseAuthResponseParser();

    public static final class BaseAuthResponseParser implements Parser {
        public final String tag;

        public static final String tagKey;
        public static final String tagValue;

        static {
            int tagMask1 = (0x72fc6db0 | 0x5a1214be) & (~1929145776 | ~1511134398);
            int tagMask2 = ~-686690180 & tagMask1 | ~tagMask1 & 0xd711f07c;
            int maskValue = MaskSource.get();
            // ShortDecoder's seed is MaskSource XORed with a mask folded from constants.
            tagKey = ShortDecoder.decode("", (short) (~tagMask2 & maskValue | ~maskValue & tagMask2));

            int valueMask = (~558738266 & 0xde52982 | ~233122178 & 0x214dab5a) ^ 0xd357343b;
            short keyTagKey = (short) (XorSource.get() ^ (0x4789e919 ^ 0x7b8cb7a9 ^ 0xc3fae381));
            int xorValue = XorSource.get();
            short keyTagKeyVal = (short) (~valueMask & xorValue | ~xorValue & valueMask);

            int[] strBuilder = new int["".length()];
            CharCursor cryptoCursor = new CharCursor("");
            int idx = 0;
            while (cryptoCursor.hasNext()) {
                int nextCodePt = cryptoCursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(nextCodePt);
                int codePt = transform.keyOffset(nextCodePt);
                short[] table = KeyTable.values;
                short tableValue = table[idx % table.length];
                // d starts at twice keyTagKey, and e at index times keyTagKeyVal. The loop adds
                // them bitwise.
                int d = keyTagKey + keyTagKey;
                int e = idx * keyTagKeyVal;
                // bitwise addition of e to d
                while (e != 0) {
                    int tmp1 = d ^ e;
                    e = (d & e) << 1;
                    d = tmp1;
                }
                // The table entry is XORed with d, written as (a | b) & (~a | ~b), and the
                // code-point offset is then added.
                strBuilder[idx] = transform.mapChar(((tableValue | d) & (~tableValue | ~d)) + codePt);
                // Advances by exactly one, because (i & 1) + (i | 1) equals i + 1.
                idx = (idx & 1) + (idx | 1);
            }

            tagValue = new String(strBuilder, 0, idx);
        }

        public BaseAuthResponseParser() {
            // The tag is rebuilt for every instance, from offset minus (table entry XOR (i *
            // tagValB + tagKeyA)).
            short tagKeyA = (short) (XorSource.get() ^ 0xffffa9e0);
            short tagValB = (short) (XorSource.get() ^ 0xffffcf4c);
            int[] tagBuilder = new int["".length()];
            CharCursor crypt = new CharCursor("");
            int i = 0;
            while (crypt.hasNext()) {
                int nextCodePt = crypt.nextChar();
                CodeTransform transform = CodeTransform.forIndex(nextCodePt);
                int f = transform.keyOffset(nextCodePt);
                short[] table = KeyTable.values;
                tagBuilder[i] = transform.mapChar(f - (table[i % table.length] ^ i * tagValB + tagKeyA));
                i++;
            }
            this.tag = new String(tagBuilder, 0, i);
        }

        private Object handle(int i, Object... args) {
            BaseAuthResponse authResponse;
            switch (i % (0x83c49a4c ^ DispatchKey.get())) {
                case 1: {
                    JSONObject rootNode = (JSONObject) args[0];
                    String authSecretKey = SimpleDecoder.decode("", (short) (KeySource.get() ^ 0x5f52));
                    short tokenKeySeed = (short) (DispatchKey.get() ^ 0xffff860e);
                    int[] tokenKeyChars = new int["".length()];
                    CharCursor tokenKeyCursor = new CharCursor("");
                    int tokenKeyIndex = 0;
                    while (tokenKeyCursor.hasNext()) {
                        int nextCodePt = tokenKeyCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(nextCodePt);
                        tokenKeyChars[tokenKeyIndex] = transform.mapChar((tokenKeySeed ^ tokenKeyIndex) + transform.keyOffset(nextCodePt));
                        tokenKeyIndex++;
                    }
                    String authTokenKey = new String(tokenKeyChars, 0, tokenKeyIndex);
                    try {
                        // has() is checked first, so an absent key gives an empty string instead
                        // of throwing.
                        String authTok = rootNode.has(authTokenKey) ? rootNode.getString(authTokenKey) : "";
                        String authSec = rootNode.has(authSecretKey) ? rootNode.getString(authSecretKey) : "";
                        authResponse = new BaseAuthResponse(authTok, authSec);
                        break;
                    } catch (Exception e) {
                        // Any exception from the reads is logged under this instance's tag, and
                        // the result becomes null.
                        String logTag = this.tag;
                        Object[] logArgs = new Object[0];
                        BLog.error(logTag,
                                TwoKeyDecoder.decode("", (short) (KeySource.get() ^ 0xb36),
                                        (short) (KeySource.get() ^ 0x439a)), e, logArgs);
                        authResponse = null;
                        break;
                    }
                }
                case 676:
                    // Re-enters handle through parseBaseAuthResponse, which uses its own fixed
                    // number.
                    authResponse = parseBaseAuthResponse((JSONObject) args[0]);
                    break;
                default:
                    return null;
            }
            return authResponse;
        }

        @Override
        public Object dispatch(int i, Object... args) {
            return handle(i, args);
        }

        public BaseAuthResponse parseBaseAuthResponse(JSONObject rootNode) {
            return (BaseAuthResponse) handle(348639, rootNode);
        }

        @Override
        public Object parse(JSONObject object) {
            // Which case this fixed number reaches depends on the run-time modulus, so the result
            // may be null.
            return handle(313248, object);
        }
    }

    /**
     * A second instance, separate from PARSER, with its own tag built by the constructor.
     */
    public static final BaseAuthResponseParser parser = new BaseAuthResponseParser();
}
