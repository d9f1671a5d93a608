package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.legal.PECRConfig;

/** The decline button of the cookie dialogs: the same job as ConsentDeclineListener, under the name its callers use. */
public class PrivacyDialogClickListener extends ConsentDeclineListener {

    public PrivacyDialogClickListener(NavigationActivity activity, Session session, PECRConfig config) {
        super(activity, session, config);
    }
}
