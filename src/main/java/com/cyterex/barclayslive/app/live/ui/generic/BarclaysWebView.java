package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.ViewHTMLFragment;

import app.live.support.WebViewValueCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * The web view of an HTML publication: it loads the publication, tells the page when loading
 * starts and ends (with the HTTP status), reads the selected text and its place, and marks
 * highlights and annotations in the page.
 */
public class BarclaysWebView extends WebView {
    public static final String TAG = BarclaysWebView.class.getSimpleName();

    /** Told when the page has loaded, with its HTTP status. */
    public interface OnWebViewListener {
        void setProgressValue(int statusCode);
    }

    /** Told which option of the view's dialog was chosen. */
    public interface WebViewCallback {
        void onOptionSelected(int index);
    }

    public ViewHTMLFragment mHTMLFragment;
    public WebViewCallback mWebViewCallback;
    public ActionMode.Callback actionModeCallback;
    public boolean phoneAdjNeeded;
    public boolean composerAdjNeeded;
    public int statusCode;

    public BarclaysWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new PublicationClient(context));
    }

    public static String _$$Nest$sfgetTAG() {
        return TAG;
    }

    public static WebViewCallback _$$Nest$fgetmWebViewCallback(BarclaysWebView view) {
        return view.mWebViewCallback;
    }

    public static ViewHTMLFragment _$$Nest$fgetmHTMLFragment(BarclaysWebView view) {
        return view.mHTMLFragment;
    }

    public static void _$$Nest$mprocessDocumentList(BarclaysWebView view, String url) {
        view.setUrl(url);
    }

    /** Reports the page's loading to the publication page. */
    public class PublicationClient extends BarclaysWebViewClient {
        public PublicationClient(Context context) {
            super(context);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            statusCode = HttpURLConnection.HTTP_OK;
            if (mHTMLFragment != null) {
                mHTMLFragment.hideSearchBar();
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            if (request.isForMainFrame()) {
                statusCode = response.getStatusCode();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mHTMLFragment != null) {
                mHTMLFragment.setupToolbar();
                mHTMLFragment.setProgressValue(statusCode);
            }
        }
    }

    public void setHTMLFragment(ViewHTMLFragment fragment) {
        mHTMLFragment = fragment;
    }

    public void setPhoneAdjNeeded(boolean needed) {
        phoneAdjNeeded = needed;
        getSettings().setUseWideViewPort(needed);
        getSettings().setLoadWithOverviewMode(needed);
    }

    public void setComposerAdjNeeded(boolean needed) {
        composerAdjNeeded = needed;
    }

    public void setActionModeCallback(ActionMode.Callback callback) {
        actionModeCallback = callback;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(actionModeCallback != null ? actionModeCallback : callback);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(actionModeCallback != null ? actionModeCallback : callback, type);
    }

    public void setUrl(String url) {
        loadUrl(url);
    }

    /** Hands the selected text to the callback. */
    public void getSelectedText(final Callback callback) {
        evaluate("window.getSelection().toString()", callback);
    }

    /** Hands the place of the selection (which occurrence of its text, from 1) to the callback. */
    public void getSelectedTextLoc(ValueCallback<String> callback) {
        evaluateJavascript("(function(){var s=window.getSelection();if(!s.rangeCount)return 1;var t=s.toString();"
                + "var r=document.createRange();r.setStart(document.body,0);"
                + "r.setEnd(s.getRangeAt(0).startContainer,s.getRangeAt(0).startOffset);"
                + "var b=r.toString(),n=1,i=-1;while(t&&(i=b.indexOf(t,i+1))>=0)n++;return n;})()",
                callback);
    }

    /** The place taken when the page gives none: the first occurrence. */
    public int getDefaultSelectedTextLoc() {
        return 1;
    }

    /** Marks the selected text as highlighted. */
    public void highlightSelection() {
        evaluateJavascript("(function(){var s=window.getSelection();if(s.rangeCount){var m=document.createElement('mark');"
                + "try{s.getRangeAt(0).surroundContents(m);}catch(e){}}})()", null);
    }

    public void highlightText(String text, int position) {
        markText(text, position, "yellow");
    }

    public void annotateText(String text, int position) {
        markText(text, position, "orange");
    }

    /** Selects the given occurrence of the text, which scrolls the page to it. */
    public void findString(String text, int position) {
        evaluateJavascript(findScript(text, position) + "})()", null);
    }

    public void endSelectionMode() {
        evaluateJavascript("window.getSelection().removeAllRanges()", null);
    }

    private void markText(String text, int position, String colour) {
        evaluateJavascript(findScript(text, position) + "var s=window.getSelection();if(s.rangeCount){"
                + "var m=document.createElement('mark');m.style.background='" + colour + "';"
                + "try{s.getRangeAt(0).surroundContents(m);}catch(e){}s.removeAllRanges();}})()", null);
    }

    private static String findScript(String text, int position) {
        return "(function(){window.getSelection().removeAllRanges();for(var i=0;i<" + position + ";i++){if(!window.find("
                + JSONObject.quote(text) + ",true))return;}";
    }

    // Results come back as JSON values: strings are unquoted before they are handed on.
    private void evaluate(String script, final Callback callback) {
        evaluateJavascript(script, new WebViewValueCallback(this, result -> {
            Object value = result;
            try {
                value = new JSONArray("[" + result + "]").get(0);
            } catch (JSONException | RuntimeException e) {
                // not JSON: handed on as it came
            }
            callback.onResult(String.valueOf(value));
        }));
    }
}
