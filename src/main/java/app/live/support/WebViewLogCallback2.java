/*
 * Logs text delivered by a web view callback. onResult forwards its data to the seed-reduced
 * dispatcher, whose case 3183 logs the data at verbose level under a tag from
 * BCLWebViewClient.handleStaticEvent(48091).
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.htmlpages.BCLWebViewClient;
import com.cyterex.barclayslive.sdk.util.BLog;

public class WebViewLogCallback2 implements Callback {
    public final BCLWebViewClient webViewClient;

    private Object handleLog(int op, Object... args) {
        switch (op % (0x83c49a4c ^ DispatchSeed.value())) {
            case 3183:
                {
                    // onResult accepts any Object, but this cast needs a String. Other types throw
                    // ClassCastException, while null passes through to the logger.
                    String message = (String) args[0];
                    BLog.logVerbose((String) BCLWebViewClient.handleStaticEvent(48091), message);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onResult(Object data) {
        handleLog(472041, data);
    }

    public WebViewLogCallback2(BCLWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return handleLog(opcode, args);
    }
}
