/*
 * Hides a fingerprint status dialog when run, for example when posted to a handler. A
 * RuntimeException thrown by the hide is logged at debug level and does not propagate. The static
 * helpers pass string checks on to StringChecks through a selector.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.fingerprint.ui.FingerprintStatusHelper;
import com.cyterex.barclayslive.sdk.util.BLog;

public class FingerprintHideRunnable implements Runnable {
    public final FingerprintStatusHelper helper;

    public FingerprintHideRunnable(FingerprintStatusHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        hideSafely(431513);
    }


    /**
     * Only a reduced selector of 4732 hides the dialog; any other value returns null and does
     * nothing.
     */
    private Object hideSafely(int n, Object... a) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {

            case 4732: {
                try {
                    helper.dialog.hide();
                } catch (RuntimeException e) {
                    BLog.logDebugWithCause(FingerprintStatusHelper.TAG, MessageDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xffffe762)), e);
                }
                return null;
            }
        }
        return null;
    }

    public Object dispatch(int n, Object... a) {
        return hideSafely(n, a);
    }

    public static boolean isSet(String string) {
        return (Boolean) isNotSet(66123, string);
    }

    /**
     * For a reduced selector of 2, returns the boolean negation of StringChecks' result; any other
     * value returns null, and isSet then fails when it unboxes that null.
     */
    public static Object isNotSet(int n, Object... a) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2: {
                String string = (String) a[0];
                return !(Boolean) StringChecks.isBlankOrTrue(522959, string);
            }
        }
        return null;
    }

    /**
     * Returns the same value as isSet.
     */
    public static boolean hasText(String string) {
        return isSet(string);
    }
}
