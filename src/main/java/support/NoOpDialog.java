package support;

import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;

// The fingerprint dialog of a reader that shows its own (Samsung Pass): nothing to hide or dismiss.
public class NoOpDialog implements FingerprintService.FingerprintDialogInterface {

    @Override
    public Object invoke(int selector, Object... args) {
        return null;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void hide() {
    }
}
