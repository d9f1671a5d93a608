/*
 * Marks the wrapped audio player as completed when the underlying MediaPlayer finishes playing,
 * then passes the event on to the player's own completion listener if one is set.
 */
package app.live.support;

import android.media.MediaPlayer;

import com.cyterex.barclayslive.sdk.multimedia.BarclaysAudioPlayer;
import com.cyterex.barclayslive.sdk.multimedia.BarclaysMediaPlayerControl;

public class AudioPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BarclaysAudioPlayer player;

    public AudioPlayerCompletionListener(BarclaysAudioPlayer ap) {
        this.player = ap;
    }

    /**
     * Ignores its arguments and always returns null.
     */
    public Object dispatch(int cmd, Object... args) { return null; }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.state = BarclaysMediaPlayerControl.PlayerState.COMPLETED;
        // Both state and desiredState are set, so the two agree once playback has ended.
        player.desiredState = BarclaysMediaPlayerControl.PlayerState.COMPLETED;
        if (player.completionListener != null) {
            // Passes the player's own mediaPlayer field rather than the mp argument.
            player.completionListener.onCompletion(player.mediaPlayer);
        }
    }
}
