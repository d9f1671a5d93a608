package com.cyterex.barclayslive.sdk.auth.fingerprint;

import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;

/**
 * Receives the reader's verdict on a presented finger.
 */
public interface AuthenticationListener extends com.cyterex.barclayslive.sdk.DispatchEntry {

    void onAuthenticationSucceeded(FingerprintAPIType apiType, FingerprintService.FingerprintDialogInterface dialog);

    void onAuthenticationError(AuthenticationErrorType errorType, FingerprintAPIType apiType, int errorCode,
            FingerprintService.FingerprintDialogInterface dialog);
}
