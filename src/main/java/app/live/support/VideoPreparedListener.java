/*
 * Moves a video view to its prepared state once the MediaPlayer is ready, then applies work held
 * until that point. It notifies a client listener, enables the controller, seeks to a saved
 * position, and either starts playback or shows the controls.
 */
package app.live.support;

import android.media.MediaPlayer;

import com.cyterex.barclayslive.sdk.multimedia.BarclaysMediaPlayerControl;
import com.cyterex.barclayslive.sdk.multimedia.ui.BarclaysVideoView;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final BarclaysVideoView videoView;

    public VideoPreparedListener(BarclaysVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.currentState = BarclaysMediaPlayerControl.PlayerState.PREPARED;
        if (videoView.onPreparedListener != null) {
            // The client receives the view's mediaPlayer field, not the mp argument.
            videoView.onPreparedListener.onPrepared(videoView.mediaPlayer);
        }
        if (videoView.mediaController != null) {
            videoView.mediaController.setEnabled(true);
        }
        int seekToPos = videoView.seekWhenPrepared;
        // Seeking happens before start, so playback begins at the saved position; a saved position
        // of 0 skips the seek.
        if (seekToPos != 0) {
            videoView.seekTo(seekToPos);
        }
        if (videoView.targetState == BarclaysMediaPlayerControl.PlayerState.PLAYING) {
            videoView.start();
        } else if (!videoView.isPlaying() && (seekToPos != 0 || videoView.getCurrentPosition() > 0)) {
            if (videoView.mediaController != null) {
                videoView.mediaController.show(0);
            }
        }
    }
}
