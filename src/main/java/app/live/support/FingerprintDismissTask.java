/*
 * Closes the fingerprint dialog of a FingerprintStatusHelper when run. run enters handleDismiss,
 * which calls dismiss on the helper's dialog. Any RuntimeException from the dismissal is logged at
 * debug level with the exception as its cause, instead of escaping from run.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.fingerprint.ui.FingerprintStatusHelper;
import com.cyterex.barclayslive.sdk.util.BLog;

public class FingerprintDismissTask implements Runnable {
    public final FingerprintStatusHelper statusHelper;

    /**
     * A reduced opcode of 4732 runs the dismissal and reads no argument; any other value returns
     * null.
     */
    private Object handleDismiss(int opcode, Object... args) {
        switch (opcode % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 4732: {
                try {
                    this.statusHelper.dialog.dismiss();
                } catch (RuntimeException e) {
                    String tag = FingerprintStatusHelper.TAG;
                    Object[] logArgs = new Object[0];
                    short shift = (short) (HashMixer.seed() ^ 0x3c1);
                    short offset = (short) (HashMixer.seed() ^ 0x7ebe);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int i = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.nextChar();
                        CodeTransform t = CodeTransform.forIndex(c);
                        // The log message is built from two HashMixer values, shifted by the
                        // character's position.
                        codes[i] = t.mapChar(t.keyOffset(c) - (shift + i) - offset);
                        i++;
                    }
                    String message = new String(codes, 0, i);
                    BLog.logDebugWithCause(tag, message, e, logArgs);
                }
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int opcode, Object... args) {
        return handleDismiss(opcode, args);
    }

    public FingerprintDismissTask(FingerprintStatusHelper helper) {
        this.statusHelper = helper;
    }

    @Override
    public void run() {
        handleDismiss(419491);
    }
}
