package com.cyterex.barclayslive.sdk.multimedia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.FormatCipher;
import app.live.support.HourFormatKeys;
import app.live.support.LogKeys;
import app.live.support.MinuteFormatKeys;
import app.live.support.MultimediaClickListener;
import app.live.support.NameCipher;
import app.live.support.ServiceKeys;
import app.live.support.StringCipher;

import java.util.Formatter;
import java.util.Locale;

/**
 * A view containing controls for a MediaPlayer. It takes care of
 * synchronizing the controls with the state of the MediaPlayer.
 */
public abstract class BarclaysMultimediaController extends FrameLayout {
	public static String logTag = StringCipher.decode("", (short) (LogKeys.value() ^ 0x6129),
			(short) (LogKeys.value() ^ 0x51f4));


	public BarclaysMediaPlayerControl mediaPlayer;
	public ViewGroup parentView;
	public final MultimediaMessageHandler messageHandler = new MultimediaMessageHandler(this);
	public final View.OnClickListener clickListener = new MultimediaClickListener(this);
	public ImageButton pausePlayButton;
	public SeekBar progressBar;
	public TextView currentTimeView;
	public TextView remainingTimeView;
	public boolean dragging;
	public static final int progressIntervalMs = 1000;
	public View rootView = this;

	public final StringBuilder formatBuilder = new StringBuilder();

	public final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

	public BarclaysMultimediaController(final Context context) {
		this(context, null);
	}

	public BarclaysMultimediaController(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Indicates whether the user should be allowed to see the MediaController
	 *
	 * @return true when the controller should be shown, false if not.
	 */
	public abstract boolean canShow();

	/**
	 * Determines whether the media control view should automatically update
	 * its progress
	 *
	 * @return true if the MediaController should automatically sync itself to
	 *         the player, false if not.
	 */
	public abstract boolean shouldUpdateProgress();

	/**
	 * Gets the layout resource ID for this view. The XML referred to by this
	 * resource ID will be inflated as the media controls.
	 *
	 * @return a layout resource ID
	 */
	public abstract int getLayoutId();

	/**
	 * Sets up the views for this class.
	 *
	 * @param rootView the view that contains the basic media controller layout.
	 */
	public abstract void setControllerView(final View rootView);

	/**
	 * Sets the view to be used as the container for the media contol home
	 * view. The layout from getLayoutId() is inflated and passed to
	 * setControllerView().
	 *
	 * @param containerView the view to be the parent of the media controls
	 * @see #setControllerView(View)
	 */
	public void setContainerView(final ViewGroup containerView) {
		parentView = containerView;
		final FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		removeAllViews();
		final LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(NameCipher.decode("", (short) (ServiceKeys.value() ^ 0x41d)));
		rootView = inflater.inflate(getLayoutId(), null);
		setControllerView(rootView);
		addView(rootView, frameParams);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		if (rootView != null) {
			setControllerView(rootView);
		}
	}

	/**
	 * This is the slider control for the position of the media s playback
	 */
	public class MediaControllerSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onStartTrackingTouch(final SeekBar seekBar) {
			dragging = true;
			// Stop progress updates while the user drags the slider.
			messageHandler.removeMessages(2);
		}

		@Override
		public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
			if (mediaPlayer == null || !fromUser) {
				return;
			}

			// use long to avoid overflow
			final long newPosition = ((long) mediaPlayer.getDuration() * progress) / 1000L;
			mediaPlayer.seekTo((int) newPosition);

			if (currentTimeView != null) {
				currentTimeView.setText(formatTime((int) newPosition));
			}
		}

		@Override
		public void onStopTrackingTouch(final SeekBar seekBar) {
			dragging = false;
			updateProgress();
			updatePlayPauseIcon();
			messageHandler.sendEmptyMessage(2);
		}

