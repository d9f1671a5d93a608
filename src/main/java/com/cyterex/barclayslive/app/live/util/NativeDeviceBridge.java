package com.cyterex.barclayslive.app.live.util;

import android.app.AlertDialog;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.live.R;

import app.live.support.BiometricCheckTask;
import app.live.support.DismissDialogListener;
import app.live.support.DismissDialogListener2;
import app.live.support.DrawerToggleRunnable;
import app.live.support.JavascriptEvalRunnable;
import app.live.support.JavascriptEvaluator;
import app.live.support.JavascriptRunner;
import app.live.support.JavascriptRunner2;
import app.live.support.LogoutRunnable2;
import app.live.support.NativeDeviceBridgeListener;
import app.live.support.NativeScriptRunnable;
import app.live.support.NavigationHomeTask;
import app.live.support.SectionsSelectedTask;
import app.live.support.SpinnerHideRunnable;
import app.live.support.SwipeRefreshEnabler;
import app.live.support.Validator;
import app.live.support.VolleyQueueSpinnerHider;
import app.live.support.WebViewLauncher;
import app.live.support.WebViewRefreshTask;
import app.live.support.WebViewScriptRunner;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The object that an HTML page reaches as window.NativeDevice: it drives the app (home, menu, sign-out,
 * links, spinner, biometric check), and the app runs its page scripts through it.
 */
public class NativeDeviceBridge {

    public static final String TAG = NativeDeviceBridge.class.getSimpleName();
    public static final String JS_INTERFACE = "NativeDevice";

    /** Told which browse sections the page selected. */
    public interface OnBrowseSectionsSelectedListener {
        void onBrowseSectionSelected(Set<String> sections);
    }

    public static final Map<OnBrowseSectionsSelectedListener, Boolean> sectionListeners = new WeakHashMap<>();

    public final NavigationActivity mNavigationActivity;
    public final LoadingSpinnerController mLoadingSpinnerController;
    public final Fragment mFragment;
    public final WebView mWebView;
    public final NativeDeviceBridgeListener statusListener = new NativeDeviceBridgeListener(this);

    public NativeDeviceBridge(NavigationActivity activity, LoadingSpinnerController fragment, WebView webView) {
        this.mNavigationActivity = activity;
        this.mLoadingSpinnerController = fragment;
        this.mFragment = fragment instanceof Fragment ? (Fragment) fragment : null;
        this.mWebView = webView;
    }

    public static WebView _$$Nest$fgetmWebView(NativeDeviceBridge bridge) {
        return bridge.mWebView;
    }

    public static WebView getWebView(NativeDeviceBridge bridge) {
        return bridge.mWebView;
    }

    public static NavigationActivity _$$Nest$fgetmNavigationActivity(NativeDeviceBridge bridge) {
        return bridge.mNavigationActivity;
    }

    public static NavigationActivity getNavigationActivity(NativeDeviceBridge bridge) {
        return bridge.mNavigationActivity;
    }

    public static LoadingSpinnerController _$$Nest$fgetmLoadingSpinnerController(NativeDeviceBridge bridge) {
        return bridge.mLoadingSpinnerController;
    }

    public static String _$$Nest$sfgetTAG() {
        return TAG;
    }

    public void attach() {
        mWebView.addJavascriptInterface(this, JS_INTERFACE);
        OfflineManager.addStatusListener(statusListener);
    }

    public void detach() {
        OfflineManager.removeStatusListener(statusListener);
        mWebView.removeJavascriptInterface(JS_INTERFACE);
    }

    /** Tells the page whether the app is offline now. */
    public void onStatusChange() {
        mWebView.post(new NativeScriptRunnable(this,
                "window.onNativeStatusChange && window.onNativeStatusChange(" + OfflineManager.isOffline() + ");"));
    }

    // Page scripts that the web view clients run, each answering its callback.

    public void handleSupportsStopLoading(Callback callback) {
        mWebView.post(new JavascriptRunner(this, callback));
    }

    public void checkListViewLoads(Callback callback) {
        mWebView.post(new JavascriptEvaluator(this, callback));
    }

    public void hideQuickPick(Callback callback) {
        mWebView.post(new JavascriptRunner2(this, callback));
    }

    public void removeBrandingTag(Callback callback) {
        mWebView.post(new WebViewScriptRunner(this, callback));
    }

    public void removeRCEHeaderTag(Callback callback) {
        mWebView.post(new JavascriptEvalRunnable(this, callback));
    }

    public void injectRceTargetBlankHandler(Callback callback) {
        mWebView.post(new Validator(this, callback));
    }

    // Calls from the page.

    @JavascriptInterface
    public void goHome() {
        mWebView.post(new NavigationHomeTask(this));
    }

    @JavascriptInterface
    public void openMenu() {
        mWebView.post(new DrawerToggleRunnable(this, false));
    }

    @JavascriptInterface
    public void closeMenu() {
        mWebView.post(new DrawerToggleRunnable(this, true));
    }

    @JavascriptInterface
    public void logout() {
        mWebView.post(new LogoutRunnable2(this));
    }

    @JavascriptInterface
    public void openUrl(String url) {
        mWebView.post(new WebViewLauncher(this, url));
    }

    @JavascriptInterface
    public void hideSpinner() {
        mWebView.post(new SpinnerHideRunnable(this));
    }

    @JavascriptInterface
    public void pageLoaded() {
        mWebView.post(new VolleyQueueSpinnerHider(this));
    }

    @JavascriptInterface
    public void refresh() {
        if (mFragment instanceof WebViewFragment) {
            mWebView.post(new WebViewRefreshTask(this, (WebViewFragment) mFragment));
        }
    }

    @JavascriptInterface
    public void setSwipeRefreshEnabled(boolean enabled) {
        if (mFragment instanceof WebViewFragment) {
            mWebView.post(new SwipeRefreshEnabler(this, (WebViewFragment) mFragment, enabled));
        }
    }

    @JavascriptInterface
    public void showAlert(String title, String message) {
        mWebView.post(() -> new AlertDialog.Builder(mNavigationActivity).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.button_ok, new DismissDialogListener(this)).show());
    }

    @JavascriptInterface
    public void showError(String message) {
        mWebView.post(() -> new AlertDialog.Builder(mNavigationActivity).setMessage(message)
                .setPositiveButton(R.string.button_ok, new DismissDialogListener2(this)).show());
    }

    /** The page's sections as a JSON array of names. */
    @JavascriptInterface
    public void onBrowseSectionsSelected(String sectionsJson) throws JSONException {
        JSONArray array = new JSONArray(sectionsJson);
        Set<String> sections = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            sections.add(array.getString(i));
        }
        for (Map.Entry<OnBrowseSectionsSelectedListener, Boolean> entry : sectionListeners.entrySet()) {
            mWebView.post(new SectionsSelectedTask(this, entry, sections));
        }
    }

    /** Asks the user for a biometric confirmation; answers the page once it is given or refused. */
    @JavascriptInterface
    public boolean authenticateBiometric() throws InterruptedException {
        AtomicBoolean result = new AtomicBoolean(false);
        CountDownLatch latch = new CountDownLatch(1);
        mWebView.post(new BiometricCheckTask(this, result, latch));
        latch.await();
        return result.get();
    }
}
