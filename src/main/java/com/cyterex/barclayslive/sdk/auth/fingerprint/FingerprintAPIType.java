package com.cyterex.barclayslive.sdk.auth.fingerprint;

/**
 * The reader interface that a fingerprint goes through.
 */
public enum FingerprintAPIType {
    NONE,
    GOOGLE,
    COMPAT,
    FINGERPRINT,
    BIOMETRIC,
    SAMSUNG
}
