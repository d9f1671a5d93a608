/*
 * Opens the link held in a PECR configuration when its view is clicked. The configured value is
 * resolved against the activity's current environment before the URI is handed to the HTTP
 * utility.
 */
package app.live.support;

import android.net.Uri;
import android.view.View;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.app.live.util.HttpUtil;
import com.cyterex.barclayslive.sdk.legal.PECRConfig;
import com.cyterex.barclayslive.sdk.net.Environment;

public class PecrLinkClickListener implements View.OnClickListener {
    public final NavigationActivity activity;
    public final PECRConfig pecrConfig;

    public PecrLinkClickListener(NavigationActivity activity, PECRConfig pecrConfig) {
        this.activity = activity;
        this.pecrConfig = pecrConfig;
    }


    private Object openPecrLink(int i, Object... a) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 3390:
                View view = (View) a[0];
                // The config's description goes to resolveUrl on the environment, Uri.parse turns
                // the result into a Uri, and HttpUtil receives it along with the activity and a
                // false flag.
                HttpUtil.dispatch(336621, this.activity, Uri.parse(((Environment) EnvUtil.handleEnvironment(396729,activity)).resolveUrl(pecrConfig.description)), false);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... a) {
        return openPecrLink(i, a);
    }

    @Override// android.view.View.OnClickListener
    public void onClick(View view) {
        openPecrLink(364050, view);
    }
}
