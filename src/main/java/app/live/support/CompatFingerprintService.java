/*
 * Implements FingerprintService on top of FingerprintManagerCompat. Each public override sends a
 * fixed id to the private dispatch, which reduces it modulo a seed-derived value and picks a case:
 * start authentication, return the dialog handler, report enrolled fingerprints, check a
 * permission or check the hardware. Any other remainder goes to the base class's invoke. The
 * constructor builds three fields that these cases share: the compat manager, a status helper
 * holding the dialog callback, and a FingerprintDialogHandler bound to this service.
 */
package app.live.support;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationListener;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintAPIType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;
import com.cyterex.barclayslive.sdk.auth.fingerprint.ui.FingerprintStatusHelper;

public class CompatFingerprintService extends FingerprintService {

    public final FingerprintManagerCompat fingerprintManager;
    public final FingerprintStatusHelper statusHelper;
    public final FingerprintService.FingerprintDialogInterface dialogInterface;

    public CompatFingerprintService(Context context, FingerprintService.FingerPrintDialogCallback dialogCallback) {

        super(context, FingerprintAPIType.COMPAT);
        this.fingerprintManager = FingerprintManagerCompat.from(context);
        this.statusHelper = new FingerprintStatusHelper(context, dialogCallback);
        this.dialogInterface = new FingerprintDialogHandler(this);

    }

    @Override
    public boolean isSupported() {
        // The returned Object is cast to boolean, so a null result from the selected case would
        // throw NullPointerException on unboxing.
        return (boolean) dispatch(54104);
    }

    @Override
    public boolean hasEnrolledFingerprints() {
        return (boolean) dispatch(300557);
    }

    @Override
    public boolean isHardwareAvailable() {
        return (boolean) dispatch(204380);
    }

    @Override
    public void authenticate(final FingerprintManagerCompat.CryptoObject cryptoObject, final CancellationSignal cancellationSignal, final AuthenticationListener listener, final boolean requireStatus) {
        dispatch(294540, cryptoObject, cancellationSignal, listener, requireStatus);
    }


    @Override
    public FingerprintService.FingerprintDialogInterface getDialog() {
        return (FingerprintService.FingerprintDialogInterface) dispatch(336618);
    }

    @Override
    public Object invoke(int id, Object... args) {
        return dispatch(id, args);
    }

    // Routes a call id to its handler; unknown ids go to the base service.
    private Object dispatch(int id, Object... args) {
        // In the default branch super.invoke receives this remainder, not the original id.
        final int index = id % (0x83c49a4c ^ DispatchSeed.value());
        switch (index) {
            case 1: {
                final FingerprintManagerCompat.CryptoObject cryptoObject = (FingerprintManagerCompat.CryptoObject) args[0];
                final CancellationSignal cancellationSignal = (CancellationSignal) args[1];
                final AuthenticationListener listener = (AuthenticationListener) args[2];
                final boolean requireStatus = (boolean) args[3];
                // When requireStatus is true, a FingerprintStatusTask is posted to the helper's
                // handler before authentication starts, so it runs later on that handler's thread
                // rather than inside this call.
                if (requireStatus) {
                    final FingerprintStatusHelper helper = this.statusHelper;
                    helper.handler.post(new FingerprintStatusTask(helper));
                }
                // The callback receives this service and every argument of the request.
                final FingerprintAuthCallback callback = new FingerprintAuthCallback(this, listener, requireStatus, cryptoObject, cancellationSignal);
                // Flags are 0 as the compat API expects, and the null handler leaves the choice of
                // callback thread to the framework.
                this.fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, callback, null);
                return null;
            }
            case 2:
                return this.dialogInterface;
            case 5:
                return this.fingerprintManager.hasEnrolledFingerprints();
            case 6:
                // checkSelfPermission returns PERMISSION_GRANTED, which equals 0, so true means
                // the permission named by the decoded string is granted.
                return ContextCompat.checkSelfPermission(this.appContext, AnalystResultListener.decodeText("", (short) (RandomLong.nextInt() ^ 0xffffc231))) == 0;
            case 7:
                // isHardwareDetected can throw SecurityException when the fingerprint permission
                // is missing; that case reports false instead of propagating.
                try {
                    return this.fingerprintManager.isHardwareDetected();
                } catch (SecurityException ignored) {
                    return false;
                }
            default:
                return super.invoke(index, args);
        }
    }

}
