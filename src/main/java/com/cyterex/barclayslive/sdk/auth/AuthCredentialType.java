package com.cyterex.barclayslive.sdk.auth;

/**
 * The kind of credential that a sign-in request carries; its value is the request's credential type.
 */
public enum AuthCredentialType {
    PASSWORD("password"),
    SHARED_SECRET("sharedSecret"),
    CHALLENGE("challenge"),
    FINGERPRINT("fingerprint");

    public final String value;

    AuthCredentialType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
