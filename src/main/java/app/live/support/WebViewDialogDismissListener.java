/*
 * Dismisses a dialog shown for a WebViewFragment when one of its buttons is pressed, through
 * handleCall's 3389 branch. The class also holds a static test that checks whether a byte falls in
 * a range.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;

public class WebViewDialogDismissListener implements DialogInterface.OnClickListener {

    public final WebViewFragment fragment;

    public WebViewDialogDismissListener(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    private Object handleCall(int call, Object... args) {
        switch (call % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3389:
                {
                    DialogInterface dialog = (DialogInterface) args[0];
                    ((Integer) args[1]).intValue();
                    dialog.dismiss();
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int call, Object... args) {
        return handleCall(call, args);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handleCall(153664, dialog, which);
    }

    // Printable ASCII, excluding DEL.
    public static boolean isInRange(byte b) {
        // Java bytes are signed, so the comparison sees values from -128 to 127, and the second
        // test rejects exactly one value.
        return b > (~554270963 & 0x210980ec | ~554270956 & 0x210980f3)
                && b != (~2106985118 & 0x7d960ae1 | ~2106985185 & 0x7d960a9e);
    }
}
