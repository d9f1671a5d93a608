package com.cyterex.barclayslive.sdk.auth.fingerprint.common;

/**
 * Failure of the device keys: making, loading or using the keys that sign and encrypt for sign-in.
 */
public class KeyToolsException extends Exception {

    public KeyToolsException(String message) {
        super(message);
    }

    public KeyToolsException(String message, Throwable cause) {
        super(message, cause);
    }
}
