/*
 * Offers a dialog click handler that only dismisses the dialog, and a static helper that turns a
 * hexadecimal string into bytes. Both route through a selector reduced modulo a divisor that
 * depends on DispatchSeed.nextInt().
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.ui.feedback.FeedbackWindowView;

public class FeedbackDialogListener implements DialogInterface.OnClickListener {
    public final FeedbackWindowView feedbackView;

    // Case 2 parses a hex string into bytes.
    public static Object dispatchStatic(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 2: {
                String hex = (String) args[0];
                byte[] bytes = null;
                // A null string, or one shorter than two characters, gives null rather than an
                // empty array. Integer division drops an odd trailing character, so "0aF" yields
                // one byte, 0x0a.
                if (hex != null && hex.length() >= 2) {
                    int length = hex.length() / 2;
                    bytes = new byte[length];

                    for (int index = 0; index < length; index++) {
                        int start = index * 2;
                        // Each pair is parsed in base 16 and narrowed to byte, so "ff" becomes -1.
                        // A pair that is not hex throws NumberFormatException.
                        bytes[index] = (byte) Integer.parseInt(hex.substring(start, start + 2), 16);
                    }
                }

                return bytes;
            }
            default:
                return null;
        }
    }

    public FeedbackDialogListener(FeedbackWindowView feedbackWindowView) {
        this.feedbackView = feedbackWindowView;
    }

    private Object handle(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 3389: {
                DialogInterface dialog = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();
                dialog.dismiss();
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int selector, Object... args) {
        return this.handle(selector, args);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.handle(111587, dialogInterface, i);
    }
}
