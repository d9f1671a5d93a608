/*
 * Implements the fingerprint dialog callback with a handler whose case label and default branch
 * both just return null, so a cancel event or a dispatch call has no effect and yields null.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;

/** Fingerprint dialog callback; cancelling the dialog has no further effect. */
public class FingerprintDialogCallback2 implements FingerprintService.FingerPrintDialogCallback {

    public static double lastTime = 0.0;

    private Object handleEvent(int i, Object... os) {
        switch (i%(0x83c49a4c ^ MersenneTwister.nextInt())){
            case 3582:
                return null;
            default:
                return null;
        }
    }
    @Override
    public Object dispatch(int i, Object... os) {return handleEvent(i, os);}

    @Override
    public void onFingerPrintDialogCancel() {
        // The code passed here goes through the same remainder switch as dispatch.
        handleEvent(346209);
    }
}
