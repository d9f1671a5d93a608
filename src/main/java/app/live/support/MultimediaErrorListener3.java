/*
 * Routes each media player error to the multimedia view's keyed static handler, passing the view
 * and true. It returns true, so the player treats the error as handled and does not call its
 * completion listener.
 */
package app.live.support;

import android.media.MediaPlayer;

import com.cyterex.barclayslive.sdk.multimedia.ui.MultimediaView;

public class MultimediaErrorListener3 implements MediaPlayer.OnErrorListener {

    public final MultimediaView view;

    public MultimediaErrorListener3(MultimediaView view) {
        this.view = view;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int errorCode) {
        MultimediaView.dispatchStatic(492921, view, true);
        return true;
    }

}
