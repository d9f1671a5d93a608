package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.htmlpages.BCLWebViewClient;
import com.cyterex.barclayslive.sdk.util.BLog;

/** Logs the page's answer once the header tag was removed from the web page. */
public class HeaderTagCallback implements Callback {
    public final BCLWebViewClient client;

    public HeaderTagCallback(BCLWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onResult(Object result) {
        BLog.logVerbose(BCLWebViewClient.class.getSimpleName(), String.valueOf(result));
    }
}
