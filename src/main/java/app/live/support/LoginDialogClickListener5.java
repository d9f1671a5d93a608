/*
 * A login dialog button listener whose click passes through dispatch without doing anything. It
 * also carries a static helper that adds a positive angle to the shared DisplayDefaults scale and
 * wraps the sum.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class LoginDialogClickListener5 implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public LoginDialogClickListener5(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Only angles greater than zero change the scale; zero, negative values and NaN leave it
     * untouched. The sum is reduced with the float remainder operator, so the result keeps the
     * sign of the sum.
     */
    public static void wrapAngle(float angle) {
        if (angle > 0.0F) {
            DisplayDefaults.scale = (DisplayDefaults.scale + angle)
                    % Float.intBitsToFloat((0x77c17243 | 0x35417243) & (~0x77c17243 | ~0x35417243));
        }
    }

    public Object dispatch(int fn, Object... args) {
        Object result = null;
        switch (fn % (0x83c49a4c ^ DispatchKeys.primary())) {
            case 3389:
                // The dialog and button index are unpacked but not used.
                DialogInterface dialog = (DialogInterface) args[0];
                int which = (Integer) args[1];
                // No action is taken for this button
                break;
        }
        return result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dispatch(69510, dialog, which);
    }
}
