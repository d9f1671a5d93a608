/*
 * Reacts to a dialog button press by dismissing the dialog and passing the stored activity,
 * session and config to PrivacyUtils.dispatch. onClick and dispatch both funnel into handle, whose
 * switch is keyed by an action code reduced modulo a value derived from KeyProvider.value().
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.util.PrivacyUtils;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.legal.PECRConfig;

public class ConsentDeclineListener
implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;
    public final Session session;
    public final PECRConfig config;

    public ConsentDeclineListener(NavigationActivity navigationActivity, Session session, PECRConfig config) {
        this.activity = navigationActivity;
        this.session = session;
        this.config = config;
    }

    private Object handle(int action, Object ... args) {
        // Only an action whose remainder is 3389 does any work. Every other code falls to default
        // and returns null, so changing the codes passed in silently disables the handler.
        switch (action % (0x83c49a4c ^ KeyProvider.value())) {
            case 3389: {
                DialogInterface dialog = (DialogInterface)args[0];
                int which = (Integer)args[1];
                dialog.dismiss();
                PrivacyUtils.dispatch(12025, this.activity, this.session, this.config);
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int action, Object ... args) {
        return handle(action, args);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.handle(159675, dialogInterface, which);
    }
}
