/*
 * Wraps an Android MediaPlayer so that a BarclaysAudioController can drive playback of an audio
 * URI with optional request headers. setDataSource stores the source and runs prepareAudioSource,
 * which releases any earlier player, requests audio focus, builds a new player wired to listener
 * objects that each receive this instance, and starts asynchronous preparation. The control
 * methods touch the player only once state has left IDLE, PREPARING and ERROR, but they always
 * record the caller's wish in desiredState. The integer-keyed dispatch and dispatchStatic repeat
 * the same operations for callers that go through invoke.
 */
package com.cyterex.barclayslive.sdk.multimedia;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;

import com.cyterex.barclayslive.sdk.ExceptionLogger;
import com.cyterex.barclayslive.sdk.multimedia.ui.BarclaysAudioController;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.AudioBufferListener;
import app.live.support.AudioErrorListener;
import app.live.support.AudioPlayerCompletionListener;
import app.live.support.AudioPreparedListener;
import app.live.support.AuthHeaderInterceptor;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DigitsOnlyInputFilter;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomLong;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.TrackingRunnable;

import java.io.IOException;
import java.util.Map;

/**
 * Plays an audio source through a MediaPlayer and attaches a BarclaysAudioController to a parent view.
 * 
 */
public class BarclaysAudioPlayer implements BarclaysMediaPlayerControl {

	/**
	 * Null until the first successful call to prepareAudioSource, and null again after release;
	 * every control method checks it before use.
	 */
	public MediaPlayer mediaPlayer;
	public MediaPlayer.OnCompletionListener completionListener;
	public MediaPlayer.OnErrorListener errorListener;
	/**
	 * Never assigned in this class; attachController and dispatchStatic do nothing until it is set
	 * from outside.
	 */
	public BarclaysAudioController controller;
	public ViewGroup parentView;
	public Context context;
	public Map<String, String> headers;
	public Uri sourceUri;
	/**
	 * Zero means no session is known yet; once set, every new player is bound to this same session
	 * instead of getting its own.
	 */
	public int audioSessionId;
	/**
	 * Holds a seek requested while the player was not ready, and is cleared to 0 when a seek
	 * reaches the player; this class only stores it.
	 */
	public int pendingSeekPosition;
	public int bufferPercentage;
	/**
	 * The player's actual lifecycle stage, while desiredState is what start or pause last asked
	 * for, even if the player could not act on it yet.
	 */
	public BarclaysMediaPlayerControl.PlayerState state;
	public BarclaysMediaPlayerControl.PlayerState desiredState;
	/**
	 * Each handler is built with this instance and is reused for every player that
	 * prepareAudioSource creates.
	 */
	public MediaPlayer.OnCompletionListener onCompletionHandler = new AudioPlayerCompletionListener(this);
	public MediaPlayer.OnErrorListener onErrorHandler = new AudioErrorListener(this);
	public MediaPlayer.OnPreparedListener onPreparedHandler = new AudioPreparedListener(this);
	public MediaPlayer.OnBufferingUpdateListener onBufferingHandler = new AudioBufferListener(this);
	public MediaPlayer.OnPreparedListener preparedListener;
	public static String logTag;

