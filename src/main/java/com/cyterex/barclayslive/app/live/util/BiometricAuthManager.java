package com.cyterex.barclayslive.app.live.util;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.cyterex.live.R;

import app.live.support.BiometricAuthCallbackAdapter;
import app.live.support.MersenneTwister;

/** Asks the device's biometric prompt (or its fingerprint reader) to confirm the user. */
public class BiometricAuthManager {

    public static final String TAG = BiometricAuthManager.class.getSimpleName();
    public static BiometricAuthManager instance;

    /** Told how a biometric confirmation ended. */
    public interface BiometricAuthCallback {
        Object dispatch(int op, Object... args);

        void onAuthenticationFailed(String message);

        void onAuthenticationSucceeded();

        void onAuthenticationError(int errorCode, String message);

        default void onError(int errorCode, String message) {
            onAuthenticationError(errorCode, message);
        }

        default void onSuccess() {
            onAuthenticationSucceeded();
        }
    }

    public final Context context;

    public BiometricAuthManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** 6: the tag; 9: forget the instance; 10: (context) the instance. */
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 6:
                return TAG;
            case 9:
                instance = null;
                return null;
            case 10:
                return getInstance((Context) args[0]);
            default:
                return null;
        }
    }

    public static Object dispatch(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static synchronized BiometricAuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new BiometricAuthManager(context);
        }
        return instance;
    }

    public boolean isBiometricAvailable() {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public boolean isFingerprintAvailable() {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    public void authenticate(FragmentActivity activity, BiometricAuthCallback callback) {
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.biometric_auth_title))
                .setSubtitle(activity.getString(R.string.biometric_auth_subtitle))
                .setDescription(activity.getString(R.string.biometric_auth_description))
                .setNegativeButtonText(activity.getString(R.string.button_cancel))
                .build();
        new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
                new BiometricAuthCallbackAdapter(this, callback)).authenticate(promptInfo);
    }
}
