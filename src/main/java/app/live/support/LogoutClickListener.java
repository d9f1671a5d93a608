/*
 * Handles the logout window's button. When op reaches case 3390, it reports a null result to the
 * callback and then dismisses the dialog. onClick and dispatch both enter through the same
 * remainder-based handle.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.login.LogoutWindowView;

/**
 * Notifies the callback and closes the logout window.
 */
public class LogoutClickListener implements View.OnClickListener {
    public final LogoutWindowView dialog;
    public final Callback callback;
    public final LogoutWindowView logoutView;

    public LogoutClickListener(LogoutWindowView logoutView, Callback callback, LogoutWindowView dialog) {
        this.logoutView = logoutView;
        this.callback = callback;
        this.dialog = dialog;
    }

    private Object handle(int op, Object... args) {
        switch (op % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3390: {
                View view = (View) args[0];
                // The callback runs before dismiss, so it is told while the window is still shown,
                // and its argument is always null.
                callback.onResult(null);
                dialog.dismiss();
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }

    @Override
    public void onClick(View view) {
        handle(327984, view);
    }
}
