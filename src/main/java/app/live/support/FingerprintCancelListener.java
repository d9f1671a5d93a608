package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;
import com.cyterex.barclayslive.sdk.auth.fingerprint.ui.FingerprintStatusHelper;

/**
 * OnClickListener for the Cancel button in the fingerprint dialog.
 */
public class FingerprintCancelListener implements DialogInterface.OnClickListener {

    public final FingerprintStatusHelper statusHelper;
    public final FingerprintService.FingerPrintDialogCallback callback;

    public FingerprintCancelListener(FingerprintStatusHelper helper, FingerprintService.FingerPrintDialogCallback callback) {
        this.statusHelper = helper;
        this.callback = callback;
    }

    // Routes an indexed call to the matching handler.
    public Object dispatch(int i, Object... os) {
        switch (i % (0x83c49a4c ^ DispatchKey.value())) {
            case 3389:
                onClick((DialogInterface) os[0], (Integer) os[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        //Signal the cancel to the callback method passed in.
        if (callback != null) {
            callback.onFingerPrintDialogCancel();
        }
    }
}
