package app.live.support;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationListener;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintAPIType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;

public class SamsungFingerprintService extends FingerprintService {

    public final SpassFingerprint fingerprint;
    public final Spass spass;

    public SamsungFingerprintService(Context context) {
        super(context, FingerprintAPIType.SAMSUNG);
        fingerprint = new SpassFingerprint(context);
        // Check whether this mobile device is supported to use Samsung Pass.
        Spass s = new Spass();
        try {
            s.initialize(context);
        } catch (SsdkUnsupportedException e) {
            s = null;
        }

        spass = s;
    }

    @Override
    public boolean isSupported() {
        return (Boolean) dispatch41(378700);
    }

    @Override
    public boolean isHardwareAvailable() {
        return (Boolean) dispatch41(186347);
    }

    @Override
    public boolean hasEnrolledFingerprints() {
        return (Boolean) dispatch41(138258);
    }

    @Override
    public void authenticate(FingerprintManagerCompat.CryptoObject cryptoObject, CancellationSignal cancellationSignal, AuthenticationListener listener, boolean showDialog) {
        dispatch41(444815, cryptoObject, cancellationSignal, listener, showDialog);
    }

    @Override
    public FingerprintDialogInterface getDialog() {
        return (FingerprintDialogInterface) dispatch41(12024);
    }

    public static Object handleFingerprint(int what, Object... varArgs) {
        switch (what % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 8:
                return ((SamsungFingerprintService) varArgs[0]).fingerprint;
            case 9:
                handleFingerprint(54110, (SpassFingerprint) varArgs[0]);
                return null;
            case 11:
                // Stops any identification that is still running.
                SpassFingerprint spassFingerprint = (SpassFingerprint) varArgs[0];
                try {
                    spassFingerprint.cancelIdentify();
                }
                catch (Throwable th) { }
                return null;
        }
        return null;
    }

    private Object dispatch41(int what, Object... varArgs) {
        int key = what % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (key) {
            case 1: {
                FingerprintManagerCompat.CryptoObject o = (FingerprintManagerCompat.CryptoObject) varArgs[0];
                CancellationSignal c = (CancellationSignal) varArgs[1];
                AuthenticationListener l = (AuthenticationListener) varArgs[2];
                boolean b = (Boolean) varArgs[3];

                handleFingerprint(54110, fingerprint);
                FingerprintIdentifyListener identifyListener = new FingerprintIdentifyListener(this, l, o, c, b);
                if (b) {
                    this.fingerprint.startIdentifyWithDialog(super.appContext, identifyListener, true);
                } else {
                    this.fingerprint.startIdentify(identifyListener);
                }
                c.setOnCancelListener(new FingerprintCancelListener2(this));
                return null;
            }
            case 2:
                return FingerprintService.FingerprintDialogInterface.noOpDialog;
            case 5: {
                boolean enrolled = false;
                try {
                    if (isSupported()) {
                        enrolled = fingerprint.hasRegisteredFinger();
                    }
                } catch (Exception e) {
                }
                return enrolled;
            }
            case 6:
                return true;
            case 7: {
                boolean supported = false;
                try {
                    Spass currentSpass = this.spass;
                    if (currentSpass != null && currentSpass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT)) {
                        supported = true;
                    }
                } catch (Exception e) {
                }
                return supported;
            }
            default:
                return super.invoke(key, varArgs);
        }
    }

    @Override
    public Object invoke(int what, Object... args) {
        return dispatch41(what, args);
    }

}
