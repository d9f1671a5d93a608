package app.live.support;

import com.cyterex.barclayslive.sdk.auth.callback.AuthCallback;
import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationErrorType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintAPIType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;

/**
 * Tells the sign-in callback that a finger was not accepted, so that the user may try again.
 */
public class RetryFingerprintCallback extends FingerprintAuthRunnable {

    public RetryFingerprintCallback(AuthCallback callback, AuthenticationErrorType type, FingerprintAPIType apiType,
            FingerprintService.FingerprintDialogInterface dialog) {
        super(callback, type, apiType, dialog);
    }
}
