package com.cyterex.barclayslive.sdk.auth.fingerprint;

/**
 * Why a finger was not accepted by the reader.
 */
public enum AuthenticationErrorType {
    AUTHENTICATION_FAILED,
    NOT_RECOGNIZED,
    TIMEOUT(true),
    LOCKOUT(true),
    SENSOR_FAILED,
    HARDWARE_UNAVAILABLE(true),
    OPERATION_DENIED(true),
    UNABLE_TO_PROCESS,
    GENERAL,
    GENERIC;

    // A terminal error ends the reading; after any other the reader listens again.
    public final boolean isTerminal;

    AuthenticationErrorType() {
        this(false);
    }

    AuthenticationErrorType(boolean isTerminal) {
        this.isTerminal = isTerminal;
    }
}
