/*
 * Builds an encrypted, Base64-encoded authentication message from a user id, a password and the
 * values held in a ServerSharedSecret. buildAuthMessage unpacks the secret and calls
 * encryptAuthMessage, which packs tagged fields with writeField, masks the server challenge with
 * fresh random bytes, encrypts the inner payload and wraps the results in a second tagged layer.
 * Secret intermediates are zeroed with wipe once used, so arrays passed in by reference are
 * changed by the call. invoke offers the same operations behind a numeric code.
 */
package com.cyterex.barclayslive.sdk.auth;

import com.cyterex.barclayslive.sdk.util.AesUtil;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import support.CharsetKey;
import support.CharsetNameDecoder;
import app.live.support.CodeTransform;
import support.ConstantDecoder;
import app.live.support.ResearchRetryErrorListener;
import app.live.support.MersenneTwister;
import app.live.support.MessageKey;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.bouncycastle.util.encoders.Base64;

public class AuthMessageBuilder {

    /**
     * Assigned once at class load and used as the log tag when UTF-8 encoding fails.
     */
    public static String LOG_TAG;

    /**
     * Tag bytes written ahead of each field; the inner payload puts the device id under
     * TAG_PASSWORD and the password bytes under TAG_ENCRYPTED.
     */
    public static final byte TAG_KEY = 0x01;
    public static final byte TAG_PASSWORD = 0x02;

    public static final byte TAG_ENCRYPTED = 0x04;

    public static final byte TAG_USER_ID = 0x03;
    public static final String EMPTY_VALUE;

