/*
 * Starts playback when a MediaPlayer reports it is prepared, first hiding the view controller's
 * loading indicator. The static fields hold plain values set at class load, with grey10Color
 * holding a color resource ID.
 */
package app.live.support;

import android.media.MediaPlayer;

import com.cyterex.barclayslive.sdk.multimedia.ui.MultimediaView;
import com.cyterex.live.R;

public class MultimediaPreparedListener implements MediaPlayer.OnPreparedListener
{
    public static int defaultColor = -13388315;
    public static int defaultFlag = 1;
    public static int pendingValue;
    public static int grey10Color = R.color.grey10;
    public final MultimediaView view;
    

    public MultimediaPreparedListener(final MultimediaView view) {
        this.view = view;
    }
    
    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        this.view.controller.hideLoadingIndicator();
        this.view.controller.startPlayback();
    }
}
