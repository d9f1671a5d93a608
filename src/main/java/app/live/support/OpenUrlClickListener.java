/*
 * Opens a configured link when a view is clicked. onClick passes a fixed code to the shared
 * handler, which asks EnvUtil for the current Environment and resolves the holder's config.url
 * against it. The result is parsed as a Uri and handed to HttpUtil.dispatch with the holder's
 * activity and false.
 */
package app.live.support;

import android.net.Uri;
import android.view.View;

import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.app.live.util.HttpUtil;
import com.cyterex.barclayslive.sdk.net.Environment;

public class OpenUrlClickListener implements View.OnClickListener {
    public final PecrDialogShowListener holder;

    public OpenUrlClickListener(PecrDialogShowListener holder) {
        this.holder = holder;
    }

    private Object openUrl(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 3390:
                HttpUtil.dispatch(336621, this.holder.activity, Uri.parse(((Environment) EnvUtil.handleEnvironment(396729, this.holder.activity)).resolveUrl(this.holder.config.url)), false);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        return openUrl(code, args);
    }

    @Override
    public void onClick(View view) {
        openUrl(568424, view);
    }
}
