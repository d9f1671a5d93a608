package com.cyterex.barclayslive.app.live.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cyterex.barclayslive.app.ConfigureActivity;
import com.cyterex.barclayslive.app.LoginService;
import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.ui.generic.UsernameEditText;
import com.cyterex.barclayslive.app.live.ui.login.LoginHelpModal;
import com.cyterex.barclayslive.app.live.util.AttachAware;
import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.app.live.util.EnvironmentUtil;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.app.live.versioncheck.VersionCheckHandler;
import com.cyterex.barclayslive.app.live.versioncheck.VersionChecker;
import com.cyterex.barclayslive.app.react.login.LoginActivityAuthenticated2;
import com.cyterex.barclayslive.app.react.login.LoginActivityAuthenticated31;
import com.cyterex.barclayslive.app.react.login.LoginActivityCreateReactActivityDelegate1;
import com.cyterex.barclayslive.app.react.login.LoginActivityOnResume1;
import com.cyterex.barclayslive.app.react.login.LoginModule;
import com.cyterex.barclayslive.app.react.navigation.NavigationBridge;
import com.cyterex.barclayslive.app.react.navigation.NavigationBridgeActivity;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.live.R;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

import app.live.support.AuthResultHandler;
import app.live.support.FavPickListener2;
import app.live.support.LoginInput;
import app.live.support.LoginNavigationHandler;
import app.live.support.LoginNavigationReference;
import app.live.support.LoginResultHandlerImpl;
import app.live.support.LoginStartCallback;
import app.live.support.MersenneTwister;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * The login screen: a React Native activity whose JS screen signs in through LoginService and
 * sends its navigation events through NavigationBridge; on success it opens NavigationActivity.
 * The m* views are those of the native sign-in form that the app/live/support listeners drive.
 */
