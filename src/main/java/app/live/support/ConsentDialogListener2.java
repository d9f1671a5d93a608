/*
 * Handles a click on a consent dialog by reading three checkboxes and choosing between two
 * outcomes. Both onClick and the public dispatch go through handle. handle reduces the selector
 * modulo a divisor built from a constant and DispatchSeed.nextInt(), so the case reached depends
 * on that runtime value. When terms and privacy are both ticked, consent is recorded on the
 * session and sent through the activity. Otherwise a second dialog is shown whose buttons pass the
 * same session, activity and config on to other listeners.
 */
package app.live.support;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.util.PrivacyUtils;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.legal.PECRConfig;
import com.cyterex.barclayslive.sdk.legal.PECRCookieConfig;
import com.cyterex.live.R;

public class ConsentDialogListener2 implements DialogInterface.OnClickListener {
    /**
     * All six references are set once in the constructor. The checkboxes are queried at click
     * time, so their state at that moment decides the outcome.
     */
    public final PECRConfig config;
    public final CheckBox termsCheckBox;
    public final CheckBox privacyCheckBox;
    public final CheckBox marketingCheckBox;
    public final NavigationActivity activity;
    public final Session session;

    public ConsentDialogListener2(
            PECRConfig config,
            CheckBox termsCheckBox,
            CheckBox privacyCheckBox,
            CheckBox marketingCheckBox,
            NavigationActivity activity,
            Session session) {
        this.config = config;
        this.termsCheckBox = termsCheckBox;
        this.privacyCheckBox = privacyCheckBox;
        this.marketingCheckBox = marketingCheckBox;
        this.activity = activity;
        this.session = session;
    }

    // The selector is reduced by a runtime key; each case is one entry point.
    private Object handle(int selector, Object... args) {
        // A remainder of 3389 runs the consent logic; any other remainder returns null with no
        // side effect.
        switch (selector % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 3389: {
                DialogInterface dialog = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();
                PECRConfig pecrConfig = this.config;
                boolean termsChecked = this.termsCheckBox.isChecked();
                boolean privacyChecked = this.privacyCheckBox.isChecked();
                boolean marketingChecked = this.marketingCheckBox.isChecked();
                // All three box states, marketing included, are handed over with the config before
                // the branch, so this happens whether or not consent is complete.
                PrivacyUtils.dispatch(42084, pecrConfig, termsChecked, privacyChecked, marketingChecked);
                // Terms and privacy must both be ticked; the marketing box plays no part in
                // choosing the branch.
                if (this.termsCheckBox.isChecked() && this.privacyCheckBox.isChecked()) {
                    // The order is fixed: the session is passed to PrivacyUtils first, then its
                    // consent-required flag is cleared, and only then is the config sent through
                    // the activity.
                    PrivacyUtils.dispatch(228423, this.session, this.config);
                    session.getSettings().setConsentRequired(false);
                    activity.sendPECRConsent(this.config);
                } else {
                    NavigationActivity navigationActivity = this.activity;
                    Session currentSession = this.session;
                    PECRConfig currentConfig = this.config;
                    StringBuilder message = new StringBuilder();
                    // The message joins, with no separator, the path of each cookie for which
                    // FingerprintHideRunnable.isSet is true. For example, set paths "a" and "b"
                    // give "ab", and no set paths give an empty message.
                    for (PECRCookieConfig cookie : currentConfig.cookies) {
                        if (FingerprintHideRunnable.isSet(cookie.path)) {
                            message.append(cookie.path);
                        }
                    }

                    // setCancelable(false) stops back presses and outside taps from closing the
                    // dialog, so one of its two buttons must be chosen. The title comes from the
                    // config's sameSite field.
                    AlertDialog.Builder builder = new AlertDialog.Builder(navigationActivity)
                            .setCancelable(false)
                            .setTitle(currentConfig.sameSite)
                            .setMessage(message.toString());
                    PrivacyDialogClickListener negativeListener =
                            new PrivacyDialogClickListener(navigationActivity, currentSession, currentConfig);
                    // The negative button takes its label from ByteKey.decodeText and opens
                    // PrivacyDialogClickListener. The positive button uses the accept string and
                    // PecrConsentClickListener. Both get the same session, activity and config.
                    builder.setNegativeButton(
                            ByteKey.decodeText("", (short) (RandomLong.nextInt() ^ 0xffffd552)), negativeListener)
                            .setPositiveButton(R.string.accept_string,
                                    new PecrConsentClickListener(currentSession, navigationActivity, currentConfig))
                            .create()
                            .show();
                }

                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int selector, Object... args) {
        return this.handle(selector, args);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The int button index is boxed to an Integer in the varargs, which is why the consent
        // case casts args[1] back.
        this.handle(147653, dialogInterface, i);
    }
}
