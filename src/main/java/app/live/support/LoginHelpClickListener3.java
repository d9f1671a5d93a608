/*
 * Opens login help on a click. On phones it builds the activity's help layout and shows its panel;
 * on other devices it opens a help modal centred relative to the help text view.
 */
package app.live.support;

import android.view.Gravity;
import android.view.View;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.barclayslive.app.live.ui.login.LoginHelpModal;

/**
 * Shows the login help: a panel on phones, a modal otherwise.
 */
public class LoginHelpClickListener3 implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginHelpClickListener3(LoginActivity activity) {
        this.activity = activity;
    }

    // Routes an indexed call to the matching handler.
    public Object dispatch(int i, Object... os) {
        switch (i % (0x83c49a4c ^ DispatchKey.value())) {
            case 3390:
                onClick((View) os[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View v) {
        if (activity.isPhone()) {
            // The help layout is initialised before the panel is shown.
            activity.initHelpLayout();
            activity.showHelpPanel();

        } else {
            LoginHelpModal helpModal = new LoginHelpModal(activity, activity.mEmployee);
            // A new modal is created on every click, placed with CENTER gravity and zero x and y
            // offsets.
            helpModal.showAtLocation(activity.mHelpText, Gravity.CENTER, 0, 0);
        }
    }
}
