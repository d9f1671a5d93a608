/*
 * Copies the media player's buffering percentage into the video view's bufferPercent field on each
 * buffering update; dispatch always returns null.
 */
package app.live.support;

import android.media.MediaPlayer;

import com.cyterex.barclayslive.sdk.multimedia.ui.BarclaysVideoView;

public class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final BarclaysVideoView videoView;

    public VideoBufferingListener(BarclaysVideoView barclaysVideoView) {
        this.videoView = barclaysVideoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        // Android reports i as a percentage from 0 to 100, stored without clamping.
        this.videoView.bufferPercent = i;
    }

    public Object dispatch(int i, Object... os) {
        return null;
    }
}