    static {
        LOG_TAG = "";
        short key = (short) (RandomLong.nextInt() ^ 0xffffb2c3);
        short step = (short) (RandomLong.nextInt() ^ 0xffffd472);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(c);
            codes[i] = transform.mapChar((i * step ^ key) + transform.keyOffset(c));
            i++;
        }
        LOG_TAG = new String(codes, 0, i);
        EMPTY_VALUE = ConstantDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xfffff0c6));
    }

    // Entry point that selects an operation by its numeric code.
    public static Object invoke(int code, Object... args) {
        try {
            Object o = null;
            // The case is the remainder of code modulo a value derived from
            // RandomGenerator2.seed(); any other remainder returns null, and an argument of the
            // wrong type throws ClassCastException.
            switch (code % (0x83c49a4c ^ RandomGenerator2.seed())) {
                case 3:
                    o = buildAuthMessage((String) args[0], (String) args[1], (ServerSharedSecret) args[2]);
                    break;
                case 4:
                    o = encryptAuthMessage((String) args[0], (char[]) args[1], (byte[]) args[2], (String) args[3],
                            (byte[]) args[4], (byte[]) args[5], (byte[]) args[6]);
                    break;
                case 5:
                    o = encodeUtf8((CharBuffer) args[0]);
                    break;
                case 6:
                    writeField((ByteArrayOutputStream) args[0], (Integer) args[1], (byte[]) args[2]);
                    break;
                case 7:
                    wipe((byte[]) args[0]);
                    break;
                default:
                    return null;
            }
            return o;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves unchanged through rethrow rather than
            // wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns Base64 of three outer fields: shortChallenge as given, the
     * ResearchRetryErrorListener.decode result, and the AES output; megaChallenge must be
     * non-empty.
     */
    public static String encryptAuthMessage(String userId, char[] password, byte[] shortChallenge, String deviceId, byte[] megaChallenge,
                                            byte[] modulus, byte[] sharedSecretKey) throws Exception {
        // array() returns the buffer's backing array, so the later wipe clears these same bytes;
        // the caller's char array is cleared right after conversion.
        byte[] secretBytes = encodeUtf8(CharBuffer.wrap(password)).array();
        for (int i = 0; i < password.length; i++) {
            password[i] = '\0';
        }

        // Inner plaintext order: challenge, device id in the default charset, user id in a charset
        // named at run time, then the password bytes.
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        writeField(payload, TAG_KEY, shortChallenge);
        writeField(payload, TAG_PASSWORD, deviceId.getBytes());
        writeField(payload, TAG_USER_ID, userId.getBytes(CharsetNameDecoder.decode("", (short) (CharsetKey.nextInt() ^ 0x2b1a))));
        writeField(payload, TAG_ENCRYPTED, secretBytes);
        byte[] payloadBytes = payload.toByteArray();
        wipe(secretBytes);

        int len = megaChallenge.length;
        SecureRandom secureRandom = new SecureRandom();
        byte[] random = new byte[len];
        secureRandom.nextBytes(random);
        // An empty challenge is rejected with an IllegalArgumentException whose message is built
        // by mapping characters through CodeTransform.
        if (megaChallenge.length == 0) {
            short key = (short) (MessageKey.nextInt() ^ 0xffffcaae);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int c = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(c);
                codes[i] = transform.mapChar(transform.keyOffset(c) - (key + key + i));
                i++;
            }
            throw new IllegalArgumentException(new String(codes, 0, i));
        }
        if (random.length == 0) {
            short key = (short) (MersenneTwister.nextInt() ^ 0xffffaa3c);
            short shift = (short) (MersenneTwister.nextInt() ^ 0xffff81bf);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int c = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(c);
                codes[i] = transform.mapChar(key + i + transform.keyOffset(c) - shift);
                i++;
            }
            throw new IllegalArgumentException(new String(codes, 0, i));
        }
        if (megaChallenge.length != random.length) {
            short key = (short) (RandomGenerator2.nextInt() ^ 0xffffd6b9);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int c = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(c);
                codes[i] = transform.mapChar(transform.keyOffset(c) - (key ^ i));
                i++;
            }
            throw new IllegalArgumentException(new String(codes, 0, i));
        }

        // Mask the shared key with fresh random bytes to get a one-time key
        byte[] combined = new byte[megaChallenge.length];
        // For example, challenge byte 0x5A with random byte 0x3C gives 0x66; combined matches
        // megaChallenge in length.
        for (int i = 0; i < combined.length; i++) {
            combined[i] = (byte) (megaChallenge[i] ^ random[i]);
        }
        // The caller's megaChallenge array is zeroed here, so a ServerSharedSecret used through
        // buildAuthMessage has its password bytes cleared afterwards.
        wipe(megaChallenge);
        wipe(random);

        byte[] encryptedPayload = AesUtil.encrypt(payloadBytes, combined, modulus);
        wipe(payloadBytes);

        // combined is needed both for the payload encryption and here, so it is wiped only after
        // both uses; this result becomes the TAG_PASSWORD field.
        byte[] encryptedPwd = (byte[]) ResearchRetryErrorListener.decode(210387, sharedSecretKey, combined);
        wipe(combined);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeField(out, TAG_KEY, shortChallenge);
        writeField(out, TAG_PASSWORD, encryptedPwd);
        writeField(out, TAG_USER_ID, encryptedPayload);

        byte[] result = Base64.encode(out.toByteArray());
        String base64 = new String(result);

        return base64;
    }

    /**
     * On any exception this logs through BLog.dispatchLog under LOG_TAG and returns an empty
     * buffer, so the password field is then written with no bytes.
     */
    private static ByteBuffer encodeUtf8(CharBuffer chars) {
        try {
            return ByteBuffer.wrap(chars.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            String tag = LOG_TAG;
            short key = (short) (MersenneTwister.nextInt() ^ 0xffffe952);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int c = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(c);
                codes[i] = transform.mapChar(transform.keyOffset(c) - (key + key + key + i));
                i++;
            }
            BLog.dispatchLog(222412, tag, new String(codes, 0, i), e, new Object[0]);
            return ByteBuffer.allocate(0);
        }
    }

    // Overwrites the array with zeros
    private static void wipe(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] = 0;
        }
    }

    /**
     * Writes the tag as one byte, since ByteArrayOutputStream.write(int) keeps the low eight bits,
     * followed by the value bytes; a null value throws NullPointerException.
     */
    public static void writeField(ByteArrayOutputStream out, int tag, byte[] value) throws IOException {
        out.write(tag);
        int length = value.length;
        out.write(new byte[]{});
        out.write(value);
    }

    /**
     * Maps the secret onto encryptAuthMessage: aesKey as short challenge, userId as device id,
     * password as the challenge to mask, iv as modulus, wrapKey as shared key.
     */
    public static String buildAuthMessage(String userId, String password, ServerSharedSecret sss) throws Exception {
        return encryptAuthMessage(userId, password.toCharArray(), sss.aesKey, sss.userId, sss.password, sss.iv, sss.wrapKey);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
