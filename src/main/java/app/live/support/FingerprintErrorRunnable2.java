/*
 * Shows a fingerprint error state on a FingerprintStatusHelper when it is run. run passes a fixed
 * selector to handleCall, which reduces it modulo a key derived from MersenneTwister.nextInt().
 * Only the 4732 branch acts: it sets the error icon and then passes the status text to the
 * helper's static dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.fingerprint.ui.FingerprintStatusHelper;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

public class FingerprintErrorRunnable2 implements Runnable {

    public final FingerprintStatusHelper helper;
    public final String statusText;

    public FingerprintErrorRunnable2(FingerprintStatusHelper fingerprintStatusHelper, String text) {
        this.helper = fingerprintStatusHelper;
        this.statusText = text;
    }

    private Object handleCall(int call, Object... args) {
        // The case labels only match when the selector is reduced by this same keyed divisor, so
        // the caller's selector and the labels must be kept consistent.
        switch (call % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                try {
                    helper.statusIcon.setImageResource(R.drawable.ic_fingerprint_error);
                    FingerprintStatusHelper.dispatchStatic(474876, helper, statusText);
                } catch (RuntimeException e) {
                    String tag = FingerprintStatusHelper.TAG;
                    Object[] formatArgs = new Object[0];
                    // A RuntimeException from the icon update or from the dispatch is logged at
                    // debug level with its cause, so it does not escape run.
                    BLog.logDebugWithCause(tag,
                            LogTextDecoder.decode("",
                                    (short) (MersenneTwister.nextInt() ^ 0xffffab87),
                                    (short) (MersenneTwister.nextInt() ^ 0xffffabc4)), e, formatArgs);
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int call, Object... args) {
        return handleCall(call, args);
    }

    @Override
    public void run() {
        handleCall(82875);
    }
}
