/*
 * Adapts the fingerprint dialog interface onto the status helper of the owning
 * CompatFingerprintService. hide and dismiss each forward into dispatch, where one branch
 * refreshes the helper and the other posts a dismiss task to the helper's handler.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;

public class FingerprintDialogHandler implements FingerprintService.FingerprintDialogInterface {
    public final CompatFingerprintService host;

    public FingerprintDialogHandler(CompatFingerprintService outer) {
        this.host = outer;
    }

    @Override
    public Object dispatch(int fn, Object... args) {
        Object result = null;
        switch (fn % (0x83c49a4c ^ DispatchKeys.primary())) {
            case 2608:
                host.statusHelper.refresh();
                break;
            case 1129:
                // Posting hands the dismissal to the handler's queue instead of running it inline
                // on the caller's thread.
                host.statusHelper.handler.post(new FingerprintDismissTask(host.statusHelper));
                break;
        }
        return result;
    }

    @Override
    public void hide() {
        dispatch(225015);
    }

    @Override
    public void dismiss() {
        dispatch(518075);
    }
}
