/*
 * Connects the login service's result events to a login activity's UI. A started login shows a
 * loading view with a cancel listener. Errors hide loading, then either show a credentials hint or
 * highlight the input fields with a general error. Cancel stops the auth manager and hides
 * loading. Success passes the outcome and the remember-me choice to the activity, and a
 * fingerprint request starts fingerprint sign-in.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.LoginService;
import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.barclayslive.app.live.activity.LoginCancelListener;
import com.cyterex.barclayslive.app.live.manager.AuthManager;

import org.json.JSONObject;

public class LoginResultHandlerImpl implements LoginService.LoginResultHandler {

    public final LoginActivity activity;

    public LoginResultHandlerImpl(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginStarted() {
        activity.showLoading(new LoginCancelListener(this));
    }

    @Override
    public void onLoginError(final LoginService.ErrorType errorType, final String errMsg) {

        activity.hideLoading();

        // Credential errors also recheck the fingerprint icon, showing it only when the service
        // has fingerprint enabled. All other error types highlight the inputs and show the message
        // as a general error.
        if (errorType == LoginService.ErrorType.CREDENTIALS) {
            activity.mFingerprintIcon.setVisibility(LoginActivity.getLoginService(activity).isFingerprintEnabled() ? View.VISIBLE : View.GONE);
            LoginActivity.showLoginErrorHint(activity, errMsg);
        } else {
            LoginActivity.errorHighlightOnInputFields(activity, true);
            LoginActivity.showError(activity, errMsg);
        }
    }

    @Override
    public void onLoginCancelled() {
        LoginActivity.getLoginService(activity).authManager.cancel();
        activity.hideLoading();
    }

    @Override
    public void onLoginSuccess(final AuthManager.AuthOutcome outcome, final JSONObject updatedConfig) {

        LoginActivity.authenticated(
                activity,
                outcome,
                activity.mRememberMe != null && activity.mRememberMe.isChecked()
        );
    }

    @Override
    public void onFingerprintRequested() {

        LoginActivity.attemptFingerprintSignIn(activity);
    }
}
