/*
 * Wraps an AuthCallback as a Runnable, so it can be posted or scheduled anywhere a Runnable is
 * taken; run() simply calls onCallback().
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.callback.AuthCallback;

/**
 * Runnable that invokes an auth callback.
 */
public class AuthCallbackRunnable implements Runnable {

    public final AuthCallback callback;

    public AuthCallbackRunnable(AuthCallback callback) {
        this.callback = callback;
    }

    @Override public void run() {
        callback.onCallback();
    }

}
