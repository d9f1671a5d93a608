package com.cyterex.barclayslive.sdk.multimedia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.multimedia.BarclaysMultimediaController;
import com.cyterex.live.R;

/** The controls of the audio player (play/pause, elapsed and remaining time, progress), shown under its parent view. */
public class BarclaysAudioController extends BarclaysMultimediaController {

    public BarclaysAudioController(Context context) {
        super(context);
    }

    public BarclaysAudioController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public boolean shouldUpdateProgress() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_controller_layout;
    }

    @Override
    public void setControllerView(View rootView) {
        pausePlayButton = (ImageButton) rootView.findViewById(R.id.btnPlayPause);
        if (pausePlayButton != null) {
            pausePlayButton.setOnClickListener(clickListener);
        }
        progressBar = (SeekBar) rootView.findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(new MediaControllerSeekBarChangeListener());
            progressBar.setMax(1000);
        }
        currentTimeView = (TextView) rootView.findViewById(R.id.timeElapsed);
        remainingTimeView = (TextView) rootView.findViewById(R.id.timeRemaining);
    }

    /** Puts the controls into the parent view and shows them. */
    public void showAt(ViewGroup parent) {
        setContainerView(this);
        parentView = parent;
        hide();
        show();
    }
}
