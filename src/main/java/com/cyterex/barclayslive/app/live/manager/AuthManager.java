package com.cyterex.barclayslive.app.live.manager;

import android.content.Context;
import android.util.Pair;

import androidx.core.os.CancellationSignal;

import com.cyterex.barclayslive.app.LoginPreferences;
import com.cyterex.barclayslive.app.live.util.AttachAware;
import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.callback.AuthCallback;
import com.cyterex.barclayslive.sdk.auth.callback.AuthenticateResponse;
import com.cyterex.barclayslive.sdk.auth.callback.BaseAuthResponse;
import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationErrorType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintAPIType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintSettings;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;
import com.cyterex.barclayslive.sdk.auth.service.FingerprintAuthServiceProvider;
import com.cyterex.barclayslive.sdk.auth.service.LoginPasswordAuthServiceProvider;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.live.R;

import app.live.support.EnvironmentProviderImpl;

import org.json.JSONObject;

/**
 * The app's sign-in: password and fingerprint sign-in through the auth engine's providers, the
 * fingerprint settings of this device, and the listeners that receive each outcome.
 */
public class AuthManager {

    public static final String TAG = AuthManager.class.getSimpleName();
    public static AuthManager instance;

    /** What a finished sign-in gives the app. */
    public static class AuthOutcome {
        public final AuthenticateResponse response;
        public final Environment environment;
        public final String userIdentifier;
        public final boolean touPresent;
        public boolean persistedFlag;

        public AuthOutcome(AuthenticateResponse response, Environment environment, String userIdentifier) {
            this.response = response;
            this.environment = environment;
            this.userIdentifier = userIdentifier;
            this.touPresent = response != null && response.tokenOwner != null
                    && (response.tokenOwner.primaryTou != null || response.tokenOwner.secondaryTou != null);
        }
    }

    public enum FingerprintOperation {
        REGISTRATION,
        UNREGISTER
    }

    /** The answer of a fingerprint registration or removal. */
    public static class FingerprintOutcomeInfo {
        public final FingerprintOperation operation;
        public final BaseAuthResponse response;
        public final String token;

        public FingerprintOutcomeInfo(FingerprintOperation operation, BaseAuthResponse response, String token) {
            this.operation = operation;
            this.response = response;
            this.token = token;
        }
    }

    /**
     * Receives a sign-in's outcome while its screen is attached: 1 started, 2 cancelled, 3 a finger
     * not accepted, 4 a key error, 5 a request error, 6 the outcome. Subclasses handle their cases.
     */
    public abstract static class AuthListener {
        public final String tag;
        public final AttachAware attachAware;

        public AuthListener(String tag, AttachAware attachAware) {
            this.tag = tag;
            this.attachAware = attachAware;
        }

        /** Op 8: tells the listener of a key error. */
        public static Object dispatchStatic(int op, Object... args) {
            if (op % 6011 == 8) {
                ((AuthListener) args[0]).onKeyToolsError((KeyToolsException) args[1]);
            }
            return null;
        }

        public static Object invoke(int op, AuthListener listener, Object... args) {
            return dispatchStatic(op, listener, args[0]);
        }

        public Object dispatch(int op, Object... args) {
            return null;
        }

        public Object invoke(int op, Object... args) {
            return dispatch(op, args);
        }

        private void deliver(int op, Object... args) {
            if (attachAware == null || attachAware.isAttached()) {
                invoke(op, args);
            }
        }

        public void onAuthStarted() {
            deliver(1);
        }

        public void onAuthCancelled() {
            deliver(2);
        }

        public void onAuthenticationError(AuthenticationErrorType type, FingerprintAPIType apiType,
                FingerprintService.FingerprintDialogInterface dialog) {
            deliver(3, type, apiType, dialog);
        }

        public void onKeyToolsError(KeyToolsException e) {
            deliver(4, e);
        }

        public void onRequestError(BarclaysLiveRequestError error) {
            deliver(5, error);
        }

        public void onSuccess(Object outcome, JSONObject json) {
            deliver(6, outcome, json);
        }

        public void onError(BarclaysLiveRequestError error) {
            onRequestError(error);
        }

        public void onErrorResult(BarclaysLiveRequestError error) {
            onRequestError(error);
        }

        public void onOutcome(Object outcome, JSONObject json) {
            onSuccess(outcome, json);
        }

        public void onAuthSuccess(Object outcome, JSONObject json) {
            onSuccess(outcome, json);
        }

