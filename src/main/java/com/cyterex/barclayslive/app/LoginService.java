package com.cyterex.barclayslive.app;

import android.content.Context;

import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.util.AttachAware;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintSettings;

import app.live.support.FingerprintLoginListener;

import org.json.JSONObject;

/**
 * The login screen's way in to the sign-in: password or fingerprint sign-in through the AuthManager,
 * each outcome handed to the screen's result handler.
 */
public class LoginService {

    public static final String TAG = LoginService.class.getSimpleName();

    public enum ErrorType {
        CREDENTIALS,
        FINGERPRINT,
        CONNECTION,
        UNEXPECTED
    }

    /** What the login screen does with a sign-in's progress and outcome. */
    public interface LoginResultHandler extends com.cyterex.barclayslive.sdk.DispatchEntry {
        void onLoginStarted();

        void onLoginError(ErrorType errorType, String message);

        void onLoginCancelled();

        void onLoginSuccess(AuthManager.AuthOutcome outcome, JSONObject updatedConfig);

        void onFingerprintRequested();

        default void onLoginOutcome(AuthManager.AuthOutcome outcome, JSONObject updatedConfig) {
            onLoginSuccess(outcome, updatedConfig);
        }

        default void onFingerprintRetry() {
            onFingerprintRequested();
        }

        /** A sign-in that ended with no outcome counts as cancelled. */
        default void onFailure() {
            onLoginCancelled();
        }
    }

    /** A result handler and the screen that it belongs to. */
    public static class AuthHandler {
        public final AttachAware attachAware;
        public final LoginResultHandler resultHandler;

        public AuthHandler(AttachAware attachAware, LoginResultHandler resultHandler) {
            this.attachAware = attachAware;
            this.resultHandler = resultHandler;
        }
    }

    /** This device's fingerprint sign-in settings. */
    public class FingerprintManager {
        public final FingerprintSettings settings = authManager.fingerprintSettings;

        public void disableFingerprint() {
            settings.prefs.edit().clear().apply();
        }
    }

    public final Context context;
    public final AuthManager authManager;
    public final FingerprintManager fingerprintManager;

    public LoginService(Context context) {
        this.context = context;
        AuthManager manager = (AuthManager) AuthManager.dispatchStatic(17);
        this.authManager = manager != null ? manager : (AuthManager) AuthManager.dispatchStatic(19, context);
        this.fingerprintManager = new FingerprintManager();
    }

    /** 5: the tag; 8: a handler for a screen and its result handler. */
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % 6011) {
            case 5:
                return TAG;
            case 8:
                return new AuthHandler((AttachAware) args[0], (LoginResultHandler) args[1]);
            default:
                return null;
        }
    }

    public static Object invokeStatic(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static Object createAuthHandler(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public void login(String username, String password, AuthHandler handler) {
        authManager.login(username, password, new FingerprintLoginListener(this, handler.resultHandler, handler.attachAware));
    }

    /** The token of a two-factor step travels with the stored two-factor data, not here. */
    public void login(String username, String password, String token, AuthHandler handler) {
        login(username, password, handler);
    }

    public void startLogin(AuthHandler handler) {
        authManager.loginWithFingerprint(new FingerprintLoginListener(this, handler.resultHandler, handler.attachAware));
    }

    public boolean isLoggedIn() {
        return authManager.isLoggedIn();
    }

    public boolean isFingerprintEnabled() {
        return authManager.isFingerprintEnabled();
    }
}
