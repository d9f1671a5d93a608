package com.cyterex.barclayslive.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyterex.barclayslive.app.live.manager.AuthManager;

/**
 * The sign-in preferences of this device, and what a finished sign-in hands to the code that saves it.
 */
public class LoginPreferences {

    /** A finished sign-in: its outcome and the user's choices. */
    public interface Input {
        Object dispatch(int opcode, Object... args);

        // Each implementation gives the outcome and the choice under one of the two names.
        default AuthManager.AuthOutcome getOutcome() {
            return getAuthOutcome();
        }

        default boolean isRememberMe() {
            return getFlag();
        }

        default AuthManager.AuthOutcome getAuthOutcome() {
            return getOutcome();
        }

        default boolean getFlag() {
            return isRememberMe();
        }

        /** The tutorial counts as seen once the user asked to be remembered. */
        default boolean isTutorialComplete() {
            return isRememberMe();
        }
    }

    public final SharedPreferences preferences;

    public LoginPreferences(Context context) {
        preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }
}
