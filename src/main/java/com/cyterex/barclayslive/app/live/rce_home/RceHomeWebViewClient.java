/*
 * WebViewClient for an embedded web page that sends both of its callbacks through one private
 * handle method. That method picks a branch from an integer id, taken modulo a divisor mixed with
 * MersenneTwister.nextInt(). The page-finished branch swaps the loading indicator for the WebView
 * and, when a NativeDeviceBridge was supplied, installs a handler through it. The URL branch logs
 * the address and loads it in the same view. A class-load block builds the TAG string used for
 * logging, and dispatch and dispatchStatic expose handle and TAG to outside callers by id.
 */
package com.cyterex.barclayslive.app.live.rce_home;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomLong;
import app.live.support.RceHomeLogCallback;
import app.live.support.ShortLookup;
import app.live.support.TermsDialogClickListener;

public class RceHomeWebViewClient extends WebViewClient{
    public static String TAG;

    public final ProgressBar progressBar;
    public final Fragment fragment;
    public final NativeDeviceBridge deviceBridge;

    static {
        TAG = "";
        // decoded at class load
        short key = (short) (RandomGenerator.nextInt() ^ 0x2c0f);
        short step = (short) (RandomGenerator.nextInt() ^ 0xabe);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int code = transform.decode(codePoint);
            short[] table = ShortLookup.table;
            // Precedence groups this as table entry ^ (key + key + i * step), so each position
            // gets its own offset: with key 1 and step 2, position 3 XORs the entry with 1 + 1 + 6
            // = 8 before adding the code point.
            codes[i] = transform.encode((table[i % table.length] ^ key + key + i * step) + code);
            i++;
        }
        TAG = new String(codes, 0, i);
    }

    public RceHomeWebViewClient(ProgressBar progressBar, Fragment fragment, NativeDeviceBridge deviceBridge) {
        this.progressBar = progressBar;
        this.fragment = fragment;
        this.deviceBridge = deviceBridge;
    }

    private Object handle(int id, Object... args) {
        Boolean result = null;
        // A zero divisor would throw ArithmeticException; with the non-negative ids passed below
        // the remainder is never negative, because Java's % takes the sign of the dividend.
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4:
                {
                    WebView view = (WebView) args[0];
                    // The progress bar wins when both are present; only when it is null does a
                    // WebViewFragment host get hideLoading().
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    } else if (fragment instanceof WebViewFragment) {
                        ((WebViewFragment) fragment).hideLoading();
                    }
                    view.setVisibility(View.VISIBLE);
                    if (deviceBridge != null) {
                        // Each time this branch runs, a new RceHomeLogCallback wrapping this
                        // client is handed to the bridge; with no bridge the step is skipped.
                        deviceBridge.injectRceTargetBlankHandler(new RceHomeLogCallback(this));
                    }
                    break;
                }
            case 5:
                {
                    WebView view = (WebView) args[0];
                    String url = (String) args[1];
                    BLog.logVerbose(TAG,
                            TermsDialogClickListener.decrypt("", (short) (RandomLong.nextInt() ^ 0xffffb977),
                            (short) (RandomLong.nextInt() ^ 0xffffd158)), url);
                    // Loading the URL in this same view and returning true tells the WebView that
                    // the app has handled the navigation itself.
                    view.loadUrl(url);
                    result = true;
                    break;
                }
            default:
                return null;
        }
        // Only the URL branch sets result; the page-finished branch leaves it null.
        return result;
    }

    public static Object dispatchStatic(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                // Gives outside callers the TAG built at class load.
                return TAG;
            default:
                return null;
        }
    }

    public Object dispatch(int id, Object... args) {
        return handle(id, args);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        handle(450829, view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The cast unboxes handle's result, so this path needs handle to return a Boolean rather
        // than null.
        return (Boolean) handle(318588, view, url);
    }
}
