/*
 * Click handler for a privacy prompt. onClick forwards to handle, whose accept branch dismisses
 * the stored AlertDialog. It then passes the activity, session and PECR configuration to
 * PrivacyUtils.dispatch.
 */
package app.live.support;

import android.app.AlertDialog;
import android.view.View;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.util.PrivacyUtils;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.legal.PECRConfig;

public class PrivacyAcceptClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final NavigationActivity activity;
    public final Session session;
    public final PECRConfig config;

    /**
     * All four references are kept only so the accept branch can use them later, when the click
     * arrives.
     */
    public PrivacyAcceptClickListener(AlertDialog dlg, NavigationActivity act, Session sess, PECRConfig cfg) {
        this.dialog = dlg;
        this.activity = act;
        this.session = sess;
        this.config = cfg;
    }

    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390: {
                View view = (View) args[0];
                // The dialog is closed before PrivacyUtils runs, so it stays dismissed even if
                // that call throws.
                this.dialog.dismiss();
                PrivacyUtils.dispatch(12025, this.activity, this.session, this.config);
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public void onClick(View v) {
        handle(279896, v);
    }
}
