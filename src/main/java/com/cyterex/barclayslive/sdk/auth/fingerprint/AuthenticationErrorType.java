package com.cyterex.barclayslive.sdk.auth.fingerprint;

/**
 * Why a finger was not accepted by the reader.
 */
public enum AuthenticationErrorType {
    AUTHENTICATION_FAILED,
    NOT_RECOGNIZED,
    TIMEOUT,
    LOCKOUT,
    SENSOR_FAILED,
    HARDWARE_UNAVAILABLE,
    OPERATION_DENIED,
    UNABLE_TO_PROCESS,
    GENERAL,
    GENERIC
}
