/*
 * Restricts an Android text field to digits. filter passes Android's arguments to a keyed switch,
 * which scans the inserted range and rejects the whole insertion if any character in it is not a
 * digit.
 */
package app.live.support;

import android.text.InputFilter;
import android.text.Spanned;

import com.cyterex.barclayslive.app.common.framework.enums.LibConstants;

public class DigitsOnlyFilter implements InputFilter {
    private Object filterDigits(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ DispatchKey.key())) {
            case 1312:
                CharSequence charSequence = (CharSequence) objArr[0];
                int integer = (Integer) objArr[1];
                int integer2 = (Integer) objArr[2];
                Spanned spanned = (Spanned) objArr[3];
                ((Integer) objArr[4]).intValue();
                ((Integer) objArr[5]).intValue();
                int i2 = integer;
                // Scans the source from start up to but not including end. An empty range, where
                // start equals end, skips the loop and accepts the input.
                while (i2 < integer2) {
                    if (!Character.isDigit(charSequence.charAt(i2))) {
                        // Replaces the entire insertion with LibConstants.EMPTY.value, so pasting
                        // "12a4" is replaced as a whole rather than filtered down to "124".
                        return LibConstants.EMPTY.value;
                    }
                    i2++;
                }
                // Under the InputFilter contract, null keeps the inserted text as typed.
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... objArr) {
        return filterDigits(i, objArr);
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        return (CharSequence) filterDigits(277818, charSequence, Integer.valueOf(i), Integer.valueOf(i2), spanned, Integer.valueOf(i3), Integer.valueOf(i4));
    }
}
