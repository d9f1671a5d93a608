/*
 * Fingerprint login listener that sends each AuthListener callback into handle with its own
 * arguments: success, authentication error, key-tool error and request error. handle computes the
 * remainder of the command number divided by a generator-derived value. The remainders 3 to 6 cast
 * the expected arguments and return null. Any other remainder is handed to the parent's dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.util.AttachAware;
import com.cyterex.barclayslive.sdk.auth.fingerprint.AuthenticationErrorType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintAPIType;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.auth.fingerprint.impl.FingerprintService;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import org.json.JSONObject;

public class FingerprintAuthListener extends AuthManager.AuthListener {
    public FingerprintAuthListener(String source, AttachAware parent) {
        super(source, parent);
    }

    private Object handle(int cmd, Object... args) {
        // key is computed once and used for both the switch and super.dispatch, so the parent
        // receives the remainder rather than cmd.
        int key = cmd % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (key) {
            case 3: {
                AuthenticationErrorType type = (AuthenticationErrorType) args[0];
                FingerprintAPIType apiType = (FingerprintAPIType) args[1];
                // The casts throw ClassCastException if a caller passes the arguments in any other
                // order or with other types.
                FingerprintService.FingerprintDialogInterface dialog = (FingerprintService.FingerprintDialogInterface) args[2];
                break;
            }
            case 4: {
                KeyToolsException e = (KeyToolsException) args[0];
                break;
            }
            case 5: {
                BarclaysLiveRequestError loginError = (BarclaysLiveRequestError) args[0];
                break;
            }
            case 6: {
                // For success, args[0] is the outcome info and args[1] is the JSON response, the
                // same order onAuthSuccess uses.
                JSONObject response = (JSONObject) args[1];
                AuthManager.FingerprintOutcomeInfo info = (AuthManager.FingerprintOutcomeInfo) args[0];
                break;
            }
            default:
                // Returning here skips the shared null return below and gives the caller the
                // parent's result.
                return super.dispatch(key, args);
        }
        return null;
    }

    @Override
    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public void onAuthSuccess(Object info, JSONObject response) {
        // info is declared as Object and is only cast to FingerprintOutcomeInfo if the success
        // branch is selected.
        handle(114215, info, response);
    }

    @Override
    public void onAuthenticationError(AuthenticationErrorType type, FingerprintAPIType apiType, FingerprintService.FingerprintDialogInterface dialog) {
        handle(468861, type, apiType, dialog);
    }

    @Override
    public void onKeyToolsError(KeyToolsException e) {
        handle(565038, e);
    }

    @Override
    public void onRequestError(BarclaysLiveRequestError loginError) {
        handle(162302, loginError);
    }
}
