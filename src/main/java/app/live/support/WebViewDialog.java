package app.live.support;

import android.app.AlertDialog;

import com.cyterex.barclayslive.app.live.ui.generic.BarclaysWebView;

/** The options dialog of a publication's web view: the chosen option goes to the view's callback. */
public class WebViewDialog {

    public final BarclaysWebView webView;

    public WebViewDialog(BarclaysWebView webView) {
        this.webView = webView;
    }

    /** Shows the message with its two options: the first is option 0, the second option 1. */
    public AlertDialog show(String message, String first, String second) {
        return new AlertDialog.Builder(webView.getContext()).setMessage(message)
                .setPositiveButton(first, new WebViewDialogClickListener(this, 0))
                .setNegativeButton(second, new WebViewDialogClickListener2(this, 1))
                .show();
    }
}
