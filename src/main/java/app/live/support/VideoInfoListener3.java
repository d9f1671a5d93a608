/*
 * Media player info listener for a video view. Each info event is first forwarded to the view's
 * own info listener, if one is set. Buffering start and end events are then passed on to the
 * view's loading indicator.
 */
package app.live.support;

import android.media.MediaPlayer;

import com.cyterex.barclayslive.sdk.multimedia.ui.BarclaysVideoView;

public class VideoInfoListener3 implements MediaPlayer.OnInfoListener {
    public final BarclaysVideoView view;

    public VideoInfoListener3(BarclaysVideoView view) {
        this.view = view;
    }


    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        if (view.infoListener != null) {
            view.infoListener.onInfo(player, what, extra);
        }
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                view.loadingIndicator.onBufferingStart();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                view.loadingIndicator.onBufferingEnd();
                break;
        }
        // The forwarded listener's return value is dropped and every event is reported as handled.
        return true;
    }

    public Object dispatch(int i, Object... objects) { return null; }
}
