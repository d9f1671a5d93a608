package app.live.support;

import android.text.InputFilter;
import android.text.Spanned;

import com.cyterex.barclayslive.app.common.framework.enums.LibConstants;
import com.cyterex.barclayslive.sdk.ExceptionLogger;

public class DigitsOnlyInputFilter implements InputFilter {

    private Object validateDigits(int i, Object... args) {
        switch (i % (0x83c49a4c ^ DispatchKeyProvider.seed())) {
            // Characters at source positions 2 and 5 may be anything; any other
            // non-digit makes the filter return LibConstants.Filters.REJECTED.
            case 1312: {
                CharSequence src = (CharSequence) args[0];
                int srcStart = (int) args[1];
                int srcEnd = (int) args[2];
                Spanned dest = (Spanned) args[3];
                int dstStart = (int) args[4];
                int dstEnd = (int) args[5];
                for (int idx = srcStart; idx < srcEnd; idx++) {
                    if (idx != 2 && idx != 5 && !Character.isDigit(src.charAt(idx))) {
                        return LibConstants.Filters.REJECTED;
                    }
                }
                return null;
            }
        }
        return null;
    }

    public static ExceptionLogger logger;

    public Object dispatch(int i, Object... args) {
        return validateDigits(i, args);
    }

    @Override
    public CharSequence filter(CharSequence src, int srcStart, int srcEnd, Spanned dest, int dstStart, int dstEnd) {
        return (CharSequence) validateDigits(355961, src, srcStart, srcEnd, dest, dstStart, dstEnd);
    }
}
