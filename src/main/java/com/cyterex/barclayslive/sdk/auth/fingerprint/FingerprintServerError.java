package com.cyterex.barclayslive.sdk.auth.fingerprint;

/**
 * The error codes that the server gives for a fingerprint sign-in.
 */
public enum FingerprintServerError {
    RETRY,
    KEY_INVALID,
    KEY_EXPIRED,
    VERIFICATION_FAILED,
    GENERIC_ERROR,
    USER_DISABLED,
    USER_INVALID,
    USER_UNKNOWN,
    UNKNOWN;

    /** Op 4: the error of a server error code, UNKNOWN for none or another. */
    public static Object invokeStatic(int op, Object... args) {
        if (op % 6011 == 4) {
            String code = (String) args[0];
            for (FingerprintServerError error : values()) {
                if (error.name().equalsIgnoreCase(code)) {
                    return error;
                }
            }
            return UNKNOWN;
        }
        return null;
    }
}
