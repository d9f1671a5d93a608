/*
 * Reacts to the outcome of registering a fingerprint from the settings workflow. Each of the three
 * AuthListener callbacks feeds one guarded handler, which picks a branch from the reduced code. A
 * key-tools error or a request error logs its cause between two
 * FingerprintSettingsWorkflow.dispatchStatic calls with false. A success logs, turns fingerprint
 * on in the host, clears its pending flag, shows a long toast and makes one of those calls. Codes
 * that match no branch fall through to the AuthListener superclass.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow;
import com.cyterex.barclayslive.app.live.util.AttachAware;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import org.json.JSONObject;

public class FingerprintRegistrationListener extends AuthManager.AuthListener {
    public final FingerprintSettingsWorkflow workflow;

    public FingerprintRegistrationListener(FingerprintSettingsWorkflow workflow, String str, AttachAware attachAware) {
        super(str, attachAware);
        this.workflow = workflow;
    }

    /**
     * The branch is chosen from the code after reduction modulo the MersenneTwister-derived
     * divisor: 4 for key-tools errors, 5 for request errors and 6 for success. The superclass
     * receives the reduced value, not the original code.
     */
    private Object handle(int i, Object... args) {
        int i2 = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (i2 == 4) {
            KeyToolsException keyToolsException = (KeyToolsException) args[0];
            // Both error branches make the same pair of calls, 48100 and then 565039 with false,
            // around their log line. Only the logged cause differs.
            FingerprintSettingsWorkflow.dispatchStatic(48100, this.workflow, false);
            BLog.logDebugWithCause(FingerprintSettingsWorkflow.TAG, EventsErrorListener3.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffff8039), (short) (SeedStore.getCachedInt() ^ 0xfffff02d)), keyToolsException);
            FingerprintSettingsWorkflow.dispatchStatic(565039, this.workflow, false);
        } else if (i2 == 5) {
            BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) args[0];
            FingerprintSettingsWorkflow.dispatchStatic(48100, this.workflow, false);
            BLog.logDebug(FingerprintSettingsWorkflow.TAG, AnalystResultListener.decodeText("", (short) (RandomGenerator.nextInt2() ^ 0x3f5b)), barclaysLiveRequestError);
            FingerprintSettingsWorkflow.dispatchStatic(565039, this.workflow, false);
        } else if (i2 == 6) {
            AuthManager.FingerprintOutcomeInfo fingerprintOutcomeInfo = (AuthManager.FingerprintOutcomeInfo) args[0];
            JSONObject json = (JSONObject) args[1];
            BLog.dispatchStatic(444823, (String) FingerprintSettingsWorkflow.dispatchStatic(6), NavigationServiceInitializer.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffe63e), (short) (RandomLong.nextInt() ^ 0xffffe5ce)), new Object[0]);
            // Enabled is set before pending is cleared. The toast needs the host's context, so the
            // host must still have a context when the success arrives.
            this.workflow.host.setFingerprintEnabled(true);
            this.workflow.host.setPending(false);
            Toast.makeText(this.workflow.host.getContext(), R.string.settings_fingerprint_registered_successfully, Toast.LENGTH_LONG).show();
            // Unlike the error branches, success makes only the 48100 call.
            FingerprintSettingsWorkflow.dispatchStatic(48100, this.workflow, false);
        } else {
            return super.dispatch(i2, args);
        }
        return null;
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }

    @Override
    public void onSuccessResult(Object obj, JSONObject json) {
        handle(360666, obj, json);
    }

    @Override
    public void onKeyToolsError(KeyToolsException keyToolsException) {
        handle(198367, keyToolsException);
    }

    @Override
    public void onErrorResult(BarclaysLiveRequestError barclaysLiveRequestError) {
        handle(102192, barclaysLiveRequestError);
    }
}
