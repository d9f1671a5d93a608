package com.cyterex.barclayslive.sdk.auth.fingerprint;

/**
 * Failure of a fingerprint setup step.
 */
public class FingerprintException extends RuntimeException {

    public FingerprintException(String message, Throwable cause) {
        super(message, cause);
    }
}