public class LoginActivity extends ReactActivity implements NavigationBridgeActivity, AttachAware,
        LoginModule.AuthenticatedCallback {

    public static String TAG = LoginActivity.class.getSimpleName();
    public static final String MAIN_COMPONENT_NAME = "LoginScreen";

    /** The navigation events that the login screen sends. */
    public enum LoginNavigation {
        NAVIGATION;

        public static Object fromString(int op, Object... args) {
            switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 4:
                    return valueOf(((String) args[0]).toUpperCase(java.util.Locale.ROOT));
                default:
                    return null;
            }
        }
    }

    public Session session;
    public LoginService loginService;
    public NavigationBridge navigationBridge;
    public boolean isIndianUser;
    public int devModeClicks;
    public boolean mEmployee;
    public Uri mDeepLinkUrl;
    public UsernameEditText mUsernameText;
    public EditText mPasswordText;
    public EditText mPasscodeText;
    public CompoundButton mRememberMe;
    public View mFingerprintIcon;
    public View mHelpText;
    public Spinner mEnvSpinner;
    public LoginHelpModal helpModal;
    public ProgressDialog loadingDialog;
    public VersionChecker versionChecker;

    @Override
    protected String getMainComponentName() {
        return MAIN_COMPONENT_NAME;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new LoginActivityCreateReactActivityDelegate1(this, getMainComponentName(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        session = new Session(this);
        loginService = new LoginService(this);
        mDeepLinkUrl = getIntent() != null ? getIntent().getData() : null;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EnvironmentUtil.dispatch(6014, getApplicationContext(), new LoginActivityOnResume1(this));
        // the app asks the server whether this version may still be used
        versionChecker = new VersionChecker(this, new VersionCheckHandler(this));
        versionChecker.requestVersionInfo();
    }

    @Override
    protected void onPause() {
        if (versionChecker != null) {
            versionChecker.callback.dismiss();
        }
        super.onPause();
    }

    @Override
    public NavigationBridge getNavigationBridge() {
        if (navigationBridge == null) {
            navigationBridge = FavPickListener2.createNavigationBridge(LoginNavigationReference.INSTANCE,
                    (Function2) new LoginNavigationHandler(this));
        }
        return navigationBridge;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return null;
    }

    @Override
    public boolean isAttached() {
        return !isFinishing() && !isDestroyed();
    }

    public Session getSession() {
        return session;
    }

    public String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The last user, handed to the login screen so that it can fill the user name. */
    public Bundle getRememberedUser() {
        Bundle user = new Bundle();
        user.putString("userName", session.getLastLoginName());
        user.putBoolean("rememberMe", session.isRememberMeEnabled());
        return user;
    }

    public boolean isPhone() {
        return CommonApplicationController.isPhone();
    }

    public void attemptPasswordSignIn(String username, String password, String passcode, boolean employee) {
        errorHighlightOnInputFields(this, false);
        loginService.login(username, password + passcode,
                (LoginService.AuthHandler) LoginService.dispatchStatic(78151, this, new LoginResultHandlerImpl(this)));
    }

    public void onFingerprintClick(View view) {
        attemptFingerprintSignIn(this);
    }

    public static void attemptFingerprintSignIn(LoginActivity activity) {
        activity.loginService.startLogin(
                (LoginService.AuthHandler) LoginService.dispatchStatic(78151, activity, new LoginResultHandlerImpl(activity)));
    }

    /** Saves the signed-in session, sets up tenant and entitlements, then opens the shell. */
    public static void authenticated(LoginActivity activity, AuthManager.AuthOutcome outcome, boolean rememberMe) {
        AuthResultHandler.handleAuthOutcome(6013, activity, activity.session, new LoginInput(activity, outcome, rememberMe));
        String accessLink = activity.mDeepLinkUrl != null ? activity.mDeepLinkUrl.toString() : null;
        new ConfigureActivity(TAG, activity.session, activity).start(accessLink, new LoginStartCallback(activity));
    }

    /**
     * The login module's sign-in end: saves the session as {@link #authenticated(LoginActivity, AuthManager.AuthOutcome, boolean)}
     * does, then configures the app; the caller resumes once that is done or has failed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object authenticated(AuthManager.AuthOutcome outcome, boolean persist, Continuation<? super String> continuation) {
        SafeContinuation<String> result = new SafeContinuation<>(IntrinsicsKt.intercepted((Continuation<String>) continuation));
        AuthResultHandler.handleAuthOutcome(6013, this, session, new LoginActivityAuthenticated2(outcome, persist));
        String accessLink = mDeepLinkUrl != null ? mDeepLinkUrl.toString() : null;
        new ConfigureActivity(TAG, session, this).start(accessLink, new LoginActivityAuthenticated31(result));
        return result.getOrThrow();
    }

    public void startNavigationActivity() {
        hideLoading();
        Intent intent = new Intent(this, NavigationActivity.class);
        if (mDeepLinkUrl != null) {
            intent.setData(mDeepLinkUrl);
        }
        startActivity(intent);
        finish();
    }

    public void showLoading(DialogInterface.OnCancelListener cancelListener) {
        hideLoading();
        loadingDialog = ProgressDialog.show(this, null, null, true, cancelListener != null, cancelListener);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public static void showError(LoginActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.button_ok, null).show();
    }

    public static void showLoginErrorHint(LoginActivity activity, String message) {
        errorHighlightOnInputFields(activity, true);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static void errorHighlightOnInputFields(LoginActivity activity, boolean error) {
        if (activity.mPasswordText != null) {
            activity.mPasswordText.setActivated(error);
        }
        if (activity.mPasscodeText != null) {
            activity.mPasscodeText.setActivated(error);
        }
    }

    public void enableLoginIfReady() {
        // the native form's sign-in is driven by LoginClickListener; nothing to enable without it
    }

    public void initHelpLayout() {
        helpModal = new LoginHelpModal(this, mEmployee);
    }

    public void showHelpPanel() {
        initHelpLayout();
        findViewById(R.id.transparentBackground).setVisibility(View.VISIBLE);
    }

    public void hideHelpPanel() {
        if (helpModal != null) {
            helpModal.dismiss();
        }
        findViewById(R.id.transparentBackground).setVisibility(View.GONE);
    }

    public void showPECRWarningDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.login_hint_error_unexpected)
                .setPositiveButton(R.string.button_ok, null).show();
    }

    public void showHint2FaDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.login_help)
                .setPositiveButton(R.string.button_ok, null).show();
    }

    public void showDevModeEnableDialog() {
        if (mEnvSpinner != null) {
            mEnvSpinner.setVisibility(View.VISIBLE);
        }
    }

    public static void toggleEmployeeButtons(LoginActivity activity) {
        activity.mEmployee = !activity.mEmployee;
    }

    public static int getDevModeClicks(LoginActivity activity) {
        return activity.devModeClicks;
    }

    public static void setDevModeClicks(LoginActivity activity, int clicks) {
        activity.devModeClicks = clicks;
    }

    public static LoginService getLoginService(LoginActivity activity) {
        return activity.loginService;
    }

    public static Session access$getSession$p(LoginActivity activity) {
        return activity.session;
    }

    public static void access$setIndianUser$p(LoginActivity activity, boolean indianUser) {
        activity.isIndianUser = indianUser;
    }

    public static void $r8$lambda$x0bxpy8gKRnXKr45lxOFCJQfV20(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void _$$Nest$mtoggleEmployeeButtons(LoginActivity activity) {
        toggleEmployeeButtons(activity);
    }

    public static void _$$Nest$mstartNavigationActivity(LoginActivity activity) {
        activity.startNavigationActivity();
    }

    public static Environment _$$Nest$mgetSelectedEnv(LoginActivity activity) {
        return (Environment) EnvUtil.getEnv(396729, activity);
    }

    public static void _$$Nest$menableLoginIfReady(LoginActivity activity) {
        activity.enableLoginIfReady();
    }
}
