/*
 * Runnable that delivers a fingerprint authentication error to an AuthCallback, using the error
 * type, API type and dialog captured at construction. run() calls notifyAuthError with a fixed
 * entry code. When that code, modulo the DispatchSeed-derived divisor, matches the handled case,
 * onAuthError receives the three stored values; any other remainder returns without notifying.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.callback.AuthCallback;
import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationErrorType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintAPIType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;

public class FingerprintAuthRunnable implements Runnable {

	public final AuthCallback callback;
	public final AuthenticationErrorType errorType;
	public final FingerprintAPIType apiType;
	public final FingerprintService.FingerprintDialogInterface dialog;

	public FingerprintAuthRunnable(final AuthCallback callback, final AuthenticationErrorType errorType, final FingerprintAPIType apiType, final FingerprintService.FingerprintDialogInterface dialog) {
		this.callback = callback;
		this.errorType = errorType;
		this.apiType = apiType;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		notifyAuthError(100908);
	}

	private Object notifyAuthError(int i, final Object... args) {
		switch (i % (0x83c49a4c ^ DispatchSeed.seed())) {
			case 4732:
				// Every argument is fixed at construction, so the callback sees those values no
				// matter when or on which thread the runnable is posted.
				this.callback.onAuthError(this.errorType, this.apiType, this.dialog);
				return null;
			default:
				return null;
		}
	}

	public Object invoke(int i, Object... args) {
		return notifyAuthError(i, args);
	}
}
