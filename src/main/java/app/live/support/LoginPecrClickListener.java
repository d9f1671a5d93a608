/*
 * Opens the PECR warning dialog on the login screen when the attached view is clicked. onClick
 * routes through dispatch to a guarded handler.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

public class LoginPecrClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginPecrClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * Proceeds only when the reduced code is 3390. The clicked view plays no part in what happens.
     */
    private Object handleWarningClick(int code, Object... args) {
        int code2 = code % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (code2 != 3390) {
            return null;
        }
        View view = (View) args[0];
        this.activity.showPECRWarningDialog();
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return handleWarningClick(code, args);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dispatch(63500, view);
    }
}
