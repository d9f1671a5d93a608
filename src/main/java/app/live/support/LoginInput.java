/*
 * Carries an authentication outcome and the remember-me choice to LoginPreferences through its
 * Input interface. Both getters go through handle with fixed codes. The matching case returns the
 * stored field, and codes that match no case return null.
 */
package app.live.support;

import com.cyterex.barclayslive.app.LoginPreferences;
import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.barclayslive.app.live.manager.AuthManager;

public class LoginInput implements LoginPreferences.Input {

     public final LoginActivity activity;
     public final AuthManager.AuthOutcome outcome;
     public final boolean rememberMe;

    public LoginInput(LoginActivity activity, AuthManager.AuthOutcome outcome, boolean rememberMe) {
        this.activity = activity;
        this.outcome = outcome;
        this.rememberMe = rememberMe;
    }

    // Runs the action selected by the operation code.
    private Object handle(int opcode, Object... args) {
        Object result;
        switch (opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 452:
                result = outcome;
                break;
            case 514:
                // rememberMe is boxed here, and isRememberMe unboxes it back to a boolean.
                result = rememberMe;
                break;
            default:
                return null;
        }
        return result;
    }

    @Override
    public boolean isRememberMe() {
        return (Boolean) handle(331119);
    }

    @Override
    public AuthManager.AuthOutcome getOutcome() {
        return (AuthManager.AuthOutcome) handle(559475);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return handle(opcode, args);
    }
}
