/*
 * Reacts to the two terms-of-use choices. Either way the dialog is dismissed first. Declining then
 * logs out, and accepting continues to the next onboarding screen.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal;

public class TermsOfUseDialogListener
implements TermsOfUseModal.TermOfUseListener {
    public final NavigationActivity activity;

    public TermsOfUseDialogListener(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    private Object handle(int n, Object ... args) {
        switch (n % (0x83c49a4c ^ BLEReadCallback.mask())) {
            // Decline path: after dismissing, logout receives a flag read from the offline
            // manager's state dispatcher.
            case 718: {
                ((TermsOfUseModal.Dialog)args[0]).dismiss();
                this.activity.logout(((Boolean)OfflineManager.dispatchState(498918)).booleanValue());
                break;
            }
            // Accept path: after dismissing, the activity shows either its explore screen or its
            // fingerprint teaser.
            case 1299: {
                ((TermsOfUseModal.Dialog)args[0]).dismiss();
                NavigationActivity._$$Nest$mdisplayExploreOrFingerPrintTeaser(this.activity);
                break;
            }
            // Unmatched selectors return null without touching the dialog.
            default: {
                return null;
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int n, Object ... args) {
        return this.handle(n, args);
    }

    @Override
    public void onDecline(TermsOfUseModal.Dialog dialog) {
        this.handle(283235, dialog);
    }

    @Override
    public void onAccept(TermsOfUseModal.Dialog dialog) {
        this.handle(530267, dialog);
    }
}
