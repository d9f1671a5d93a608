/*
 * Adapts FingerprintManagerCompat authentication events to the SDK through one private switch.
 * Error and help codes are mapped to an AuthenticationErrorType and reported via the
 * CompatFingerprintService, optionally updating its status helper. A failed match is reported as
 * not recognized, and authentication starts again with the same crypto object, cancellation
 * signal, listener and flag. On success the status view is updated when enabled, and then the
 * listener is notified.
 */
package app.live.support;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationErrorType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationListener;
import com.cyterex.barclayslive.sdk.auth.fingerprint.ui.FingerprintStatusHelper;

/**
 * Authentication callback for FingerprintManagerCompat. Maps framework error/help/success
 * codes to SDK AuthenticationErrorType and notifies listener.
 */
public class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

    public final CompatFingerprintService controller;
    public final AuthenticationListener listener;
    public final CancellationSignal cancellationSignal;
    public final FingerprintManagerCompat.CryptoObject crypto;
    /**
     * When true, the controller's status helper is updated on failure, help and success.
     */
    public final boolean showStatus;

    public FingerprintAuthCallback(CompatFingerprintService controller, AuthenticationListener listener, boolean showStatus, FingerprintManagerCompat.CryptoObject crypto, CancellationSignal cancellationSignal) {
        this.controller = controller;
        this.listener = listener;
        this.showStatus = showStatus;
        this.crypto = crypto;
        this.cancellationSignal = cancellationSignal;
    }

    private Object dispatchAuthEvent(int i, Object... args) {
        // Case 1 reads an error code, case 2 takes no arguments, case 3 reads a help code and
        // message, and case 4 reports success.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                // The values follow the FingerprintManager error constants: 1 hardware
                // unavailable, 2 unable to process, 3 timeout, 4 no space, 5 canceled, 7 lockout.
                // Any other value becomes GENERAL, with the raw code still passed along.
                int errorCode = (Integer) args[0];
                switch (errorCode) {
                    case 1:
                        controller.notifyError(this.listener, AuthenticationErrorType.HARDWARE_UNAVAILABLE, errorCode);
                        return null;
                    case 2:
                        controller.notifyError(this.listener, AuthenticationErrorType.UNABLE_TO_PROCESS, errorCode);
                        return null;
                    case 3:
                        controller.notifyError(this.listener, AuthenticationErrorType.TIMEOUT, errorCode);
                        return null;
                    case 4:
                        // Error 4, no storage space, is reported with the same type as error 2.
                        controller.notifyError(this.listener, AuthenticationErrorType.UNABLE_TO_PROCESS, errorCode);
                        return null;
                    case 5:
                        // Cancellation is not reported to the listener.
                        return null;
                    case 7:
                        controller.notifyError(this.listener, AuthenticationErrorType.LOCKOUT, errorCode);
                        return null;
                    default:
                        controller.notifyError(this.listener, AuthenticationErrorType.GENERAL, errorCode);
                        return null;
                }
            case 2:
                if (this.showStatus) {
                    FingerprintStatusHelper helper = this.controller.statusHelper;
                    helper.handler.post(new FingerprintErrorRunnable(helper));
                }
                // 1001 is the code passed with a not-recognized result, since the framework
                // supplies no code for a failed match.
                this.controller.notifyError(this.listener, AuthenticationErrorType.NOT_RECOGNIZED, 1001);
                // Authentication restarts with the same arguments, so a rejected finger does not
                // end the session.
                this.controller.authenticate(this.crypto, this.cancellationSignal, this.listener, this.showStatus);
                return null;
            case 3:
                int helpCode = (Integer) args[0];
                CharSequence charSequence = (CharSequence) args[1];
                if (this.showStatus) {
                    FingerprintStatusHelper helper = this.controller.statusHelper;
                    // The status text shows the framework's help message, so charSequence must be
                    // non-null here.
                    helper.handler.post(new FingerprintErrorRunnable2(helper, charSequence.toString()));
                }
                // Help events reach the listener as UNABLE_TO_PROCESS, carrying the framework help
                // code.
                this.controller.notifyError(this.listener, AuthenticationErrorType.UNABLE_TO_PROCESS, helpCode);
                return null;
            case 4:
                if (this.showStatus) {
                    // The status view is updated before notifySuccess, so it already shows success
                    // when the listener runs.
                    this.controller.statusHelper.showSuccess();
                }
                this.controller.notifySuccess(this.listener);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        return dispatchAuthEvent(code, args);
    }

    @Override
    public void onAuthenticationError(int i, CharSequence charSequence) {
        dispatchAuthEvent(534980, i, charSequence);
    }

    @Override
    public void onAuthenticationFailed() {
        dispatchAuthEvent(480882);
    }

    @Override
    public void onAuthenticationHelp(int i, CharSequence charSequence) {
        dispatchAuthEvent(372685, i, charSequence);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult authenticationResult) {
        // The AuthenticationResult is passed, but the success case never reads it.
        dispatchAuthEvent(270499, authenticationResult);
    }
}
