/*
 * Dialog button handler that closes the dialog and then asks the WebViewFragment's host activity
 * to log out with false, whichever button was pressed.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;

public class LogoutDialogClickListener3 implements DialogInterface.OnClickListener {
    public final WebViewFragment webViewFragment;

    public LogoutDialogClickListener3(WebViewFragment webViewFragment) {
        this.webViewFragment = webViewFragment;
    }

    public Object dispatch(int i, Object... os) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            // 3389 takes a DialogInterface and a boxed Integer button id.
            case 3389:
                onClick((DialogInterface) os[0], (Integer) os[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first keeps the dialog from staying on screen while logout runs.
        dialog.dismiss();
        webViewFragment.getHostActivity().logout(false);
    }
}
