/*
 * Callback that writes each string it receives to the verbose log. The log tag is fetched from
 * BCLWebViewClient's static event handler on every call.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.htmlpages.BCLWebViewClient;
import com.cyterex.barclayslive.sdk.util.BLog;

public class WebViewLogCallback implements Callback {
    public final BCLWebViewClient client;

    public WebViewLogCallback(BCLWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onResult(Object arg) {
        handleLog(117392, arg);
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return handleLog(method, args);
    }

    private Object handleLog(int method, Object... args) {
        // the method id is reduced by a runtime key before routing
        switch (method % (0x83c49a4c ^ DispatchKey.value())) {
            case 3183: {
                // The argument must be a String; anything else throws ClassCastException before
                // logging.
                String message = (String) args[0];
                BLog.logVerbose((String) BCLWebViewClient.handleStaticEvent(48091), message);
                return null;
            }
            default:
                return null;
        }
    }
}
