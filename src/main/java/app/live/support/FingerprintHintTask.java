/*
 * Runnable that puts a fingerprint status view back into its hint state: it sets the status text
 * to the hint string and the icon to the fingerprint drawable. Any RuntimeException from those
 * calls is logged and does not escape run(). A static factory is also here; on its selected branch
 * it builds a NavigationDrawerItem with -1 for the three ints, false for both booleans and null
 * for the remaining argument. Both paths go through opcode switches whose divisor includes
 * MersenneTwister.nextInt().
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.navigation.NavigationDrawerItem;
import com.cyterex.barclayslive.sdk.auth.fingerprint.ui.FingerprintStatusHelper;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

public class FingerprintHintTask implements Runnable {
    public static Object createDrawerItem(int opcode, Object ... args) {
        switch (opcode % (0x83c49a4c ^ (MersenneTwister.nextInt()))) {
            case 2: {
                return new NavigationDrawerItem(-1, -1, -1, false, null, false);
            }
            default: {
            }
        }
        return null;
    }

    public final FingerprintStatusHelper statusHelper;

    public FingerprintHintTask(final FingerprintStatusHelper statusHelper) {
        this.statusHelper = statusHelper;
    }

    @Override
    public void run() {
        showHint(593810);
    }

    private Object showHint(int opcode, Object ... args) {
        switch (opcode % (0x83c49a4c ^ (MersenneTwister.nextInt()))) {
            case 4732: {
                try {
                    // The status text
                    statusHelper.statusText.setText(statusHelper.statusText.getResources().getString(R.string.fingerprint_hint));
                    // The fingerprint icon.
                    statusHelper.statusIcon.setImageResource(R.drawable.ic_fp_40px);
                } catch (final RuntimeException rte) {
                    // The log message is built one character at a time. From each character's
                    // CodeTransform offset the loop subtracts the KeyTable entry at the index
                    // modulo the table length, XORed with logKey plus the index; because + binds
                    // tighter than ^, this is keys[i % n] ^ (logKey + i).
                    short logKey = (short)(CachedSeed.getCachedInt() ^ 0xffff9a91);
                    int[] logChars = new int["".length()];
                    CharCursor logCursor = new CharCursor("");
                    int logLength = 0;
                    while (logCursor.hasNext()) {
                        int c = logCursor.nextChar();
                        CodeTransform trans = CodeTransform.forIndex(c);
                        int keyOffset = trans.keyOffset(c);
                        short[] keys = KeyTable.keys;
                        logChars[logLength] = trans.mapChar(keyOffset - (keys[logLength % keys.length] ^ logKey + logLength));
                        logLength++;
                    }
                    // The exception is passed as the cause, so its stack trace is logged with the
                    // message under the helper's tag.
                    BLog.logDebugWithCause(FingerprintStatusHelper.logTag, 
                                           new String(logChars, 0, logLength), 
                                           rte, new Object[0]);
                }
            }
            default: {
            }
        }
        return null;
    }

    public Object dispatch(int opcode, Object ... args) {
        return showHint(opcode, args);
    }
}