	static {
		// Shared by all instances and returned by dispatchStatic; it is built by transforming each
		// character of a source string with a key derived from RandomLong.
		logTag = "";
		short key = (short) (RandomLong.value() ^ 0xfffff145);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CodeTransform transform = CodeTransform.forChar(ch);
			codes[index] = transform.encode(transform.decode(ch) - (key + key + key + index));
			index++;
		}
		logTag = new String(codes, 0, index);
	}

	public BarclaysAudioPlayer(Context context, ViewGroup anchor) {

		this.context = context;
		this.parentView = anchor;

		// A new player starts IDLE in both states, so no control method acts on it before
		// setDataSource is called.
		state = BarclaysMediaPlayerControl.PlayerState.IDLE;
		desiredState = BarclaysMediaPlayerControl.PlayerState.IDLE;

	}

	/**
	 * Sets the source of this AudioPlayer and prepares a new MediaPlayer for it.
	 * 
	 * @param source
	 *            The URI for the audio source.
	 * @param streamHeaders
	 *            Any headers that should be used along with the stream request.
	 */
	public void setDataSource(Uri source, Map<String, String> streamHeaders) {
		this.headers = streamHeaders;
		this.sourceUri = source;

		// Preparation starts immediately, so the headers must be passed in the same call as the
		// source.
		prepareAudioSource();
	}

	/**
	 * Releases the MediaPlayer in use, resets the state and abandons the audio focus.
	 * 
	 * @param resetDesiredState
	 *            whether the desired state is reset as well.
	 */
	private void release(boolean resetDesiredState) {

		// Audio focus is abandoned only when a player existed, so a second call in a row does
		// nothing.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			state = BarclaysMediaPlayerControl.PlayerState.IDLE;
			// prepareAudioSource passes false, so a start or pause requested before or during a
			// source change is kept.
			if (resetDesiredState) {
				desiredState = BarclaysMediaPlayerControl.PlayerState.IDLE;
			}

			AudioManager am = ((AudioManager) context.getSystemService(SubscriptionNavigationListener.decodeLabel("", (short) (SeedGenerator.getSeedInt() ^ 0x5371))));
			am.abandonAudioFocus(null);
		}
	}

	/**
	 * Releases any previous MediaPlayer, requests the audio focus and prepares a new MediaPlayer for the source asynchronously.
	 */
	private void prepareAudioSource() {
		// A null source returns early and leaves any current player untouched.
		if (sourceUri == null) {
			return;
		}
		release(false);

		AudioManager am = ((AudioManager) context.getSystemService(AuthHeaderInterceptor.decrypt("", (short) (HashMixer.seed() ^ 0x6592), (short) (HashMixer.seed() ^ 0xf20))));
		// Focus is requested before the player exists; it is not released again if setDataSource
		// later throws.
		am.requestAudioFocus(null, // Use the system default for our audio stream.
				AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);

		try {
			mediaPlayer = new MediaPlayer();
			if (audioSessionId != 0) {
				// Reuse the known audio session, otherwise remember the new player's one.
				mediaPlayer.setAudioSessionId(audioSessionId);
			} else {
				// For example, if getAudioSessionId already cached 17, the new player joins
				// session 17; otherwise the player's own session id is cached for the next player.
				audioSessionId = mediaPlayer.getAudioSessionId();
			}

			mediaPlayer.setOnPreparedListener(onPreparedHandler);
			mediaPlayer.setOnCompletionListener(onCompletionHandler);
			mediaPlayer.setOnErrorListener(onErrorHandler);
			mediaPlayer.setOnBufferingUpdateListener(onBufferingHandler);
			mediaPlayer.setDataSource(context, sourceUri, headers);
			// The stream type must be set before prepareAsync().
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(false);
			// prepareAsync returns at once, so state stays PREPARING and every control method
			// stays inert until the player reports that it is prepared.
			mediaPlayer.prepareAsync();
			state = BarclaysMediaPlayerControl.PlayerState.PREPARING;

			bufferPercentage = 0;

			// Called while state is PREPARING, so canMediaPlayerBeActioned is false and the
			// controller is shown disabled.
			attachController();
		} catch (IOException ioe) {
			BLog.logDebug(logTag, TrackingRunnable.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffe9a4), (short) (SeedStore.getCachedInt() ^ 0xfffff6dc)), new Object[] { sourceUri, ioe });
			try {

				// Any failure in the exception logger is swallowed, so the player still reaches
				// the ERROR state below.
				ExceptionLogger logger = DigitsOnlyInputFilter.logger;
				if (logger != null)
					logger.logException(ioe);

			} catch (Exception exception) {

			}

			this.state = BarclaysMediaPlayerControl.PlayerState.ERROR;
			// The error handler receives the newly created player and MEDIA_ERROR_UNKNOWN with
			// extra 0, just as if the player itself had reported the failure.
			onErrorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}

	}

	/**
	 * Sets the listener that will be informed when the media player has completed playback.
	 * 
	 * @param listener
	 *            the listener to inform about completed playback.
	 */
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		// The player itself is always wired to onCompletionHandler; this setter only stores the
		// caller's listener.
		this.completionListener = listener;
	}

	/**
	 * Attaches the controller to this audio player and shows it in the parent view.
	 */
	private void attachController() {
		// Requires both a player and a controller; without a controller, preparation still goes
		// ahead with no user interface.
		if (mediaPlayer != null && controller != null) {
			controller.setMediaPlayer(this);
			controller.showAt(parentView);
			controller.setEnabled(canMediaPlayerBeActioned());
		}
	}

	/**
	 * Determines if this media player can be actioned by a MediaControlInstance without a problem.
	 * 
	 * @return True if the media player can be interacted with. false otherwise.
	 */
	private boolean canMediaPlayerBeActioned() {
		// True only with a player in a state other than ERROR, IDLE or PREPARING, i.e. one the
		// MediaPlayer accepts start, pause and seek calls in.
		return (mediaPlayer != null) && state != BarclaysMediaPlayerControl.PlayerState.ERROR && state != BarclaysMediaPlayerControl.PlayerState.IDLE && state != BarclaysMediaPlayerControl.PlayerState.PREPARING;
	}

	private int getSafeBufferPercentage() {
		return mediaPlayer != null ? bufferPercentage : 0;
	}

	// MediaControl Methods
	@Override
	public void start() {

		// If the player is not ready yet, only desiredState changes, so a start issued during
		// preparation is recorded rather than lost.
		if (canMediaPlayerBeActioned()) {
			mediaPlayer.start();
			state = BarclaysMediaPlayerControl.PlayerState.PLAYING;
		}

		desiredState = BarclaysMediaPlayerControl.PlayerState.PLAYING;
	}

	@Override
	public void pause() {
		// pause is skipped when nothing is playing, which keeps state from flipping to PAUSED from
		// another stage.
		if (canMediaPlayerBeActioned() && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			state = BarclaysMediaPlayerControl.PlayerState.PAUSED;
		}
		desiredState = BarclaysMediaPlayerControl.PlayerState.PAUSED;
	}

	@Override
	public int getDuration() {
		// -1 signals an unknown duration, whereas getCurrentPosition falls back to 0.
		return canMediaPlayerBeActioned() ? mediaPlayer.getDuration() : -1;
	}

	@Override
	public int getCurrentPosition() {
		return canMediaPlayerBeActioned() ? mediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public void seekTo(int pos) {
		if (canMediaPlayerBeActioned()) {
			mediaPlayer.seekTo(pos);
			pendingSeekPosition = 0;
		} else {
			// A later seek while the player is ready overwrites this value with 0.
			pendingSeekPosition = pos;
		}
	}

	@Override
	public boolean isPlaying() {
		return canMediaPlayerBeActioned() && mediaPlayer.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		return getSafeBufferPercentage();
	}

	@Override
	public boolean canPause() {
		return false;
	}

	@Override
	public void toggleFullscreen() {
	}

	@Override
	public int getAudioSessionId() {
		int id = 0;

		// The first call with no known session creates and immediately releases a temporary player
		// just to obtain a session id, then caches it for prepareAudioSource to reuse.
		if (audioSessionId == 0) {
			MediaPlayer tempPlayer = new MediaPlayer();
			id = tempPlayer.getAudioSessionId();
			tempPlayer.release();
			audioSessionId = id;
		} else {
			id = audioSessionId;
		}

		return id;

	}

	// Dispatches a static call by its id.
	public static Object dispatchStatic(int i, Object... args) {
		switch (i % (0x83c49a4c ^ MersenneTwister.nextKey())) {
		case 3:
			return logTag;
		case 7:
			// args[0] must be a BarclaysAudioPlayer; these steps repeat attachController, with the
			// readiness check going through dispatch.
			BarclaysAudioPlayer barclaysAudioPlayer = (BarclaysAudioPlayer) args[0];
			if (barclaysAudioPlayer.mediaPlayer != null && barclaysAudioPlayer.controller != null) {
				barclaysAudioPlayer.controller.setMediaPlayer(barclaysAudioPlayer);
				barclaysAudioPlayer.controller.showAt(barclaysAudioPlayer.parentView);
				barclaysAudioPlayer.controller.setEnabled(((Boolean) barclaysAudioPlayer.dispatch(504930)).booleanValue());
			}
			return null;
		case 8:
			// args[0] is the player and args[1] a Boolean; the steps repeat release(boolean)
			// exactly.
			BarclaysAudioPlayer player = (BarclaysAudioPlayer) args[0];
			boolean booleanValue = ((Boolean) args[1]).booleanValue();
			if (player.mediaPlayer == null) {
				return null;
			}
			player.mediaPlayer.reset();
			player.mediaPlayer.release();
			player.mediaPlayer = null;
			player.state = BarclaysMediaPlayerControl.PlayerState.IDLE;
			if (booleanValue) {
				player.desiredState = BarclaysMediaPlayerControl.PlayerState.IDLE;
			}
			((AudioManager) player.context.getSystemService(SubscriptionNavigationListener.decodeLabel("", (short) (SeedGenerator.getSeedInt() ^ 0x5371)))).abandonAudioFocus(null);
			return null;
		default:
			return null;
		}
	}

	// Dispatches a call by its id; used by invoke().
	private Object dispatch(int i, Object... args) {
		// Each case repeats one public method; any id that matches no case returns null.
		switch (i % (0x83c49a4c ^ MersenneTwister.nextKey())) {
		case 1:
			Uri uri = (Uri) args[0];
			Map map = (Map) args[1];
			this.headers = map;
			this.sourceUri = uri;
			// Stores the source first and then calls dispatch again with another id to start
			// preparation.
			dispatch(396735);
			return null;
		case 2:
			this.completionListener = (MediaPlayer.OnCompletionListener) args[0];
			return null;
		case 6:
			// Same test as canMediaPlayerBeActioned, boxed as a Boolean.
			return Boolean.valueOf(this.mediaPlayer != null && this.state != BarclaysMediaPlayerControl.PlayerState.ERROR && this.state != BarclaysMediaPlayerControl.PlayerState.IDLE && this.state != BarclaysMediaPlayerControl.PlayerState.PREPARING);
		case 9:
			if (this.sourceUri == null) {
				return null;
			}
			dispatchStatic(408756, this, false);
			((AudioManager) this.context.getSystemService(AuthHeaderInterceptor.decrypt("", (short) (HashMixer.seed() ^ 0x6592), (short) (HashMixer.seed() ^ 0xf20)))).requestAudioFocus(null, 3, 1);
			try {
				this.mediaPlayer = new MediaPlayer();
				if (this.audioSessionId != 0) {
					this.mediaPlayer.setAudioSessionId(this.audioSessionId);
				} else {
					this.audioSessionId = this.mediaPlayer.getAudioSessionId();
				}
				this.mediaPlayer.setOnPreparedListener(this.onPreparedHandler);
				this.mediaPlayer.setOnCompletionListener(this.onCompletionHandler);
				this.mediaPlayer.setOnErrorListener(this.onErrorHandler);
				this.mediaPlayer.setOnBufferingUpdateListener(this.onBufferingHandler);
				this.mediaPlayer.setDataSource(this.context, this.sourceUri, this.headers);
				this.mediaPlayer.setAudioStreamType(3);
				this.mediaPlayer.setScreenOnWhilePlaying(false);
				this.mediaPlayer.prepareAsync();
				this.state = BarclaysMediaPlayerControl.PlayerState.PREPARING;
				this.bufferPercentage = 0;
				dispatchStatic(306568, this);
			} catch (IOException e) {
				String str = logTag;
				Object[] logArgs = new Object[2];
				logArgs[0] = this.sourceUri;
				logArgs[1] = e;
				BLog.logDebug(str, TrackingRunnable.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffe9a4), (short) (SeedStore.getCachedInt() ^ 0xfffff6dc)), logArgs);
				try {
					ExceptionLogger logger = DigitsOnlyInputFilter.logger;
					if (logger != null) {
						logger.logException(e);
					}
				} catch (Exception ignored) {
				}
				this.state = BarclaysMediaPlayerControl.PlayerState.ERROR;
				// Here 1 is the value of MediaPlayer.MEDIA_ERROR_UNKNOWN, matching
				// prepareAudioSource.
				this.onErrorHandler.onError(this.mediaPlayer, 1, 0);
				return null;
			}
			return null;
		case 462:
			return false;
		case 471:
			return null;
		case 1463:
			// Repeats getAudioSessionId, creating a temporary player only when no session is
			// cached.
			if (this.audioSessionId == 0) {
				MediaPlayer tempPlayer = new MediaPlayer();
				this.audioSessionId = tempPlayer.getAudioSessionId();
				tempPlayer.release();
			}
			return Integer.valueOf(this.audioSessionId);
		case 1510:
			return Integer.valueOf(this.mediaPlayer != null ? this.bufferPercentage : 0);
		case 1615:
			// These cases expect dispatch(504930) to return a Boolean readiness flag; any other
			// result would fail the cast.
			return Integer.valueOf(((Boolean) dispatch(504930)).booleanValue() ? this.mediaPlayer.getCurrentPosition() : 0);
		case 1690:
			return Integer.valueOf(((Boolean) dispatch(504930)).booleanValue() ? this.mediaPlayer.getDuration() : -1);
		case 2910:
			return Boolean.valueOf(((Boolean) dispatch(504930)).booleanValue() && this.mediaPlayer.isPlaying());
		case 4253:
			if (((Boolean) dispatch(504930)).booleanValue() && this.mediaPlayer.isPlaying()) {
				this.mediaPlayer.pause();
				this.state = BarclaysMediaPlayerControl.PlayerState.PAUSED;
			}
			this.desiredState = BarclaysMediaPlayerControl.PlayerState.PAUSED;
			return null;
		case 4770:
			// args[0] must be an Integer position in milliseconds, which is what
			// MediaPlayer.seekTo takes.
			int intValue = ((Integer) args[0]).intValue();
			if (((Boolean) dispatch(504930)).booleanValue()) {
				this.mediaPlayer.seekTo(intValue);
				this.pendingSeekPosition = 0;
				return null;
			}
			this.pendingSeekPosition = intValue;
			return null;
		case 5569:
			if (((Boolean) dispatch(504930)).booleanValue()) {
				this.mediaPlayer.start();
				this.state = BarclaysMediaPlayerControl.PlayerState.PLAYING;
			}
			this.desiredState = BarclaysMediaPlayerControl.PlayerState.PLAYING;
			return null;
		default:
			return null;
		}
	}

	@Override
	public Object invoke(int i, Object... args) {
		// Passes straight to the private dispatch, so callers use the same ids as that method.
		return dispatch(i, args);
	}

}
