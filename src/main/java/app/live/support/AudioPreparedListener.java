/*
 * Reacts to a MediaPlayer finishing preparation by updating the owning BarclaysAudioPlayer. It
 * marks the player PREPARED, passes the event to the player's own listener and enables its
 * controller. It then applies any seek position saved before preparation and starts playback if
 * PLAYING was requested.
 */
package app.live.support;

import android.media.MediaPlayer;

import com.cyterex.barclayslive.sdk.multimedia.BarclaysAudioPlayer;
import com.cyterex.barclayslive.sdk.multimedia.BarclaysMediaPlayerControl;

public class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final BarclaysAudioPlayer player;

    public AudioPreparedListener(BarclaysAudioPlayer player) {
        this.player = player;
    }

    public Object dispatch(int dispatchId, Object... args) { return null; }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The state is set first, so the forwarded listener already sees PREPARED.
        player.state = BarclaysMediaPlayerControl.PlayerState.PREPARED;
        if (player.preparedListener != null) {
            player.preparedListener.onPrepared(player.mediaPlayer);
        }
        if (player.controller != null) {
            player.controller.setEnabled(true);
        }
        int seek = player.pendingSeekPosition;
        // Zero counts as no pending seek, so a request to seek to position 0 is not replayed here.
        if (seek != 0) {
            player.seekTo(seek);
        }
        if (player.desiredState == BarclaysMediaPlayerControl.PlayerState.PLAYING) {
            player.start();
        }
    }
}
