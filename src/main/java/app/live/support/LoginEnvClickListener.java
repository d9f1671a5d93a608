/*
 * Handles a dialog button press on the login screen by reading an environment name from the text
 * field and, if EnvironmentUtil accepts it, showing the activity's environment spinner and
 * updating the activity through EnvironmentUtil.
 */
package app.live.support;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.barclayslive.app.live.util.EnvironmentUtil;

public class LoginEnvClickListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;
    public final EditText editText;

    /**
     * Constructor
     *
     * @param activity  activity to listen clicks for
     * @param editText  edit text to read the environment from
     */
    public LoginEnvClickListener(LoginActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    // Routes a keyed call to the matching handler.
    public Object invoke(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchSeed.value())) {
            case 3389:
                onClick((DialogInterface) args[0], (Integer) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button is not checked, so any button of the dialog runs this; a name that is
        // not accepted leaves the spinner as it was.
        String environment = editText.getText().toString();
        if ((Boolean)EnvironmentUtil.perform(144273, environment)) {
            activity.mEnvSpinner.setVisibility(View.VISIBLE);
            EnvironmentUtil.perform(294546, activity);
        }
    }
}
