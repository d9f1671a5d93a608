/*
 * Runnable that shows a fingerprint status helper's dialog. If show throws a RuntimeException, it
 * logs the exception at debug level instead of letting it reach the thread running the task.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.fingerprint.ui.FingerprintStatusHelper;
import com.cyterex.barclayslive.sdk.util.BLog;

public class FingerprintStatusTask implements Runnable {

    public final FingerprintStatusHelper helper;

    public FingerprintStatusTask(final FingerprintStatusHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        showFingerprintStatus();
    }

    private void showFingerprintStatus() {
        try {
            helper.dialog.show();
        } catch (RuntimeException e) {
            BLog.logDebugWithCause(
                    FingerprintStatusHelper.logTag,
                    PairKeyDecoder.decode("",
                            (short) (FingerprintKeySeed.value() ^ 0xffffaeb0),
                            (short) (FingerprintKeySeed.value() ^ 0xffffb0bc)),
                    e);
        }
    }
}
