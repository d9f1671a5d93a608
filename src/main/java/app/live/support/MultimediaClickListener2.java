/*
 * Starts video playback in place when clicked: the thumbnail and play button are hidden, the
 * player view is shown and the player started. A separate static routine, findMultimediaUrl, picks
 * a multimedia type from a list of subscription multimedia entries. Both go through the same
 * modulus-based case selection.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.multimedia.ui.MultimediaView;

import java.util.ArrayList;
import java.util.List;

public class MultimediaClickListener2 implements View.OnClickListener {

    public final MultimediaView view;

    public MultimediaClickListener2(MultimediaView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        handleClick(598479, view);
    }

    // Dispatcher (internal call interface)
    private Object handleClick(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MethodKey.value())) {
            case 3390:
                // The thumbnail and play button are hidden before the player is shown, so only the
                // player remains visible when playback starts.
                view.thumbnailView.setVisibility(View.GONE);
                view.playButton.setVisibility(View.GONE);
                view.playerView.setVisibility(View.VISIBLE);
                view.videoPlayer.start();
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return handleClick(method, args);
    }

    /**
     * Returns the type of the first entry whose name equals a decoded string, ignoring case.
     * Otherwise it returns the type of the first entry, or an empty string for an empty list. For
     * example, [name x / type video, matching name / type audio] gives audio, and with no match it
     * gives video.
     */
    public static Object findMultimediaUrl(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MethodKey.value())) {
            case 2:
                List list = (List) args[0];
                ArrayList<String> types = new ArrayList<String>();
                for (CeSubscriptionData.Data.CePublication.Multimedia multimedia :
                        (List<CeSubscriptionData.Data.CePublication.Multimedia>) list) {
                    // A null multimediaName throws a NullPointerException here.
                    if (multimedia.multimediaName.equalsIgnoreCase(DualKeyStringDecoder.decode("",
                            (short) (StringKey.value() ^ 0xfffff719), (short) (StringKey.value() ^ 0xffffdd08)))) {
                        return multimedia.multimediaType;
                    }
                    // Only the first collected type is ever used, as the fallback when no name
                    // matches.
                    types.add(multimedia.multimediaType);
                }
                String type = "";
                if (!types.isEmpty()) {
                    type = types.get(0);
                }
                return type;
            default:
                return null;
        }
    }
}
