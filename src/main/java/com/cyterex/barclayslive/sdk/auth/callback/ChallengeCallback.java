package com.cyterex.barclayslive.sdk.auth.callback;

/**
 * Callback of the fingerprint challenge request: its answer is a ChallengeResponse.
 */
public abstract class ChallengeCallback extends BaseCallback {
}
