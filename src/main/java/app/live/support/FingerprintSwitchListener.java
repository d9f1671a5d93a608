/*
 * Reacts to the settings fingerprint switch. onStateChanged passes the new state through the
 * shared handler. Turning the switch on shows a non-cancellable wait dialog when the session is
 * active, calls enable on the modal's fingerprint workflow and sets the switch back to unchecked.
 * Turning it off calls disable. Either way an analytics event then records the switch's checked
 * field.
 */
package app.live.support;

import android.app.ProgressDialog;

import com.cyterex.barclayslive.app.live.ui.generic.CustomSwitch;
import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.live.R;

public class FingerprintSwitchListener implements CustomSwitch.OnStateChangeListener {

    public final SettingsModal modal;

    public FingerprintSwitchListener(SettingsModal modal) {
        this.modal = modal;
    }

    private Object onFingerprintToggled(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 494:
                // args[0] is cast and unboxed, so it must be a non-null Boolean.
                if ((Boolean) args[0]) {
                    if (modal.session.isActive()) {
                        // The dialog is created once and kept on the modal, so later toggles reuse
                        // it, and the isShowing check avoids a second show.
                        if (modal.progressDialog == null) {
                            modal.progressDialog = new ProgressDialog(modal.getContext());
                            modal.progressDialog.setTitle(modal.getResources().getString(R.string.dialog_please_wait));
                            modal.progressDialog.setMessage(modal.getResources().getString(R.string.fingerprint_enabling_dialog_message));
                            modal.progressDialog.setCancelable(false);
                        }
                        if (!modal.progressDialog.isShowing()) {
                            modal.progressDialog.show();
                        }
                    }
                    modal.fingerprintWorkflow.enable();
                    // Because this runs before the analytics call, the event below reads checked
                    // after the switch has been set back.
                    modal.fingerprintSwitch.setChecked(false);
                } else {
                    modal.fingerprintWorkflow.disable();
                }
                PublicationComparator2.usageAnalytic.trackEvent(modal.getContext(), UsageAnalyticContext.Event.FINGERPRINT_LOGIN, UsageAnalyticContext.Type.SETTINGS, null, String.valueOf(modal.fingerprintSwitch.checked), null, KeyedStringDecoder.decode("", (short) (AnalyticsLabelKey.value() ^ 0x5e1b)));
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return onFingerprintToggled(code, args);
    }

    @Override
    public void onStateChanged(boolean isChecked) {
        onFingerprintToggled(565528, isChecked);
    }
}