		/** The end of the subclasses' dispatch chains: codes that none handles do nothing. */
		public Object invokeDispatch(int op, Object... args) {
			return null;
		}
	}

	/**
	 * Sets the MediaPlayer to use for playback and updates the play/pause
	 * icon accordingly
	 *
	 * @param player the player that extends
	 *               {@link com.cyterex.barclayslive.sdk.multimedia.BarclaysMediaPlayerControl}.
	 */
	public void setMediaPlayer(final BarclaysMediaPlayerControl player) {
		mediaPlayer = player;
		updatePlayPauseIcon();
	}

	/**
	 * Controls whether the media controller buttons have been enabled
	 *
	 * @param enabled false to disable the buttons and touch events, true
	 *                to enable them.
	 */
	@Override
	public void setEnabled(final boolean enabled) {
		if (pausePlayButton != null) {
			pausePlayButton.setEnabled(enabled);
		}

		if (progressBar != null) {
			progressBar.setEnabled(enabled);
		}
		super.setEnabled(enabled);
	}

	public int updateProgress() {
		if (mediaPlayer == null || dragging) {
			return 0;
		}
		final int position = mediaPlayer.getCurrentPosition();
		final int duration = mediaPlayer.getDuration();
		if (progressBar != null) {
			if (duration > 0) {
				// use long to avoid overflow
				final long pos = position * 1000L / duration;
				progressBar.setProgress((int) pos);
			}

			final int percent = mediaPlayer.getBufferPercentage();
			progressBar.setSecondaryProgress(percent * 10);
		}

		if (remainingTimeView != null) {
			remainingTimeView.setText(formatTime(position - duration));
		}

		if (currentTimeView != null) {
			currentTimeView.setText(formatTime(position));
		}
		return position;
	}

	public void updatePlayPauseIcon() {
		if (rootView == null || pausePlayButton == null || mediaPlayer == null) {
			return;
		}

		if (mediaPlayer.isPlaying()) {
			pausePlayButton.setImageResource(R.drawable.ic_media_pause);
		} else {
			pausePlayButton.setImageResource(R.drawable.ic_media_play);
		}
	}

	public void show() {
		if (canShow() && parentView != null) {
			updateProgress();
			if (pausePlayButton != null) {
				pausePlayButton.requestFocus();
			}

			final FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM);

			parentView.addView(this, tlp);
		}

		updatePlayPauseIcon();

		messageHandler.sendEmptyMessage(2);
	}

	public void hide() {
		if (parentView == null) {
			return;
		}
		try {
			parentView.removeView(this);
			messageHandler.removeMessages(2);
		} catch (final IllegalArgumentException ex) {
			final short shift = (short) (LogKeys.value() ^ 0x3167);
			final int[] codes = new int["".length()];
			final CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				final int ch = cursor.next();
				final CodeTransform transform = CodeTransform.forChar(ch);
				codes[length] = transform.fromCode(transform.toCode(ch) - (shift + shift + length));
				length++;
			}
			BLog.logInfo(logTag, new String(codes, 0, length), new Object[0]);
		}
	}

	public String formatTime(final int timeMs) {
		int time = timeMs;
		final String sign;
		if (time < 0) {
			time *= -1;
			final short shift = (short) (ServiceKeys.value() ^ 0x2a9);
			final int[] codes = new int["".length()];
			final CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				final int ch = cursor.next();
				final CodeTransform transform = CodeTransform.forChar(ch);
				codes[length] = transform.fromCode(shift + shift + shift + length + transform.toCode(ch));
				length++;
			}
			sign = new String(codes, 0, length);
		} else {
			sign = "";
		}

		final int totalSeconds = time / 1000;

		final int seconds = totalSeconds % 60;
		final int minutes = (totalSeconds / 60) % 60;
		final int hours = totalSeconds / 3600;
		formatBuilder.setLength(0);
		if (hours > 0) {
			final short hoursKey = (short) (HourFormatKeys.value() ^ 0xffffb245);
			final short hoursOffset = (short) (HourFormatKeys.value() ^ 0xffffe482);
			final int[] codes = new int["".length()];
			final CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				final int ch = cursor.next();
				final CodeTransform transform = CodeTransform.forChar(ch);
				codes[length] = transform.fromCode(hoursKey + length + transform.toCode(ch) + hoursOffset);
				length++;
			}
			return formatter.format(sign + new String(codes, 0, length), hours, minutes, seconds).toString();
		} else {
			return formatter.format(sign + FormatCipher.decode("", (short) (MinuteFormatKeys.value() ^ 0xffffdf11),
					(short) (MinuteFormatKeys.value() ^ 0xffffe11e)), minutes, seconds).toString();
		}
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		// Without a player every key is consumed.
		if (mediaPlayer == null) {
			return true;
		}
		final int keyCode = event.getKeyCode();
		final boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
		if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
				|| (keyCode == KeyEvent.KEYCODE_SPACE)) {
			if (uniqueDown) {
				togglePlayFromKey();
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
			if (uniqueDown && !mediaPlayer.isPlaying()) {
				playFromKey();
			}
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) || (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE)) {
			if (uniqueDown && mediaPlayer.isPlaying()) {
				pauseFromKey();
			}
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE)) {
			return super.dispatchKeyEvent(event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (uniqueDown) {
				hideFromKey();
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (uniqueDown) {
				hideFromKey();
			}
			return true;
		}
		showFromKey();
		return super.dispatchKeyEvent(event);
	}

	public void pausePlayback() {
		mediaPlayer.pause();
	}

	public void startPlayback() {
		mediaPlayer.start();
	}

	/**
	 * Does nothing by default.
	 */
	public void showFromKey() {
	}

	/**
	 * Does nothing by default.
	 */
	public void hideFromKey() {
	}

	public void togglePlayback() {
		if (mediaPlayer == null) {
			return;
		}
		if (mediaPlayer.isPlaying()) {
			pausePlayback();
		} else {
			startPlayback();
		}
		updatePlayPauseIcon();
	}

	public void togglePlayFromKey() {
		togglePlayback();
		if (pausePlayButton != null) {
			pausePlayButton.requestFocus();
		}
	}

	public void pauseFromKey() {
		mediaPlayer.pause();
		updatePlayPauseIcon();
	}

	public void playFromKey() {
		mediaPlayer.start();
		updatePlayPauseIcon();
	}
}
