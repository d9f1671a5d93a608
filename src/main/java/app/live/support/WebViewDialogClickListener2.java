/*
 * Handles a choice in a dialog tied to a web view. It dismisses the dialog, then reports the
 * option index stored at construction to the web view's callback, if one is set.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.ui.generic.BarclaysWebView;

public class WebViewDialogClickListener2 implements DialogInterface.OnClickListener {

    public final WebViewDialog host;
    public final int index;

    public WebViewDialogClickListener2(WebViewDialog listener, int i) {
        this.host = listener;
        this.index = i;
    }

    // Routes an encoded action code to the matching handler.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 3389:
                onClick((DialogInterface) args[0], (Integer) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed even when no callback is set. The reported index is the one
        // fixed in the constructor, not the i argument Android passes.
        dialogInterface.dismiss();
        if (BarclaysWebView._$$Nest$fgetmWebViewCallback(host.webView) != null) {
            BarclaysWebView._$$Nest$fgetmWebViewCallback(host.webView).onOptionSelected(index);
        }
    }
}
