package app.live.support;

import android.view.View;
import android.widget.ImageView;

import com.cyterex.barclayslive.sdk.watch.PublicationType;

/** Shows the icon of a publication's media (audio, video or image) in a list row. */
public class PublicationIconBinder {

    public static void updateIconView(ImageView view, PublicationType type) {
        if (view == null) {
            return;
        }
        if (type == PublicationType.VIDEO) {
            view.setImageResource(android.R.drawable.ic_media_play);
        } else if (type == PublicationType.AUDIO) {
            view.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        } else if (type == PublicationType.IMAGE) {
            view.setImageResource(android.R.drawable.ic_menu_gallery);
        } else {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
    }
}
