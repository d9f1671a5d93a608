/*
 * Wraps one fingerprint authentication request so that it can run later as a Runnable, for example
 * posted to a handler or executor. The constructor captures the crypto object, cancellation
 * signal, listener and fallback flag. run() passes them unchanged to the provider's
 * fingerprintService.authenticate through the selector-dispatched runAuthentication.
 */
package app.live.support;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationListener;
import com.cyterex.barclayslive.sdk.auth.service.FingerprintAuthServiceProvider;

public class FingerprintAuthRunnable2 implements Runnable {
    public final AuthenticationListener listener;
    public final CancellationSignal signal;
    /**
     * Passed straight to authenticate; this class never reads or changes it.
     */
    public final boolean allowFallback;
    public final FingerprintAuthServiceProvider provider;
    public final FingerprintManagerCompat.CryptoObject cryptoObject;

    public FingerprintAuthRunnable2(FingerprintAuthServiceProvider provider,
                             FingerprintManagerCompat.CryptoObject cryptoObject,
                             CancellationSignal signal,
                             AuthenticationListener listener,
                             boolean allowFallback) {
        this.provider = provider;
        this.cryptoObject = cryptoObject;
        this.signal = signal;
        this.listener = listener;
        this.allowFallback = allowFallback;
    }

    /**
     * Only the handled remainder starts authentication; any other selector does nothing, and every
     * path returns null.
     */
    private Object runAuthentication(int x, Object... args) {
        switch (x % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 4732:
                // Every argument comes from the fields fixed at construction, so running the same
                // instance twice repeats the same request with the same cancellation signal.
                provider.fingerprintService.
                        authenticate(cryptoObject, signal, listener, allowFallback);
                break;
        }
        return null;
    }

    public Object dispatch(int selector, Object... args) {
        return runAuthentication(selector, args);
    }

    @Override
    public void run() {
        runAuthentication(4732);
    }
}
