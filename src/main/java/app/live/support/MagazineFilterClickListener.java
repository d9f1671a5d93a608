/*
 * Handles a click on a magazine filter row by routing it through a keyed dispatcher. On its single
 * handled case, the dispatcher asks the adapter to act on the parent of the clicked filter node.
 * The class also carries a static helper that decrypts a byte array in one call. The cipher's
 * key-spec algorithm and its transformation name are both produced at runtime from seed values.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.magazine.MagazineFilterListAdapter;
import com.cyterex.barclayslive.sdk.magazine.FilterNode;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MagazineFilterClickListener implements View.OnClickListener {
    public final MagazineFilterListAdapter adapter;
    public final FilterNode node;

    public MagazineFilterClickListener(final MagazineFilterListAdapter adapter, final FilterNode node) {
        this.adapter = adapter;
        this.node = node;
    }

    /**
     * Reduces key modulo 0x83c49a4c XOR RandomGenerator2.seed(). A remainder of 3390 passes
     * node.parent and a true flag to adapterDispatch. Any other remainder returns null without
     * acting. Both onClick and the public dispatch funnel through here.
     */
    private Object dispatchClick(int key, Object... args) {
        switch (key % (0x83c49a4c ^ RandomGenerator2.seed())) {
            case 3390: {
                View view = (View) args[0];
                MagazineFilterListAdapter.adapterDispatch(402740, adapter, node.parent, true);
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Wraps key and iv in spec objects, names the key algorithm through TextCodec.decode and
     * rebuilds the transformation for Cipher.getInstance one character at a time. Any of the
     * declared crypto exceptions reaches the caller unchanged.
     */
    public static byte[] decrypt(final byte[] inpBytes, final byte[] key, final byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final IvParameterSpec ivSpec = new IvParameterSpec(iv);
        int maskSeed = MaskSeed.maskSeed();
        int algorithmSeed = (0x6df8e131 | 0xbb348032) & (~1845027121 | ~-1154187214);
        // Computes the XOR of algorithmSeed and maskSeed, written as (~a & b) | (~b & a). The same
        // identity recurs below for offset, and again as (a | b) & (~a | ~b) for step.
        int algorithmKey = ~algorithmSeed & maskSeed | ~maskSeed & algorithmSeed;
        int dispatchSeed = RandomGenerator2.nextInt();
        int keySeed = KeySeed.keySeed();
        String algorithm = TextCodec.decode("", (short) (~algorithmKey & keySeed | ~keySeed & algorithmKey),
                (short) (KeySeed.keySeed() ^ (dispatchSeed | 0x7c3b76bf) & (~dispatchSeed | ~2084271807)));
        final SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
        int offsetSeed = (0x67767cc9 | 0x26cd8537) & (~1735818441 | ~651003191) ^ 0xbe442581;
        int stepSeed = (0x292b6b73 | 0xd6d4f3cb) & (~690711411 | ~-690687029);
        int offsetKey = KeySeed.keySeed();
        short offset = (short) (~offsetSeed & offsetKey | ~offsetKey & offsetSeed);
        int stepKey = KeySeed.keySeed();
        short step = (short) ((stepKey | stepSeed) & (~stepKey | ~stepSeed));
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        // Each char from the cursor goes through its transform's keyOffset, has (index * step XOR
        // offset) subtracted and is mapped back, so equal chars decode differently at different
        // positions. index ends as the count of filled slots that new String reads.
        while (cursor.hasNext()) {
            int code = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(code);
            codes[index] = transform.mapChar(transform.keyOffset(code) - (index * step ^ offset));
            index++;
        }
        final Cipher cipher = Cipher.getInstance(new String(codes, 0, index));
        int modeSeed = ~1936147594 & 0x20d054b1 | ~550524081 & 0x7367448a;
        // Evaluates to Cipher.DECRYPT_MODE
        cipher.init(~1404506169 & modeSeed | ~modeSeed & 0x53b71039, keySpec, ivSpec);
        return cipher.doFinal(inpBytes);
    }

    /**
     * Public entry point that exposes the same keyed dispatcher to callers with their own key.
     */
    public Object dispatch(int key, Object... args) {
        return dispatchClick(key, args);
    }

    @Override
    public void onClick(final View v) {
        dispatchClick(508314, v);
    }
}
