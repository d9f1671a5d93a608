/*
 * Provides the video player's on-screen controls, binding the play/pause button, seek bar, expand
 * button and time labels from its layout and tracking whether the controls are shown. Each show
 * path goes through showWithTimeout, which marks the controller visible and queues message 1 on
 * the shared messageHandler to auto-hide it after the timeout. The visible flag is the shared
 * state: it gates progress updates and whether the base class may show the controls again, and
 * hide clears it.
 */
package com.cyterex.barclayslive.sdk.multimedia.ui;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.multimedia.BarclaysMultimediaController;
import com.cyterex.live.R;

import app.live.support.SeekBarTracker;
import app.live.support.VideoControllerClickListener;

public class BarclaysVideoController extends BarclaysMultimediaController
{

	public BarclaysVideoController(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public BarclaysVideoController(Context context) 
	{
		super(context);	
	}
	
	/**
	 * Default auto-hide delay, used by show and by every key and trackball path below, so any user
	 * input restarts a five-second countdown.
	 */
	final public static int HIDE_DELAY_MS = 5000;
	
	@Override
	public int getLayoutId() 
	{
		return R.layout.video_controller_layout;
	}

	public ImageButton btnExpand;

	/** Told when the expand control is tapped. */
	public interface ControlCallback
	{
		void onControlClicked();
	}

	public ControlCallback callback;

	public void show(int timeout)
	{
		showWithTimeout(timeout);
	}


	
	/**
	 * Every view except btnExpand is null-checked, so the layout may leave out the play/pause
	 * button or the seek bar.
	 */
	@Override
	public void setControllerView(View v) 
	{
		pausePlayButton = (ImageButton) v.findViewById(R.id.btnPlayPause);
		
		if (pausePlayButton != null) 
		{
			pausePlayButton.requestFocus();
			pausePlayButton.setOnClickListener(clickListener);
		}
		
		progressBar = (SeekBar) v.findViewById(R.id.progressBar);
		if (progressBar != null) 
		{
			progressBar.setOnSeekBarChangeListener(new SeekBarTracker(this));
			// The seek bar works in thousandths of the track rather than in milliseconds, so 500
			// always means the midpoint whatever the length.
			progressBar.setMax(1000);
		}
		
		btnExpand = (ImageButton) v.findViewById(R.id.btnExpand);

		btnExpand.setOnClickListener(new VideoControllerClickListener(this));
		
		remainingTimeView = (TextView) v.findViewById(R.id.timeRemaining);
		currentTimeView = (TextView) v.findViewById(R.id.timeElapsed);
		
	}

	
	/***************************************************************************
	 * Visibility interfaces
	 ***************************************************************************/
	

	public boolean visible = false;
	
	/**
	 * A pending hide message is removed before the new one is queued, so repeated calls push the
	 * hide back instead of stacking several hides.
	 */
	public void showWithTimeout(int timeout)
	{
		
		super.show();
		
		visible = true;
		
		Message msg = messageHandler.obtainMessage(1);
		
		// a timeout of 0 leaves the controller shown
		if (timeout != 0) 
		{
			messageHandler.removeMessages(1);
			messageHandler.sendMessageDelayed(msg, timeout);
		}
	}

	@Override
	public void show()
	{
		showWithTimeout(HIDE_DELAY_MS);
	}

	@Override
	public boolean shouldUpdateProgress()
	{
		return visible;
	}

	/**
	 * Reports true only while hidden, so the base class can show the controls only when they are
	 * not already up.
	 */
	@Override
	public boolean canShow() 
	{
		return !visible;
	}
	
	@Override
	public boolean onTrackballEvent(MotionEvent ev) 
	{
		showWithTimeout(HIDE_DELAY_MS);
		return false;
	}

	
	@Override
	public void playFromKey()
	{
		super.playFromKey();
		showWithTimeout(HIDE_DELAY_MS);		
	}
	
	@Override
	public void togglePlayFromKey()
	{
		super.togglePlayFromKey();
		showWithTimeout(HIDE_DELAY_MS);
	}


	@Override
	public void pauseFromKey()
	{
		super.pauseFromKey();
		showWithTimeout(HIDE_DELAY_MS);
	}


	@Override
	public void startPlayback()
	{
		super.startPlayback();		
		show();
	}
	
	@Override
	public void pausePlayback()
	{
		// Sets the handler's ignoreHide flag after the base pause; no hide timer is restarted
		// here.
		super.pausePlayback();
		messageHandler.ignoreHide = true;
	}
	
	@Override
	public void showFromKey()
	{
		super.showFromKey();
		showWithTimeout(HIDE_DELAY_MS);
	}

	@Override
	public void hide()
	{
		super.hide();
		visible = false;		
	}
	
	@Override
	public void hideFromKey()
	{
		super.hideFromKey();		
		this.hide();
	}
	
	public boolean isVisible()
	{
		return visible;
	}
	
}
