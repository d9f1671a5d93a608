/*
 * Handles a choice in a web-view options dialog: it dismisses the dialog and, when the host web
 * view has a callback, reports the position fixed at construction to onOptionSelected.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.ui.generic.BarclaysWebView;

public class WebViewDialogClickListener implements DialogInterface.OnClickListener {
    public final WebViewDialog host;
    /**
     * Captured at construction; the button index passed to onClick is never read, so this value
     * alone identifies the option.
     */
    public final int position;

    public WebViewDialogClickListener(WebViewDialog webViewHost, int index) {
        this.host = webViewHost;
        this.position = index;
    }

    private Object dispatchClick(int i, Object... os) {
        switch (i % (0x83c49a4c ^ DispatchKey.get())) {
            // Only a remainder of 3389 acts; os[0] must be the DialogInterface.
            case 3389:
                {
                    DialogInterface dialogInterface = (DialogInterface) os[0];
                    dialogInterface.dismiss();
                    // With no callback registered the option is not reported, but the dialog is
                    // still dismissed; the callback is read twice, once to check and once to call.
                    if (BarclaysWebView._$$Nest$fgetmWebViewCallback(this.host.webView) != null) {
                        BarclaysWebView._$$Nest$fgetmWebViewCallback(this.host.webView).onOptionSelected(this.position);
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... os) {
        return dispatchClick(i, os);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dispatchClick(165686, dialogInterface, i);
    }
}
