/*
 * Handles a media player error for the audio player wrapper. It logs the error codes with a
 * message built at runtime, then marks both the player's current and desired state as ERROR. After
 * that it passes the error to the player's own error listener if one is set. Returning true tells
 * MediaPlayer the error was handled, so with no listener the error is consumed here.
 */
package app.live.support;

import android.media.MediaPlayer;

import com.cyterex.barclayslive.sdk.multimedia.BarclaysAudioPlayer;
import com.cyterex.barclayslive.sdk.multimedia.BarclaysMediaPlayerControl;
import com.cyterex.barclayslive.sdk.util.BLog;

public class AudioErrorListener implements MediaPlayer.OnErrorListener {

    public final BarclaysAudioPlayer player;

    public AudioErrorListener(final BarclaysAudioPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        final String tag = BarclaysAudioPlayer.logTag;
        // Decode the log message
        final short seed = (short) (SharedKeySeed.value() ^ 0xffffa05e);
        // Both keys come from the shared seed. Each code point is moved back by seed plus its
        // index, then forward by offset.
        final short offset = (short) (SharedKeySeed.value() ^ 0xffffd814);
        final int[] codePoints = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            codePoints[index] = mapper.fromValue(mapper.toValue(codePoint) - (seed + index) + offset);
            index++;
        }
        BLog.logDebug(tag, new String(codePoints, 0, index), what, extra);

        // Both fields are set so the current and the requested state agree on ERROR after a
        // failure.
        player.state = BarclaysMediaPlayerControl.PlayerState.ERROR;
        player.desiredState = BarclaysMediaPlayerControl.PlayerState.ERROR;
        if (player.errorListener != null) {
            // The outer listener gets the player's own mediaPlayer field rather than mp. Its
            // return value decides whether MediaPlayer treats the error as handled.
            return player.errorListener.onError(player.mediaPlayer, what, extra);
        } else {
            return true;
        }
    }
}
