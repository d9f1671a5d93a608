/*
 * Encrypts a byte array with a given key and IV through javax.crypto. The key algorithm and cipher
 * transformation names come from decoder helpers at call time. A static initializer also builds
 * two name strings when the class loads. Both encrypt and outside callers go through dispatchAes,
 * which switches on the key reduced by a MersenneTwister-derived modulus; a key that selects no
 * case yields null.
 */
package com.cyterex.barclayslive.sdk.util;

import app.live.support.CharCursor;
import support.CipherKeySource;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import support.PairedKeyDecoder;
import app.live.support.RandomGenerator2;
import app.live.support.SeedStore;
import app.live.support.SplitKeyDecoder;
import app.live.support.VolleyDeliveryTask;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    public static final String transformName;
    public static final String secondaryName;
    static {
        // The decode key mixes a RandomGenerator2 seed with three constants, and the resulting
        // name is fixed for the life of the class.
        int __key2 = RandomGenerator2.initSeedInt() ^ 0x79BA9E6 ^ 0x505F275F ^ 0xA83B5D46;
        transformName = VolleyDeliveryTask.decodeText("", (short) __key2);

        // Each character is shifted by its position XORed with the key
        int mask = 0x3C44FC8D ^ 0xF4B95D9 ^ 0x330F4288;
        short offsetKey = (short) (CipherKeySource.value() ^ mask);
        // The buffer is sized to the source length, the most characters the cursor can yield;
        // index counts how many are actually written and bounds the new String.
        int[] data = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.forIndex(ch);
            data[index] = transform.mapChar((index ^ offsetKey) + transform.codeOf(ch));
            index++;
        }
        secondaryName = new String(data, 0, index);
    }

    public static Object dispatchAes(int key, Object... args) {
        try {
            final int __key = key % (0x83c49a4c ^ MersenneTwister.nextInt());
            switch (__key) {
                case 3:
                    byte[] decoded = (byte[])args[0];
                    byte[] keyBytes = (byte[])args[1];
                    byte[] ivBytes = (byte[])args[2];
                    SecretKeySpec newKey = new SecretKeySpec(keyBytes, SplitKeyDecoder.decode("",
                            (short) (SeedStore.getCachedInt() ^ 0xFFFFA310), (short) (SeedStore.getCachedInt() ^ 0xFFFFFE39)));
                    Cipher cipher = Cipher.getInstance(PairedKeyDecoder.decode("",
                            (short) (CipherKeySource.value() ^ 0x378C), (short) (CipherKeySource.value() ^ 0x52E6)));
                    // Despite its name, decoded is the plaintext: the cipher is initialized for
                    // encryption, and doFinal returns the whole ciphertext in one call.
                    cipher.init(Cipher.ENCRYPT_MODE, newKey, new IvParameterSpec(ivBytes));
                    return cipher.doFinal(decoded);
            }
            return null;
        } catch(Throwable __thrown) {
            // Any failure, such as an unknown algorithm or a bad key or IV length, reaches the
            // caller as the original Throwable, unwrapped.
            throw rethrow(__thrown);
        }
    }

    public static byte[] encrypt(byte[] decoded, byte[] key, byte[] iv) throws Exception {
        return (byte[]) dispatchAes(270498, decoded, key, iv);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable __ex) throws T {
        // The cast to the caller-chosen T lets checked exceptions leave without a throws clause;
        // the method never returns, and its RuntimeException type only lets callers write throw.
        throw (T) __ex;
    }
}
