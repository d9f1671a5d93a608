/*
 * Drives a WebView's page lifecycle. While a page loads, the WebView is hidden and a progress
 * indicator is shown; on finish or error, the indicator is hidden and the WebView is revealed.
 * Loading indication goes through the ProgressBar when one was given, otherwise through the
 * fragment if it is a WebViewFragment. URL loads containing a computed text are intercepted and
 * routed to a VerificationFragment on the NavigationActivity, and other loads keep the default
 * WebViewClient behaviour. Logging uses a static tag built once in the static initializer.
 */
package com.cyterex.barclayslive.app.live.barfx;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.react.verification.VerificationFragment;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.LabelDecoder;
import app.live.support.RandomGenerator;
import app.live.support.RandomLong;
import support.SaltProvider;
import app.live.support.TextDecrypter;

public class FXWebViewClient extends WebViewClient {

    /**
     * Starts empty and is overwritten with the assembled text before any instance can log with it.
     */
    public static String logTag;
    public static final String marker;
    public final ProgressBar progressBar;
    public final Fragment fragment;

    static {
        logTag = "";
        // Each static string is built the same way: seed-derived keys are combined with each
        // character's transform offset and its position, then mapped back to a character.
        short key2 = (short) (HashMixer.seed() ^ 0x7790);
        short key3 = (short) (HashMixer.seed() ^ 0x344a);
        int[] initData = new int["".length()];
        CharCursor s = new CharCursor("");
        int i = 0;
        while (s.hasNext()) {
            int ch = s.nextChar();
            CodeTransform codeTransform = CodeTransform.forIndex(ch);
            initData[i] = codeTransform.mapChar(key2 + i + codeTransform.keyOffset(ch) - key3);
            i++;
        }
        logTag = new String(initData, 0, i);
        short key4 = (short) (RandomGenerator.nextSeed() ^ 0xffff91ee);
        int[] initData2 = new int["".length()];
        CharCursor s2 = new CharCursor("");
        int i2 = 0;
        while (s2.hasNext()) {
            int ch2 = s2.nextChar();
            CodeTransform codeTransform2 = CodeTransform.forIndex(ch2);
            initData2[i2] = codeTransform2.mapChar(codeTransform2.keyOffset(ch2) - (key4 + key4 + i2));
            i2++;
        }
        marker = new String(initData2, 0, i2);
    }

    /**
     * progressBar may be null; loading indication then falls back to the fragment.
     */
    public FXWebViewClient(ProgressBar progressBar, Fragment fragment) {
        this.progressBar = progressBar;
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Builds the log message text from a seed-derived key, then logs the starting URL with it.
        short key = (short) (RandomGenerator.nextSeed() ^ 0xffff95b3);
        int[] initData = new int["".length()];
        CharCursor s = new CharCursor("");
        int i = 0;
        while (s.hasNext()) {
            int ch = s.nextChar();
            CodeTransform codeTransform = CodeTransform.forIndex(ch);
            initData[i] = codeTransform.mapChar(codeTransform.keyOffset(ch) - (key + key + key + i));
            i++;
        }
        BLog.dispatch(444823, logTag, new String(initData, 0, i), new Object[]{url});
        super.onPageStarted(view, url, favicon);
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        // Keeps the WebView hidden until onPageFinished or onReceivedError makes it visible again,
        // so a partly loaded page is not shown.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.progressBar != null) {
            // Only one indicator is cleared: hideLoading runs only when no ProgressBar was
            // supplied.
            this.progressBar.setVisibility(ViewGroup.GONE);
        } else if (this.fragment instanceof WebViewFragment) {
            ((WebViewFragment) this.fragment).hideLoading();
        }
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // Computes the text whose presence in a URL triggers interception.
        short seed = (short) (HashMixer.seed() ^ 0xe0f);
        short seed2 = (short) (HashMixer.seed() ^ 0x7022);
        int[] chars = new int["".length()];
        CharCursor s = new CharCursor("");
        int i = 0;
        while (s.hasNext()) {
            int aChar = s.nextChar();
            CodeTransform codeTransform = CodeTransform.forIndex(aChar);
            chars[i] = codeTransform.mapChar(seed + i + codeTransform.keyOffset(aChar) + seed2);
            i++;
        }
        BLog.dispatch(444823, logTag, LabelDecoder.decodeLabel("", (short) (SaltProvider.get() ^ 0x6bac)), new Object[]{url});
        // Matches anywhere in the URL. A matching URL returns true so the WebView never loads it
        // itself, even when no activity is available and nothing is shown.
        if (url.contains(new String(chars, 0, i))) {
            BLog.dispatch(444823, logTag,
                    TextDecrypter.decrypt("",
                            (short) (RandomLong.nextInt() ^ 0xfffffc00), (short) (RandomLong.nextInt() ^ 0xffffbf05)), new Object[]{url});
            if (this.fragment instanceof WebViewFragment) {
                WebViewFragment fragment = (WebViewFragment) this.fragment;
                NavigationActivity activity = fragment.getNavigationActivity();
                if (activity != null) {
                    // The action bar is shown only when the activity has one.
                    if (activity.getActionBar() != null) {
                        activity.getActionBar().show();
                    }
                    short key4 = (short) (RandomLong.nextInt() ^ 0xffffcf9f);
                    short s3 = (short) (RandomLong.nextInt() ^ 0xffffe29a);
                    int[] data = new int["".length()];
                    CharCursor s4 = new CharCursor("");
                    int i3 = 0;
                    while (s4.hasNext()) {
                        int ch3 = s4.nextChar();
                        CodeTransform codeTransform3 = CodeTransform.forIndex(ch3);
                        // Characters use a key mixed with the position times a second seed.
                        data[i3] = codeTransform3.mapChar(codeTransform3.keyOffset(ch3) - ((i3 * s3) ^ key4));
                        i3++;
                    }
                    String verificationParam = new String(data, 0, i3);
                    // Pushes the verification screen on top, passing the intercepted URL and the
                    // computed parameter.
                    activity.addFragmentToTop(VerificationFragment.newInstance(url, verificationParam));
                }
            }
            return true;
        } else {
            // Non-matching URLs fall through to WebViewClient's default.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Mirrors onPageFinished so the WebView is not left hidden after onPageStarted.
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (this.progressBar != null) {
            this.progressBar.setVisibility(ViewGroup.GONE);
        } else if (this.fragment instanceof WebViewFragment) {
            ((WebViewFragment) this.fragment).hideLoading();
        }
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load instead of proceeding.
        handler.cancel();
    }
}
