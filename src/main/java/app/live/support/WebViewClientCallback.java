/*
 * Callback for the web view client. It hides the owning fragment's spinner when the result it
 * receives is false, and a true result leaves the spinner showing. onResult passes the result into
 * the same selector switch that dispatch exposes. The result must be a non-null Boolean, or the
 * cast or unboxing fails.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.htmlpages.BCLWebViewClient;

public class WebViewClientCallback implements Callback {
    public final BCLWebViewClient webViewClient;

    public WebViewClientCallback(final BCLWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    private Object handleEvent(final int n, final Object... array) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3183: {
                if (!(boolean)array[0]) {
                    this.webViewClient.fragment.hideSpinner();
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(final int n, final Object... array) {
        return this.handleEvent(n, array);
    }

    @Override
    public void onResult(final Object o) {
        this.handleEvent(381876, o);
    }
}
