/*
 * A dialog button listener whose click ends the process. It also holds a static check that reports
 * whether the characters of a StringBuffer follow none of several simple stepping patterns.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class LoginExitListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public LoginExitListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when the characters are not all equal and do not step by +1, -1, -2 or +2
     * throughout. For example, "1111", "1234", "8642" and "1357" give false, while "1529" gives
     * true. The buffer needs at least one character, since charAt(0) throws on an empty one.
     */
    public static Object hasNonSequentialChars(int fn, Object... args) {
        Object result = null;
        switch (fn % (0x83c49a4c ^ DispatchKeys.primary())) {
            case 2:
                // all same - false
                StringBuffer sb = (StringBuffer) args[0];
                char first = sb.charAt(0);
                int length = sb.length();
                // i stops at the first character that differs from the first one; reaching length
                // means every character matched, and a single character counts as all equal.
                int i = 1;
                for (; i < length; i++) {
                    if (sb.charAt(i) == first) {
                        continue;
                    } else {
                        break;
                    }
                }

                if (i == length) {
                    result = false;
                    break;
                }

                boolean increasing = true;
                for (i = 0; i < length - 1; i++) {
                    // Characters are compared as int code units, so letters follow the same rules:
                    // "abc" counts as increasing.
                    if (sb.charAt(i) + 1 == sb.charAt(i + 1)) {
                        continue;
                    } else {
                        increasing = false;
                        break;
                    }
                }

                if (!increasing) {
                    boolean decreasing = true;
                    for (i = 0; i < length - 1; i++) {
                        // Each pattern check walks adjacent pairs and stops at the first pair that
                        // breaks it.
                        if (sb.charAt(i) - 1 == sb.charAt(i + 1)) {
                            continue;
                        } else {
                            decreasing = false;
                            break;
                        }
                    }
                    if (!decreasing) {
                        // decreasing by 2
                        boolean decreasingBy2 = true;
                        for (i = 0; i < length - 1; i++) {
                            if (sb.charAt(i) - 2 == sb.charAt(i + 1)) {
                                continue;
                            } else {
                                decreasingBy2 = false;
                                break;
                            }
                        }
                        if (!decreasingBy2) {
                            // increasing by 2
                            boolean increasingBy2 = true;
                            for (i = 0; i < length - 1; i++) {
                                if (sb.charAt(i) + 2 == sb.charAt(i + 1)) {
                                    continue;
                                } else {
                                    increasingBy2 = false;
                                    break;
                                }
                            }
                            if (!increasingBy2) {
                                // Reached only after all four stepping patterns failed.
                                result = true;
                                break;
                            }
                        }
                    }
                }

                // Reached whenever any one pattern held across the whole buffer.
                result = false;
                break;
        }
        return result;
    }

    public Object dispatch(int fn, Object... args) {
        Object result = null;
        switch (fn % (0x83c49a4c ^ DispatchKeys.primary())) {
            case 3389:
                DialogInterface dialog = (DialogInterface) args[0];
                int which = (Integer) args[1];
                // Terminates the whole process with status 0 without finishing the activity or
                // closing the dialog first.
                System.exit(0);
                break;
        }
        return result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dispatch(315961, dialog, which);
    }

}
