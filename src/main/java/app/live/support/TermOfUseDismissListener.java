/*
 * Reacts to the terms dialog shown during fingerprint setup. One case dismisses the dialog and
 * reports false to the workflow. The other dismisses it and starts fingerprint registration
 * through FingerprintSetupListener. Which case onAccepted or onDeclined reaches depends on the
 * run-time remainder of its selector.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow;
import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal;

public class TermOfUseDismissListener implements TermsOfUseModal.TermOfUseListener {

	public final FingerprintSetupListener setupListener;

	public TermOfUseDismissListener(FingerprintSetupListener setupListener) {
		this.setupListener = setupListener;
	}

	@Override
	public Object dispatch(int selector, Object... args) {
		return dispatchEvent(selector, args);
	}

	@Override
	public void onDeclined(TermsOfUseModal.Dialog dialog) {
		dispatchEvent(108916, dialog);
	}

	@Override
	public void onAccepted(TermsOfUseModal.Dialog dialog) {
		dispatchEvent(482179, dialog);
	}

	private Object dispatchEvent(int selector, Object... args) {
		switch( selector % ( 0x83c49a4c ^ MersenneTwister.nextInt() ) ) {
			case 718:
				TermsOfUseModal.Dialog acceptDialog = ( TermsOfUseModal.Dialog ) args[ 0 ];
				acceptDialog.dismiss();
				// Reaches the workflow through the setup listener's public field.
				FingerprintSettingsWorkflow.staticDispatch( 565039, setupListener.workflow, false );
				return null;
			case 1299:
				TermsOfUseModal.Dialog declineDialog = ( TermsOfUseModal.Dialog ) args[ 0 ];
				declineDialog.dismiss();
				// Passing the setup listener supplies the args[0] that startFingerprintAuth
				// expects.
				FingerprintSetupListener.startFingerprintAuth( 12025, setupListener );
				return null;
		}
		return null;
	}
}
