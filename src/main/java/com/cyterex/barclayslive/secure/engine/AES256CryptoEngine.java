/*
 * Encrypts strings to bytes and decrypts bytes back to strings with a Cipher built on a stored
 * secret key and IV, reporting cipher and charset failures through BLog and a null result. encrypt
 * and decrypt each pass a fixed operation code into cryptOperation, and dispatch sends a
 * caller-supplied code down the same path. cryptOperation reduces the code to a branch, rebuilds
 * the cipher transformation and charset names at run time from encoded text, then runs the cipher.
 * Both branches read the same three final fields, so every call on an instance uses the same key,
 * IV and log tag.
 */
package com.cyterex.barclayslive.secure.engine;

import com.cyterex.barclayslive.sdk.util.BLog;

import support.AltStringMask;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import support.DispatchMask;
import support.ShortStringMask;
import support.ShortTextCodec;
import support.StringMask;
import app.live.support.TextCodec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class AES256CryptoEngine {

    /**
     * Key, IV and tag are stored as given and read on every call; nothing here checks them, so bad
     * values only show up later as a caught cipher error and a null result.
     */
    public final SecretKey secretKey;
    public final IvParameterSpec ivSpec;
    public final String logTag;

    public AES256CryptoEngine(SecretKey secretKey, IvParameterSpec ivSpec, String logTag) {
        this.secretKey = secretKey;
        this.ivSpec = ivSpec;
        this.logTag = logTag;
    }

    /**
     * Encrypt the given string.
     *
     * @param plainText String to encrypt.
     * @return encrypted byte array, or null on failure.
     */
    public byte[] encrypt(String plainText) {
        // The String becomes the single vararg, so args[0] in the encryption branch is plainText.
        final Object true_result = cryptOperation(528970, plainText);
        return (byte[])true_result;
    }

    /**
     * Decrypt the given encrypted byte array.
     */
    public String decrypt(byte[] encryptedValue) {
        // The ciphertext is wrapped in an explicit Object array so args[0] is the byte array
        // itself.
        final Object true_result = cryptOperation(48089, new Object[]{encryptedValue});
        return (String)true_result;
    }

    /**
     * Hands the caller's array straight through; if the chosen branch finds the wrong type in
     * args[0], it throws ClassCastException, since the casts sit outside the try blocks.
     */
    public Object dispatch(int operation, Object... args) {
        return cryptOperation(operation, args);
    }

    // Selects decryption or encryption from the operation code.
    private Object cryptOperation(int operation, Object... args) {
        Object result;

        // Remainder 1 decrypts and 2 encrypts. Java's remainder takes the sign of the dividend, so
        // a negative operation code never lands on 1 or 2 and falls to default.
        switch (operation % (0x83c49a4c ^ DispatchMask.value())) {
            case 1: {
                byte[] encoded = (byte[]) args[0];
                // Decode the cipher transformation name.
                short transformationKey = (short) (StringMask.value() ^ 0xffffaef6);
                int[] transformationCodes = new int["".length()];
                CharCursor transformationCursor = new CharCursor("");
                int transformationLength = 0;
                while (transformationCursor.hasNext()) {
                    int character = transformationCursor.next();
                    CodeTransform transform = CodeTransform.of(character);
                    transformationCodes[transformationLength] = transform.fromCode(
                            transformationKey + transformationKey + transformationLength + transform.toCode(character));
                    transformationLength++;
                }
                // Only the first transformationLength values are used, the count the loop actually
                // wrote.
                String ci = new String(transformationCodes, 0, transformationLength);
                Exception failure;
                byte[] decrypted;
                // getInstance, init and doFinal share one try, so any failure leaves decrypted
                // null and keeps the cause for the log call below.
                try {
                    Cipher cipher = Cipher.getInstance(ci);
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
                    decrypted = cipher.doFinal(encoded);
                    failure = null;
                } catch (Exception e) {
                    decrypted = null;
                    failure = e;
                }
                // The charset is decoded only after a successful decryption.
                if (failure == null) {
                    // Decode the charset name.
                    short charsetKey = (short) (StringMask.value() ^ 0xffffa672);
                    int[] charsetCodes = new int["".length()];
                    CharCursor charsetCursor = new CharCursor("");
                    int charsetLength = 0;
                    while (charsetCursor.hasNext()) {
                        int character = charsetCursor.next();
                        CodeTransform transform = CodeTransform.of(character);
                        // The charset shift is the key XOR the position, subtracted: position 0
                        // moves by k, position 1 by k^1.
                        charsetCodes[charsetLength] = transform.fromCode(
                                transform.toCode(character) - (charsetKey ^ charsetLength));
                        charsetLength++;
                    }
                    String cs = new String(charsetCodes, 0, charsetLength);
                    try {
                        result = new String(decrypted, cs);
                        // This break leaves the switch with the decoded String, skipping the log
                        // call and the null assignment that follow.
                        break;
                    } catch (Exception e) {
                        failure = e;
                    }
                }
                // Reached only when the cipher step or the charset conversion threw, so failure
                // holds that exception.
                BLog.logDebugWithCause(logTag,
                        TextCodec.decode("", (short) (StringMask.value() ^ 0xffffeca3),
                                (short) (StringMask.value() ^ 0xffffba1f)), failure, new Object[0]);
                result = null;
                break;
            }
            case 2: {
                String plainText = (String) args[0];
                // Decode the cipher transformation name.
                short transformationKey = (short) (StringMask.value() ^ 0xffff821b);
                int[] transformationCodes = new int["".length()];
                CharCursor transformationCursor = new CharCursor("");
                int transformationLength = 0;
                while (transformationCursor.hasNext()) {
                    int character = transformationCursor.next();
                    CodeTransform transform = CodeTransform.of(character);
                    // Unlike the decryption branch, the shift of twice the key plus the position
                    // is subtracted here.
                    transformationCodes[transformationLength] = transform.fromCode(
                            transform.toCode(character) - (transformationKey + transformationKey + transformationLength));
                    transformationLength++;
                }
                String cipherInfo = new String(transformationCodes, 0, transformationLength);
                Exception failure;
                Cipher cipher;
                // The cipher is prepared before the charset is decoded; if getInstance or init
                // fails, the charset step and doFinal are skipped.
                try {
                    cipher = Cipher.getInstance(cipherInfo);
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
                    failure = null;
                } catch (Exception e) {
                    cipher = null;
                    failure = e;
                }
                if (failure == null) {
                    // Decode the charset name.
                    short charsetKey = (short) (AltStringMask.value() ^ 0xffffd701);
                    int[] charsetCodes = new int["".length()];
                    CharCursor charsetCursor = new CharCursor("");
                    int charsetLength = 0;
                    while (charsetCursor.hasNext()) {
                        int character = charsetCursor.next();
                        CodeTransform transform = CodeTransform.of(character);
                        // The charset shift is three times the key plus the position, subtracted:
                        // with key k, position 2 moves by 3k+2.
                        charsetCodes[charsetLength] = transform.fromCode(
                                transform.toCode(character) - (charsetKey + charsetKey + charsetKey + charsetLength));
                        charsetLength++;
                    }
                    String cs = new String(charsetCodes, 0, charsetLength);
                    try {
                        // A null plainText throws here inside the try, so it is logged and yields
                        // null like any cipher error.
                        result = cipher.doFinal(plainText.getBytes(cs));
                        break;
                    } catch (Exception e) {
                        failure = e;
                    }
                }
                // Same failure path as decryption, with the message decoded by the single-key
                // codec.
                BLog.logDebugWithCause(logTag,
                        ShortTextCodec.decode("", (short) (ShortStringMask.value() ^ 0x11b2)),
                        failure, new Object[0]);
                result = null;
                break;
            }
            // Any remainder other than 1 or 2 returns null without logging.
            default:
                return null;
        }
        return result;
    }


}
