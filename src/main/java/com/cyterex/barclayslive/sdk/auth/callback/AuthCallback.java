package com.cyterex.barclayslive.sdk.auth.callback;

import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationErrorType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintAPIType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;

/**
 * Callback of a sign-in: its start, the reader's verdict on a finger, then the server's answer
 * (dispatch 7), a request error (5) or a key error (6).
 */
public abstract class AuthCallback extends BaseCallback {

    public void onStart() {
    }

    public void onCallback() {
        onStart();
    }

    /** A finger was not accepted: the task tells the callback on the main thread. */
    public void onFingerprintError(Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    public void onFingerprintSuccess() {
    }

    public void onAuthError(AuthenticationErrorType type, FingerprintAPIType apiType,
            FingerprintService.FingerprintDialogInterface dialog) {
    }
}
