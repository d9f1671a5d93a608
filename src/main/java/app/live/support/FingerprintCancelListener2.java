/*
 * Handles cancellation of an AndroidX CancellationSignal by passing the helper's SpassFingerprint
 * to SamsungFingerprintService.handleFingerprint. onCancel and dispatch both reach dispatchCancel,
 * which acts only on remainder 3331.
 */
package app.live.support;

import androidx.core.os.CancellationSignal;

import com.samsung.android.sdk.pass.SpassFingerprint;

public class FingerprintCancelListener2 implements CancellationSignal.OnCancelListener {
    @Override
    public void onCancel() {
        dispatchCancel(538310, new Object[0]);
    }

    public Object dispatch(int i, Object... objArr) {
        return dispatchCancel(i, objArr);
    }

    public final SamsungFingerprintService helper;

    private Object dispatchCancel(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3331:
                // The inner call gets the SpassFingerprint from the helper, and the outer call
                // then acts on it, so the two calls must run in this order.
                SamsungFingerprintService.handleFingerprint(144273, (SpassFingerprint) SamsungFingerprintService.handleFingerprint(450833, this.helper));
                return null;
            default:
                return null;
        }
    }

    public FingerprintCancelListener2(SamsungFingerprintService fingerprintHelper) {
        this.helper = fingerprintHelper;
    }
}
