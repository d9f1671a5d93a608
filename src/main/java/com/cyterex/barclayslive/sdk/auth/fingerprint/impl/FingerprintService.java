/*
 * Defines the common shape of a fingerprint service and picks the concrete one for the device.
 * create asks APIUtils which API is usable and builds a SamsungFingerprintService for SAMSUNG, or
 * a CompatFingerprintService for GOOGLE and anything else. Subclasses supply support checks,
 * authentication and a dialog, and report results through notifySuccess and notifyError, which
 * attach the service's apiType and current dialog for the listener. Integer selectors passed to
 * invoke and staticDispatch offer a second route to notifyError, notifySuccess and create.
 */
package com.cyterex.barclayslive.sdk.auth.fingerprint.impl;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationErrorType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationListener;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintAPIType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.APIUtils;

import app.live.support.CompatFingerprintService;
import app.live.support.DispatchKey;
import support.NoOpDialog;
import app.live.support.SamsungFingerprintService;
import app.live.support.StringDecoder;
import support.TagKey;

public abstract class FingerprintService {
    public static final String logTag = StringDecoder.decode("", (short) (TagKey.key() ^ 0x65a));
    /**
     * Fixed at construction and handed to the listener with every result.
     */
    public final FingerprintAPIType apiType;
    public final Context appContext;
    public final Context context;

    public FingerprintService(Context context, FingerprintAPIType apiType) {
        // Only the application context is kept, in both fields, so the service never retains an
        // Activity it was built from; a null context throws here.
        appContext = context.getApplicationContext();
        this.context = appContext;
        this.apiType = apiType;
    }

    private Object dispatchInstance(int selector, Object... args) {
        // Same selector reduction as APIUtils.dispatch; remainder 3 expects a listener, an error
        // type and a non-null Integer code, which is unboxed, and remainder 4 expects a listener.
        // Every path returns null.
        switch (selector % (0x83c49a4c ^ DispatchKey.key())) {
            case 3:
                notifyError((AuthenticationListener) args[0], (AuthenticationErrorType) args[1], (Integer) args[2]);
                break;
            case 4:
                notifySuccess((AuthenticationListener) args[0]);
                break;
            default:
                return null;
        }
        return null;
    }

    /**
     * Forwards unchanged to dispatchStatic.
     */
    public static Object staticDispatch(int selector, Object... args) {
        return dispatchStatic(selector, args);
    }

    public static Object dispatchStatic(int selector, Object... args) {
        // Only remainder 14 does work, building a service from a Context and a dialog callback;
        // other remainders return null.
        switch (selector % (0x83c49a4c ^ DispatchKey.key())) {
            case 14:
                return create((Context) args[0], (FingerPrintDialogCallback) args[1]);
            default:
                return null;
        }
    }

    private static FingerprintService create(Context context, FingerPrintDialogCallback dialogCallback) {
        // The result is cast to FingerprintAPIType, so this selector must reach the API-type
        // branch of APIUtils.dispatch; a null result would make the switch below throw
        // NullPointerException.
        FingerprintAPIType apiType = (FingerprintAPIType) APIUtils.dispatch(306564, context);
        FingerprintService fingerprintService;

        switch (apiType) {

            case GOOGLE:
                fingerprintService = new CompatFingerprintService(context, dialogCallback);
                break;

            case SAMSUNG:
                // The Samsung implementation is built without the dialog callback.
                fingerprintService = new SamsungFingerprintService(context);
                break;

            default:
                // NONE and any other value fall back to the compat service, so create never
                // returns null.
                fingerprintService = new CompatFingerprintService(context, dialogCallback);
        }

        return fingerprintService;
    }

    public Object invoke(int selector, Object... args) {
        return dispatchInstance(selector, args);
    }

    public abstract boolean isSupported();

    public abstract boolean isHardwareAvailable();

    public abstract boolean hasEnrolledFingerprints();

    public abstract void authenticate(FingerprintManagerCompat.CryptoObject crypto, CancellationSignal cancellationSignal, AuthenticationListener listener, boolean onlyEI);

    /**
     * Queried on each notifySuccess and notifyError call, so listeners receive whatever dialog the
     * subclass returns at that moment.
     */
    public abstract FingerprintDialogInterface getDialog();

    public final void notifySuccess(AuthenticationListener listener) {
        listener.onAuthenticationSucceeded(apiType, getDialog());
    }

    public final void notifyError(AuthenticationListener listener, AuthenticationErrorType error, int errorCode) {
        listener.onAuthenticationError(error, apiType, errorCode, getDialog());

    }

    public interface FingerPrintDialogCallback extends com.cyterex.barclayslive.sdk.DispatchEntry {
        /**
         * Forwards every selector to dispatch with the arguments unchanged.
         */
        default Object invoke(int selector, Object... args) { return dispatch(selector, args); }

        void onFingerPrintDialogCancel();

    }

    public interface FingerprintDialogInterface extends com.cyterex.barclayslive.sdk.DispatchEntry {
        /**
         * Interface fields are implicitly public static final, so all users share this one
         * NoOpDialog instance, created when the interface is initialized.
         */
        FingerprintDialogInterface noOpDialog = new NoOpDialog();

        default Object invoke(int selector, Object... args) { return dispatch(selector, args); }

        void dismiss();

        void hide();
    }

}
