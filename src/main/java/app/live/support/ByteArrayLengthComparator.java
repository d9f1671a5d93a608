/*
 * Orders byte arrays by length alone, shortest first, so arrays of equal length compare as equal
 * whatever their contents. compare routes both arrays through the selector dispatch and unboxes
 * the Integer it returns.
 */
package app.live.support;

import com.cyterex.live.R;

import java.util.Comparator;

/**
 * byte[] Length Comparator
 */
public class ByteArrayLengthComparator implements Comparator<byte[]> {
    public static int iconResId = R.mipmap.launcher_icon;

    // Routes a selector to the matching handler body.
    private Object dispatch(int selector, Object... params) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 909:
                {
                    byte[] arr1 = (byte[]) params[0];
                    byte[] arr2 = (byte[]) params[1];
                    // The result is the length difference: a 3-byte and a 5-byte array give -2.
                    // Lengths are non-negative ints, so the subtraction cannot overflow.
                    return arr1.length - arr2.length;
                }
            default:
                return null;
        }
    }

    public Object invoke(int selector, Object... params) {
        return dispatch(selector, params);
    }

    @Override
    public int compare(byte[] arr1, byte[] arr2) {
        // If the selector lands on the default case, the null result makes this unboxing throw a
        // NullPointerException.
        return (Integer) dispatch(121129, arr1, arr2);
    }
}
