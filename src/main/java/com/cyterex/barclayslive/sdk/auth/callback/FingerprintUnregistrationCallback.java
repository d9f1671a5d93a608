package com.cyterex.barclayslive.sdk.auth.callback;

/**
 * Callback of the request that removes this device's fingerprint key.
 */
public abstract class FingerprintUnregistrationCallback extends BaseCallback {
}
