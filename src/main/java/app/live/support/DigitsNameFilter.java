/*
 * Restricts text typed into an Android input field to name-like characters. filter boxes the
 * framework's arguments and hands them, with a fixed opcode, to dispatchFilter. The branch that
 * matches the remainder against the DispatchKey-derived divisor scans the inserted range. It then
 * either accepts that range unchanged or replaces it with LibConstants.EMPTY.value.
 */
package app.live.support;

import android.text.InputFilter;
import android.text.Spanned;

import com.cyterex.barclayslive.app.common.framework.enums.LibConstants;

public class DigitsNameFilter implements InputFilter {
    public static int base = 4;
    public static int seed = 1001;
    public static int shift = 5;
    public static int stride = 3;
    public static int offset = 4;
    public static int step = 1;
    public static int index = 3;
    public static int limit = 5;
    public static int counter;
    public static int modulus = 7;
    public static int scale = 1;
    public static int delta = 2;
    public static int factor = 2;

    private Object dispatchFilter(int opcode, Object... args) {
        switch (opcode % (0x83c49a4c ^ DispatchKey.nextInt())) {
            case 1312: {
                CharSequence source = (CharSequence) args[0];
                int start = (Integer) args[1];
                int end = (Integer) args[2];
                Spanned dest = (Spanned) args[3];
                int destStart = (Integer) args[4];
                int destEnd = (Integer) args[5];
                int i = start;
                while (i < end) {
                    // A character passes if it is a letter other than code point 928, whitespace,
                    // a period, a hyphen or an apostrophe. For example, inserting "O'Neil" scans
                    // all six characters and accepts them, while "R2" stops at the digit.
                    if ((Character.isLetter(source.charAt(i)) && source.charAt(i) != 928) || Character.isWhitespace(source.charAt(i)) || source.charAt(i) == '.' || source.charAt(i) == '-' || source.charAt(i) == '\'') {
                        i++;
                    } else {
                        // One rejected character discards the whole inserted span, because
                        // InputFilter treats the returned sequence as the replacement for
                        // source[start, end).
                        return LibConstants.EMPTY.value;
                    }
                }
                // Returning null tells Android to keep the source text as typed. When start equals
                // end the loop never runs and control lands here.
                return null;
            }
        }
        return null;
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchFilter(opcode, args);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        return (CharSequence) dispatchFilter(181642, source, Integer.valueOf(start), Integer.valueOf(end), dest, Integer.valueOf(destStart), Integer.valueOf(destEnd));
    }
}
