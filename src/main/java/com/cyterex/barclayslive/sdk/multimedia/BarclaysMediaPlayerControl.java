package com.cyterex.barclayslive.sdk.multimedia;

/** What a media controller drives: the audio player and the video view. */
public interface BarclaysMediaPlayerControl {

    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean isPlaying();

    int getBufferPercentage();

    boolean canPause();

    void toggleFullscreen();

    int getAudioSessionId();

    default Object invoke(int op, Object... args) {
        return null;
    }

    /** The states of a player, current and wanted. */
    enum PlayerState {
        ERROR, IDLE, PREPARING, PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED, COMPLETED
    }
}
