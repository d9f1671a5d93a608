package app.live.support;

import android.app.AlertDialog;
import android.view.View;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.util.PrivacyUtils;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.legal.PECRConfig;
import com.cyterex.barclayslive.sdk.legal.PECRCookieConfig;

/**
 * @Desc Iniciate alert button for cookie
 */
public class ConsentDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final PECRConfig config;
    public final Session session;
    public final NavigationActivity activity;

    /**
     * Build a consent dialog click listener<p>
     *
     * @param dialog   alert dialog to dismiss
     * @param config   pecr configuration holding cookies
     * @param session  active session for settings
     * @param activity navigation activity context
     */
    public ConsentDialogListener(AlertDialog dialog,
                                 PECRConfig config,
                                 Session session,
                                 NavigationActivity activity) {
        this.dialog = dialog;
        this.config = config;
        this.session = session;
        this.activity = activity;
    }

    private Object handleConsentClick(int opcode, Object... args) {
        switch (opcode % (0x83c49a4c ^ DispatchSeed.get())) {
            case 3390:
                View view = (View) args[0];

                dialog.dismiss();

                for (PECRCookieConfig cookie : config.cookies) {
                    cookie.httpOnly = true;
                }

                PrivacyUtils.dispatch(228423, session, config);
                session.getSettings().setConsentPending(false);
                activity.sendPECRConsent(config);
                activity.landingFragment();
                break;

            default:
                break;
        }
        return null;
    }

    public Object dispatch(int opcode, Object... args) {
        return handleConsentClick(opcode, args);
    }

    @Override
    public void onClick(View v) {
        handleConsentClick(243830, v);
    }
}
