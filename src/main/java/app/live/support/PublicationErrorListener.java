/*
 * Handles a failed request from the publication view. It logs the error, calls back into
 * ViewPublicationFragment, and shows a short toast that a bookmark failed to be saved. onError
 * passes a fixed code to dispatch, which hands it to handleLoadError. Separately, the static
 * encrypt builds a SecretKeySpec and a Cipher from names decoded at run time, initialises the
 * cipher with the given IV and encrypts the plaintext in a single doFinal call.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PublicationErrorListener implements ErrorListener {

    public final ViewPublicationFragment fragment;

    public PublicationErrorListener(ViewPublicationFragment viewPublicationFragment) {
        this.fragment = viewPublicationFragment;
    }

    private Object handleLoadError(int code, Object... args) {
        switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            /**
             * onError(error)
             * [args: 0:error BarclaysLiveRequestError]
             */
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                // The log tag comes from a static routine on the fragment.
                String tag = (String) ViewPublicationFragment.dispatchStatic(282757);

                // decodes the log message
                short offset = (short) (RandomGenerator.nextInt2() ^ 0x5647);
                // Each code point of the literal is mapped to a code, lowered by three times
                // offset plus its position, and mapped back; with offset 2, the code at position 1
                // is lowered by 7.
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CodePointMapper mapper = CodePointMapper.of(codePoint);
                    codes[length] = mapper.fromCode(mapper.toCode(codePoint) - (offset + offset + offset + length));
                    length++;
                }
                // The request error is passed as the single format argument of the log call.
                BLog.dispatchLog(36072, tag, new String(codes, 0, length), new Object[]{error});
                // The fragment hook runs before the toast. The toast needs fragment.activity to be
                // non-null, both as context and for the string lookup.
                ViewPublicationFragment.dispatchStatic(324837, fragment);

                Toast.makeText(fragment.activity,
                        fragment.activity.getString(R.string.bookmark_failed_to_be_saved), Toast.LENGTH_SHORT).show();
                return null;
            }

            default:
                return null;
        }
    }

    public static byte[] encrypt(byte[] plaintext, byte[] keyMaterial, byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // cipher.init throws InvalidAlgorithmParameterException if this IV does not suit the
        // transformation.
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        // decodes the key algorithm name
        int keySeed = ~1593526379 & 0x39382ea6 | ~959983270 & 0x5efb486b;
        // Both forms used here, (x | y) & (~x | ~y) and ~x & y | ~y & x, equal x ^ y. So keyMask,
        // shiftMask, offset and shift are XORs of their two inputs, and offset and shift are cut
        // to short.
        int keyMask = (keySeed | 0x983ce297) & (~keySeed | ~-1740840297);
        int storedSeed = SeedStore.getCachedInt();
        int shiftSeed = ~225580188 & 0x1b545c5d | ~458513501 & 0xd72149c;
        int shiftMask = (storedSeed | shiftSeed) & (~storedSeed | ~shiftSeed);
        int firstSeed = MersenneTwister.nextInt();
        short offset = (short) ((firstSeed | keyMask) & (~firstSeed | ~keyMask));
        int secondSeed = MersenneTwister.nextInt();
        short shift = (short) (~shiftMask & secondSeed | ~secondSeed & shiftMask);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            int value = mapper.toCode(codePoint);
            int base = offset + length;
            // (base & value) + (base | value) equals base + value, so each code becomes value +
            // offset + position - shift. For example, value 100, offset 5, position 2 and shift 3
            // give 104.
            codes[length] = mapper.fromCode((base & value) + (base | value) - shift);
            // adds one to length
            int carry = 1;
            while (carry != 0) {
                int sum = length ^ carry;
                carry = (length & carry) << 1;
                length = sum;
            }
        }
        String algorithm = new String(codes, 0, length);
        // SecretKeySpec throws IllegalArgumentException for null or empty key material, before any
        // cipher is created.
        SecretKeySpec keySpec = new SecretKeySpec(keyMaterial, algorithm);

        // decodes the cipher transformation
        int transformSeed = RandomLong.nextInt() ^ 0x4b75653c;
        int thirdSeed = MersenneTwister.nextInt();
        // Another XOR of two seeds, cut to short.
        short transformShift = (short) (~transformSeed & thirdSeed | ~thirdSeed & transformSeed);
        int[] transformCodes = new int["".length()];
        CodePointReader transformReader = new CodePointReader("");
        int transformLength = 0;
        while (transformReader.hasNext()) {
            int codePoint = transformReader.next();
            CodePointMapper mapper = CodePointMapper.of(codePoint);
            // Each code is lowered by twice transformShift plus its position; with transformShift
            // 4 at position 3, it drops by 11.
            transformCodes[transformLength] = mapper.fromCode(mapper.toCode(codePoint) - (transformShift + transformShift + transformLength));
            // (n & 1) + (n | 1) equals n + 1, so this steps to the next position.
            transformLength = (transformLength & 1) + (transformLength | 1);
        }
        Cipher cipher = Cipher.getInstance(new String(transformCodes, 0, transformLength));

        // A fresh Cipher is built and initialised on every call, so no cipher state carries over
        // between calls.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(plaintext);
    }

    @Override
    public Object dispatch(int message, Object... args) { return handleLoadError(message, args); }

    @Override
    public void onError(BarclaysLiveRequestError p0) { dispatch(337382, p0); }
}
