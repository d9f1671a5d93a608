/*
 * Callback that holds a BCLWebViewClient and, for its handled case, passes the message to
 * BLog.dispatchLog. The arguments are the value from BCLWebViewClient.handleStaticEvent(48091),
 * the message and an empty argument array.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.htmlpages.BCLWebViewClient;
import com.cyterex.barclayslive.sdk.util.BLog;

public class LogCallback implements Callback {
    public final BCLWebViewClient webViewClient;

    public LogCallback(BCLWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    private Object dispatchLog(int i, Object... args) {
            switch(i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 3183:
                    String message = (String) args[0];
                    BLog.dispatchLog(492906, new Object[]{(String) BCLWebViewClient.handleStaticEvent(48091), message, new Object[0]});
                    return null;
            }
        return null;
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return dispatchLog(i, args);
    }

    @Override
    public void onResult(Object log) {
        dispatchLog(333788, new Object[]{log});
    }
}
