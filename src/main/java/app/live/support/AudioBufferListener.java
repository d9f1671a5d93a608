/*
 * Copies each buffering-progress update from a MediaPlayer into the wrapped player's
 * bufferPercentage field, so other code can read how much of the stream is loaded.
 */
package app.live.support;

import android.media.MediaPlayer;

import com.cyterex.barclayslive.sdk.multimedia.BarclaysAudioPlayer;

public class AudioBufferListener implements MediaPlayer.OnBufferingUpdateListener
{
    public final BarclaysAudioPlayer player;
    
    public AudioBufferListener(final BarclaysAudioPlayer player) {
        this.player = player;
    }
    
    @Override
    public void onBufferingUpdate(final MediaPlayer mediaPlayer, final int bufferPercentage) {
        this.player.bufferPercentage = bufferPercentage;
    }
}
