/*
 * When a MediaPlayer finishes, marks the video view as finished by setting both its current and
 * target states to PLAYBACK_COMPLETED. It then hides the media controller if there is one and
 * passes the event to the view's own completion listener.
 */
package app.live.support;

import android.media.MediaPlayer;

import com.cyterex.barclayslive.sdk.multimedia.BarclaysMediaPlayerControl;
import com.cyterex.barclayslive.sdk.multimedia.ui.BarclaysVideoView;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BarclaysVideoView view;

    public VideoCompletionListener(BarclaysVideoView view) {
        this.view = view;
    }

    public Object dispatch(int dispatchId, Object... args) { return null; }

    @Override
    public void onCompletion(MediaPlayer mp) {
        view.currentState = BarclaysMediaPlayerControl.PlayerState.PLAYBACK_COMPLETED;
        view.targetState = BarclaysMediaPlayerControl.PlayerState.PLAYBACK_COMPLETED;
        if (view.mediaController != null) {
            view.mediaController.hide();
        }
        if (view.completionListener != null) {
            // The view's own mediaPlayer is passed on, not the mp argument.
            view.completionListener.onCompletion(view.mediaPlayer);
        }
    }
}
