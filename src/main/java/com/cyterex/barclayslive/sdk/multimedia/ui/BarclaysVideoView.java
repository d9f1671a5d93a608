package com.cyterex.barclayslive.sdk.multimedia.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.cyterex.barclayslive.sdk.multimedia.BarclaysMediaPlayerControl;

import app.live.support.MersenneTwister;
import app.live.support.VideoBufferingListener;
import app.live.support.VideoCompletionListener;
import app.live.support.VideoErrorListener;
import app.live.support.VideoInfoListener3;
import app.live.support.VideoPreparedListener;
import app.live.support.VideoSurfaceListener;

import java.io.IOException;

/**
 * Plays a video through a MediaPlayer onto a TextureView, driven by a BarclaysVideoController.
 * The player is prepared as soon as a source is set (the picture joins when the surface comes).
 */
public class BarclaysVideoView extends TextureView implements BarclaysMediaPlayerControl {

    /** Told of the player's progress: the loading indicator and the full-screen state follow it. */
    public interface OnVideoInfoListener {
        void onPrepared();

        void onBufferingStart();

        void onBufferingEnd();

        void onConfigurationChanged(Configuration newConfig);

        void onFullscreenChanged(boolean isFullscreen);

        Object invoke(int opcode, Object... args);
    }

    public static String logTag = "";

    public MediaPlayer mediaPlayer;
    public SurfaceTexture surfaceTexture;
    public Uri uri;
    public PlayerState currentState = PlayerState.IDLE;
    public PlayerState targetState = PlayerState.IDLE;
    public BarclaysVideoController mediaController;
    public OnVideoInfoListener loadingIndicator;
    public MediaPlayer.OnInfoListener infoListener;
    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnPreparedListener onPreparedListener;
    public MediaPlayer.OnErrorListener onErrorListener;
    public int seekWhenPrepared;
    public int bufferPercent;
    public boolean fullscreen;

    public final MediaPlayer.OnPreparedListener preparedHandler = new VideoPreparedListener(this);
    public final MediaPlayer.OnBufferingUpdateListener bufferingHandler = new VideoBufferingListener(this);
    public final MediaPlayer.OnCompletionListener completionHandler = new VideoCompletionListener(this);
    public final MediaPlayer.OnErrorListener errorHandler = new VideoErrorListener(this);
    public final MediaPlayer.OnInfoListener infoHandler = new VideoInfoListener3(this);

    public BarclaysVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(new VideoSurfaceListener(this));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        seekWhenPrepared = 0;
        openVideo(this);
        requestLayout();
        invalidate();
    }

    public void setMediaController(BarclaysVideoController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        controller.setMediaPlayer(this);
        controller.setEnabled(isInPlaybackState());
    }

    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5:
                return logTag;
            case 12:
                openVideo((BarclaysVideoView) args[0]);
                return null;
            default:
                return null;
        }
    }

    /** (Re)creates the player for the source, on the surface if there is one yet. */
    public static void openVideo(BarclaysVideoView view) {
        if (view.uri == null) {
            return;
        }
        view.release(false);
        ((AudioManager) view.getContext().getSystemService(Context.AUDIO_SERVICE))
                .requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        try {
            MediaPlayer player = new MediaPlayer();
            view.mediaPlayer = player;
            player.setOnPreparedListener(view.preparedHandler);
            player.setOnCompletionListener(view.completionHandler);
            player.setOnErrorListener(view.errorHandler);
            player.setOnInfoListener(view.infoHandler);
            player.setOnBufferingUpdateListener(view.bufferingHandler);
            view.bufferPercent = 0;
            player.setDataSource(view.getContext(), view.uri);
            if (view.surfaceTexture != null) {
                player.setSurface(new Surface(view.surfaceTexture));
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
            view.currentState = PlayerState.PREPARING;
        } catch (IOException | IllegalArgumentException e) {
            view.currentState = PlayerState.ERROR;
            view.targetState = PlayerState.ERROR;
            view.errorHandler.onError(view.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = PlayerState.IDLE;
            if (clearTargetState) {
                targetState = PlayerState.IDLE;
            }
            ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        }
    }

    public void stopPlayback() {
        release(true);
    }

    public boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != PlayerState.ERROR && currentState != PlayerState.IDLE
                && currentState != PlayerState.PREPARING;
    }

    @Override
    public void start() {
        if (currentState == PlayerState.ERROR) {
            openVideo(this);
        }
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = PlayerState.PLAYING;
        }
        targetState = PlayerState.PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = PlayerState.PAUSED;
        }
        targetState = PlayerState.PAUSED;
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(pos);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = pos;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return mediaPlayer != null ? bufferPercent : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public void toggleFullscreen() {
        fullscreen = !fullscreen;
        if (loadingIndicator != null) {
            loadingIndicator.onFullscreenChanged(fullscreen);
        }
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (loadingIndicator != null) {
            loadingIndicator.onConfigurationChanged(newConfig);
        }
    }
}