        public void onSuccessResult(Object outcome, JSONObject json) {
            onSuccess(outcome, json);
        }
    }

    /** Hands a sign-in's callbacks to a listener, the answer as an AuthOutcome. */
    public class ListenerCallback extends AuthCallback {
        public final AuthListener listener;
        public final String username;

        public ListenerCallback(AuthListener listener, String username) {
            this.listener = listener;
            this.username = username;
        }

        @Override
        public Object dispatch(int op, Object... args) {
            switch (op % 6011) {
                case 5:
                    listener.onRequestError((BarclaysLiveRequestError) args[0]);
                    break;
                case 6:
                    listener.onKeyToolsError((KeyToolsException) args[0]);
                    break;
                case 7: {
                    Object parsed = args[0];
                    Environment environment = authEngine.getEnvironment();
                    AuthenticateResponse response = null;
                    if (parsed instanceof Pair) {
                        environment = (Environment) ((Pair) parsed).first;
                        response = (AuthenticateResponse) ((Pair) parsed).second;
                    } else if (parsed instanceof AuthenticateResponse) {
                        response = (AuthenticateResponse) parsed;
                    }
                    if (response == null) {
                        // the parser could not read the answer: an error, told with the app's message for it
                        listener.onRequestError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.PARSE,
                                context.getString(R.string.ERROR_PARSE_ALERT_MESSAGE)));
                        break;
                    }
                    String user = response.userName != null ? response.userName : username;
                    authEngine.session = response;
                    listener.onSuccess(new AuthOutcome(response, environment, user), (JSONObject) args[1]);
                    break;
                }
            }
            return null;
        }

        @Override
        public void onStart() {
            listener.onAuthStarted();
        }

        @Override
        public void onAuthError(AuthenticationErrorType type, FingerprintAPIType apiType,
                FingerprintService.FingerprintDialogInterface dialog) {
            listener.onAuthenticationError(type, apiType, dialog);
        }
    }

    /** This device's fingerprint registration. */
    public class CredentialStore {
        public boolean hasCredentials() {
            return fingerprintSettings.isEnrolled();
        }

        public String getUserId() {
            return fingerprintSettings.getStoredToken();
        }
    }

    public final Context context;
    public final AuthEngine authEngine;
    public final LoginPasswordAuthServiceProvider authClient;
    public final FingerprintAuthServiceProvider authServiceProvider;
    public final FingerprintAuthServiceProvider fingerprintService;
    public final FingerprintSettings fingerprintSettings;
    public final LoginPreferences preferenceStore;
    public final CredentialStore credentialStore = new CredentialStore();
    public CancellationSignal cancellationSignal;

    public AuthManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        authEngine = new AuthEngine(this.context, new EnvironmentProviderImpl(this.context));
        authClient = new LoginPasswordAuthServiceProvider(authEngine);
        authServiceProvider = new FingerprintAuthServiceProvider(this.context, authEngine, null);
        fingerprintService = authServiceProvider;
        fingerprintSettings = new FingerprintSettings(this.context);
        preferenceStore = new LoginPreferences(this.context);
    }

    /** 13: the tag; 16: forget the instance; 17: the instance; 19: make it for a context. */
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % 6011) {
            case 13:
                return TAG;
            case 16:
                instance = null;
                return null;
            case 17:
                return instance;
            case 19:
                instance = new AuthManager((Context) args[0]);
                return instance;
            default:
                return null;
        }
    }

    public static Object invoke(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static Object dispatch(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static Object toDispatch(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public void login(String username, String password, AuthListener listener) {
        authClient.login(username, password, new ListenerCallback(listener, username));
    }

    /** Signs the stored user in with a finger, through the key registered on this device. */
    public void loginWithFingerprint(AuthListener listener) {
        cancellationSignal = new CancellationSignal();
        String user = fingerprintSettings.getStoredToken();
        authServiceProvider.authenticateFingerprint(fingerprintSettings.getDomain(), user,
                fingerprintSettings.getStoredKey(), cancellationSignal, false, new ListenerCallback(listener, user));
    }

    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        authEngine.cancelAll();
    }

    public boolean isLoggedIn() {
        return authEngine.session != null;
    }

    public boolean isFingerprintSupported() {
        return fingerprintService.fingerprintService != null && fingerprintService.fingerprintService.isSupported();
    }

    public boolean isFingerprintEnabled() {
        return fingerprintSettings.isEnrolled();
    }
}
