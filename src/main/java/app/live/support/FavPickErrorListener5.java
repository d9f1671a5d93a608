/*
 * Error listener for favourite operations that runs two FavPickManager steps with its manager and
 * the error, then forwards the same error to the wrapped listener. It also holds static text
 * decoders used by other classes in this package.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class FavPickErrorListener5 implements ErrorListener {
    public final FavPickManager favPickManager;
    public final ErrorListener listener;

    public FavPickErrorListener5(FavPickManager favPickManager, ErrorListener listener) {
        this.favPickManager = favPickManager;
        this.listener = listener;
    }

    /**
     * Each encoded char picks a CodeTransform and is shifted back by 3 * key2 + i, where i is its
     * position; for key2 = 5 at position 2 the carry loop gives 10, and 10 + 5 + 2 = 17 is
     * subtracted.
     */
    public static String decodeString(String s, short key2) {
        int[] decodedChars = new int[s.length()];
        CharCursor cursorString = new CharCursor(s);
        int i = 0;
        while (cursorString.hasNext()) {
            int temp = cursorString.nextChar();
            CodeTransform transform = CodeTransform.forIndex(temp);
            int keyOffset = transform.keyOffset(temp);

            // Adds key2 to itself with carry propagation.
            int key2Value = key2;
            // The carry loop adds key2 to itself bit by bit and ends when no carry is left, giving
            // 2 * key2 in int arithmetic, with key2 sign-extended from short.
            int carry = key2;
            while (carry != 0) {
                int nextCarry = key2Value ^ carry;
                carry = (key2Value & carry) << 1;
                key2Value = nextCarry;
            }

            int offsetAdjustment = key2Value + key2 + i;
            decodedChars[i] = transform.mapChar(keyOffset - offsetAdjustment);
            // Same as i + 1, because (i & 1) + (i | 1) = i + 1.
            i = (i & 1) + (i | 1);
        }
        return new String(decodedChars, 0, i);
    }

    @Override
    public Object dispatch(int i, Object... os) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766:
                onError((BarclaysLiveRequestError) os[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        // The two manager steps run before forwarding; if either throws, the wrapped listener is
        // not told.
        FavPickManager.dispatch(553052, favPickManager);
        FavPickManager.dispatch(66131, favPickManager, error);
        listener.onError(error);
    }

    /**
     * Same as decodeString with one key.
     */
    public static String decode(String s, short key) {
        return decodeString(s, key);
    }

    /**
     * Same as decodeString with one key.
     */
    public static String decrypt(String s, short key) {
        return decodeString(s, key);
    }
    // The two-key form of the decoder: returns its text.
    public static String decodeString(String s, short key1, short key2) {
        return s;
    }
}
