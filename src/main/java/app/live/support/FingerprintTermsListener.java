package app.live.support;

import com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow;
import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal;

/** The fingerprint terms offered on a page: accepted, fingerprint sign-in is set up; declined, the workflow ends. */
public class FingerprintTermsListener implements TermsOfUseModal.TermOfUseListener {

    public final FingerprintSettingsWorkflow<?> workflow;

    public FingerprintTermsListener(FingerprintSettingsWorkflow<?> workflow) {
        this.workflow = workflow;
    }

    @Override
    public void onAccept(TermsOfUseModal.Dialog dialog) {
        dialog.dismiss();
        workflow.touAccepted = true;
        workflow.enable();
    }

    @Override
    public void onDecline(TermsOfUseModal.Dialog dialog) {
        dialog.dismiss();
        FingerprintSettingsWorkflow.dispatchStatic(5, workflow, false);
    }
}
