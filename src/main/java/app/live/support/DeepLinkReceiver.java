/*
 * Broadcast receiver built around a DeepLinkActivity, a publication id and a browser URL.
 * onReceive forwards the context and intent to handle. In handle, the deep-link branch opens the
 * publication inside the app when the session's remembered flag is set. Otherwise it opens the URL
 * in an external browser.
 */
package app.live.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyterex.barclayslive.app.live.activity.DeepLinkActivity;

public class DeepLinkReceiver extends BroadcastReceiver {
    public final DeepLinkActivity activity;
    public final String publicationId;
    public final String browserUrl;

    public DeepLinkReceiver(DeepLinkActivity a, String id, String url) {
        this.activity = a;
        this.publicationId = id;
        this.browserUrl = url;
    }

    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                Context context = (Context) args[0];
                Intent intent = (Intent) args[1];
                // getSession() must not return null here, and the remembered flag alone decides
                // between in-app and browser.
                if (this.activity.getSession().getRememberedFlag()) {
                    DeepLinkActivity._$$Nest$mopenPublication(this.activity, this.publicationId);
                } else {
                    // Uri.parse does not validate its input, so a malformed browserUrl is passed
                    // on as it is.
                    DeepLinkActivity._$$Nest$mopenInExtBrowser(this.activity, Uri.parse(this.browserUrl));
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handle(60112, context, intent);
    }
}
