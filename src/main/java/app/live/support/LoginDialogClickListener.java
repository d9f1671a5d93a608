/*
 * Login dialog click handler that ends the whole process on a button press. A static helper on the
 * same switch mechanism formats phone numbers. The instance switch handles the click; the static
 * switch handles formatting.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.common.framework.enums.LibConstants;
import com.cyterex.barclayslive.app.common.framework.utils.validators.PhoneNumberValidations;
import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public LoginDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Static entry point, so callers can format a number without creating a listener.
     */
    public static Object dispatchStatic(int request, Object... args) {
        return handleStatic(request, args);
    }
    private static Object handleStatic(int request, Object... args) {
        // request codes are matched modulo the shared switch key
        switch (request % (0x83c49a4c ^ SwitchKey.value())) {

            case 2: {
                String phoneNumber = (String) args [0];
                final String phoneConstant = LibConstants.PHONE.value;
                // Only non-null, non-empty numbers that pass the validator are reformatted;
                // anything else is returned unchanged. The substring calls below need at least
                // eight characters.
                if (phoneNumber!=null && phoneNumber.length() > 0 && (boolean)PhoneNumberValidations.dispatchStatic(30059,phoneNumber)) {
                    // Splits after the third and eighth characters. For example, "12345678901"
                    // becomes "123", separator, "45678", separator, "901".
                    phoneNumber = phoneNumber.substring(0,3) + LibConstants.SEPARATOR + phoneNumber.substring(3,8) + LibConstants.SEPARATOR + phoneNumber.substring(8);
                }
                return phoneNumber;
            }
        }
        return null;
    }

    public Object dispatch(int request, Object... args) {
        return handle(request, args);
    }
    private Object handle(int request, Object... args) {
        switch (request % (0x83c49a4c ^ SwitchKey.value())) {

            case 3389: {
                DialogInterface dialog = (DialogInterface) args [0];
                int which = (int) args [1];
                // Ends the process with status 0, whichever button was pressed.
                System.exit(0);
                break;
            }

        }
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {handle(177708,dialog,which);}

}
