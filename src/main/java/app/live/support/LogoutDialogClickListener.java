/*
 * Handles the buttons of the logout confirmation dialog. Once the case matches, the dialog is
 * dismissed first. The positive button then triggers the fragment's logout callback, the negative
 * button does nothing more, and any other button id is logged.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.ui.login.LogoutPromptDialogFragment;
import com.cyterex.barclayslive.sdk.util.BLog;

public class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    public final LogoutPromptDialogFragment fragment;

    public LogoutDialogClickListener(LogoutPromptDialogFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleLogoutDialog(int dispatchId, Object... args) {
        switch (dispatchId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3389:
            {
                DialogInterface dialog = (DialogInterface) args[0];
                int which = (Integer) args[1];
                // Dismissal comes before the branch, so the dialog closes for every button,
                // including ones not handled below.
                dialog.dismiss();
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        fragment.callback.onLogout();
                    } else {
                        // The log tag comes from the fragment's static lookup under a fixed id.
                        String TAG = (String) LogoutPromptDialogFragment.getTag(595090);
                        short key = (short) (HashMixer.seed() ^ 0x7f81);
                        int[] codePoints = new int["".length()];
                        StringCursor cursor = new StringCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // Each code point of the source text is lowered by three times the key
                            // plus its index and then re-encoded; the result becomes the prefix of
                            // the log message.
                            codePoints[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
                            count++;
                        }
                        StringBuilder sb = new StringBuilder(new String(codePoints, 0, count));
                        // The raw button id is appended so the log shows which button it was, for
                        // example -3 for BUTTON_NEUTRAL.
                        sb.append(which);
                        BLog.logInfo(TAG, sb.toString());
                    }
                }
            }
            break;
        }
        return null;
    }

    @SuppressWarnings("unused")
    public Object dispatch(int dispatchId, Object... args) {
        return handleLogoutDialog(dispatchId, args);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is autoboxed into the argument array here and unboxed by the Integer cast in the
        // handler.
        handleLogoutDialog(147653, dialog, which);
    }
}
