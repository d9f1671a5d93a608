/*
 * Handles the result of an activity start made from the login screen. On success the login
 * activity goes on to its navigation activity, and on error nothing happens. Both callbacks route
 * a fixed number through handleCallback. A static helper also clears LabelHolder.label when a
 * numeric test holds.
 */
package app.live.support;

import com.cyterex.barclayslive.app.ConfigureActivity;
import com.cyterex.barclayslive.app.live.activity.LoginActivity;

/**
 * StartActivityCallback for login activity start result.
 */
public class LoginStartCallback implements ConfigureActivity.StartActivityCallback {

    public final LoginActivity activity;

    public LoginStartCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        handleCallback(270959);
    }

    @Override
    public void onError(Exception exception) {
        handleCallback(455250, exception);
    }

    private Object handleCallback(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MethodKey.value())) {
            case 464:
                // Calls LoginActivity's startNavigationActivity through a static accessor on that
                // class.
                LoginActivity._$$Nest$mstartNavigationActivity(this.activity);
                return null;
            case 4425:
                // A failed start is ignored
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return handleCallback(method, args);
    }

    /**
     * Because && binds tighter than ||, the label is cleared when either the three-part test holds
     * or value is below the label's current length. For example, 3.0 against a five-character
     * label clears it, while 7.0 against that label leaves it unless the first test holds.
     */
    public static void resetLabelIfNegative(float value) {
        if (value < 0.0F && Math.log(value) > 0.0 && new Float(value).shortValue() <= LimitHolder.limit
                || value < LabelHolder.label.length()) {
            LabelHolder.label = "";
        }
    }
}
