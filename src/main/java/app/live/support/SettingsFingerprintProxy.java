/*
 * Parent proxy that lets the fingerprint settings workflow reach a SettingsModal. The state-change
 * callback and both getters go through handle. The state branch dismisses the modal's progress
 * dialog if the user is logged in and it is showing, then sets the fingerprint switch. The getter
 * branches return the modal's auth manager and context. Any other remainder goes to the parent's
 * dispatch.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow;
import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;

public class SettingsFingerprintProxy extends FingerprintSettingsWorkflow.AbstractParentProxy<SettingsModal> {
    public final SettingsModal settingsModal;

    public SettingsFingerprintProxy(SettingsModal parent, SettingsModal modal) {
        // The second argument goes to the superclass, and the first is kept as settingsModal,
        // which every branch here reads.
        super(modal);
        this.settingsModal = parent;
    }

    private Object handle(int cmd, Object... args) {
        int key = cmd % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (key) {
            case 454:
                boolean flag = (Boolean) args[0];
                // The short-circuit order makes sure a null progressDialog is never touched.
                if (this.settingsModal.session.isLoggedIn() && this.settingsModal.progressDialog != null && this.settingsModal.progressDialog.isShowing()) {
                    this.settingsModal.progressDialog.dismiss();
                }
                // The switch is set to the new state whether or not the dialog was dismissed.
                this.settingsModal.fingerprintSwitch.setChecked(flag);
                return null;
            case 767:
                return this.settingsModal.authManager;
            case 1598:
                return this.settingsModal.getContext();
            default:
                return super.dispatch(key, args);
        }
    }

    @Override
    public void onFingerprintStateChanged(boolean state) {
        handle(511389, state);
    }

    @Override
    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public AuthManager getAuthManager() {
        // A null from handle casts to null, while a result of another type throws
        // ClassCastException.
        return (AuthManager) handle(571812);
    }

    @Override
    public Context getContext() {
        return (Context) handle(428379);
    }
}
