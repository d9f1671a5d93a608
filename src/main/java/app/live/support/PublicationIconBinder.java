package app.live.support;

import android.view.View;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.watch.PublicationType;

/** Shows the icon of a publication's media (audio, video or image) in a list row. */
public class PublicationIconBinder {

    public static void updateIconView(TextView view, PublicationType type) {
        if (view == null) {
            return;
        }
        if (type == PublicationType.VIDEO) {
            view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_media_play, 0, 0, 0);
        } else if (type == PublicationType.AUDIO) {
            view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_lock_silent_mode_off, 0, 0, 0);
        } else if (type == PublicationType.IMAGE) {
            view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_gallery, 0, 0, 0);
        } else {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
    }
}
