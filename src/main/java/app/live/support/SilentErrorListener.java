/*
 * An error listener whose handling casts the error and does nothing else, so request failures
 * produce no log and no UI. mixBits takes two swapHalves results, one from the low int and one
 * from the value shifted right by a generator-derived amount. It shifts the first left by that
 * amount, masks the second, and ORs the two into one long.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

/**
 * This class implements {@link ErrorListener} which does nothing on receiving error. 
 */
public class SilentErrorListener implements ErrorListener {
    
    @Override
    public void onError(BarclaysLiveRequestError error) {
        invoke(595855, error);
    }

    @Override
    public Object dispatch(int actionId, Object... params) {
        return invoke(actionId, params);
    }

    public Object invoke(int actionId, Object... params) {
        switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 766:
            BarclaysLiveRequestError error = (BarclaysLiveRequestError) params[0];
            
        }
        // Returns null for every action id.
        return null;
    }

    /**
     * Combines the mixed low and high halves of the value into one long.
     */
    public static long mixBits(long value) {
        long lowMixed = NavigationErrorListener2.swapHalves((int) value);
        int key = RandomGenerator.nextInt2();
        int mask = 0xd44d6a6 ^ 0x9a7db08e;
        // This expression equals key XOR mask; for a long shift, Java uses only its low six bits,
        // so the shift is always 0 to 63.
        int shift = (key | mask) & (~key | ~mask);
        long shifted = lowMixed << shift;
        long highMixed = NavigationErrorListener2.swapHalves((int) (value >>> shift));
        long base = ~4248763647605542546L & 0x506c3ef9ac0ea14fL | ~5795076062573404495L & 0x3af6a406ce1f0e92L;
        long lowMask = ~7681622537090781218L & base | ~base & 0x6a9a9aff9dee5022L;
        // a + b - (a | b) equals a & b, so this keeps only the bits of highMixed that are set in
        // lowMask.
        long masked = highMixed + lowMask - (highMixed | lowMask);
        // a + b - (a & b) equals a | b, so the result is shifted ORed with masked.
        return shifted + masked - (shifted & masked);
    }
}
