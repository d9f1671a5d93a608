/*
 * Starts playback on a MultimediaView once its MediaPlayer is prepared, and leaves the dispatch
 * method to subclasses.
 */
package app.live.support;

import android.media.MediaPlayer;

import com.cyterex.barclayslive.sdk.multimedia.ui.MultimediaView;

public abstract class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MultimediaView multimediaView;

    public MediaPreparedListener(MultimediaView multimediaView) {
        this.multimediaView = multimediaView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The controller's prepared handler runs before start, in that order.
        multimediaView.mediaController.onPrepared();
        multimediaView.mediaController.start();
    }
    public abstract Object dispatch(int i, Object... objects);
}
