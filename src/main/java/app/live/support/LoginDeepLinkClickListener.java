package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.barclayslive.app.live.util.HttpUtil;

/**
 * 
 * This class implements onClick Listener on Deep Link
 * 
 */
public class LoginDeepLinkClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    /**
     * Constructor to initialise LoginDeepLinkClickListener
     * 
     * @param activity
     *            LoginActivity which created this object
     */
    public LoginDeepLinkClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Handler for Onclick Event
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        invoke(57489, view);
    }

    public Object dispatch(int actionId, Object... params) {
        return invoke(actionId, params);
    }

    private Object invoke(int actionId, Object... params) {
        switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 3390:
            View view = (View) params[0];

            if (activity.mDeepLinkUrl != null) {
                HttpUtil.dispatch(336621, activity, activity.mDeepLinkUrl, true);
            }
        }
        return null;
    }

}
