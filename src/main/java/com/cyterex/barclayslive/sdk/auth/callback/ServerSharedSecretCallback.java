package com.cyterex.barclayslive.sdk.auth.callback;

/**
 * Callback of the shared-secret request that starts a password sign-in.
 */
public abstract class ServerSharedSecretCallback extends BaseCallback {
}
