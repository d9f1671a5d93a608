package com.cyterex.barclayslive.sdk.multimedia.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.barclayslive.volley.toolbox.ImageLoader;
import com.cyterex.live.R;

import app.live.support.DragTouchListener;
import app.live.support.MersenneTwister;
import app.live.support.MultimediaClickListener2;
import app.live.support.MultimediaClickListener3;
import app.live.support.MultimediaClickListener4;
import app.live.support.MultimediaErrorListener3;
import app.live.support.MultimediaPreparedListener;
import app.live.support.MultimediaTouchListener2;
import app.live.support.VideoInfoListener2;

/**
 * The floating video window that the multimedia service shows over the current screen: a
 * thumbnail with a play button, then the video with its controls. It is dragged about in its
 * window, or shown full screen.
 */
public class MultimediaView {

    /** Gives the image loader that fetches the video's thumbnail. */
    public interface ImageLoaderProvider {
        ImageLoader getImageLoader();

        Object call(int id, Object... args);
    }

    /** The video controls, which also keep the window's orientation and loading state. */
    public class Controls extends BarclaysVideoController {
        public boolean landscape;

        public Controls(Context context) {
            super(context);
        }

        public boolean isFullscreen() {
            return videoPlayer.fullscreen;
        }

        public void hideLoadingIndicator() {
            loadingIndicator.setVisibility(View.GONE);
        }

        public void onPrepared() {
            hideLoadingIndicator();
            setEnabled(true);
        }

        public void start() {
            startPlayback();
        }
    }

    /** Taps on the video; in full screen the window is not dragged and every gesture comes here. */
    public class TapDetector extends GestureDetector {
        public TapDetector(Context context) {
            super(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    handleClick();
                    return true;
                }
            });
        }

        public boolean isGestureActive() {
            return controls.isFullscreen();
        }
    }

    public static final int WINDOW_WIDTH_DP = 320;
    public static final int WINDOW_HEIGHT_DP = 200;

    public final Context context;
    public final WindowManager wm;
    public final WindowManager.LayoutParams params;
    public final WindowManager.LayoutParams orientationInfo;
    public final FrameLayout scrollView_videoView;
    public final FrameLayout playerView;
    public final BarclaysVideoView videoPlayer;
    public final ImageView thumbnailView;
    public final ImageButton playButton;
    public final ImageButton closeButton;
    public final TextView titleView;
    public final ProgressBar loadingIndicator;
    public final Controls controls;
    public final Controls controller;
    public final Controls mediaController;
    public final TapDetector gestureDetector;
    public View.OnClickListener clickListener;
    public boolean clickPending;
    public boolean followsOrientation;
    public boolean shown;

    public MultimediaView(Activity activity) {
        context = activity;
        wm = activity.getWindowManager();
        float density = activity.getResources().getDisplayMetrics().density;
        params = new WindowManager.LayoutParams((int) (WINDOW_WIDTH_DP * density), (int) (WINDOW_HEIGHT_DP * density),
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        orientationInfo = params;

        scrollView_videoView = new FrameLayout(activity);
        scrollView_videoView.setBackgroundColor(Color.BLACK);
        playerView = new FrameLayout(activity);
        videoPlayer = new BarclaysVideoView(activity);
        playerView.addView(videoPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        playerView.setVisibility(View.GONE);
        thumbnailView = new ImageView(activity);
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        playButton = new ImageButton(activity);
        playButton.setImageResource(R.drawable.ic_media_play);
        closeButton = new ImageButton(activity);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        loadingIndicator = new ProgressBar(activity);
        loadingIndicator.setVisibility(View.GONE);
        scrollView_videoView.addView(thumbnailView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView_videoView.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView_videoView.addView(playButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        scrollView_videoView.addView(loadingIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        scrollView_videoView.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        scrollView_videoView.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

        controls = new Controls(activity);
        controller = controls;
        mediaController = controls;
        controls.setContainerView(playerView);
        controls.callback = new BarclaysVideoController.ControlCallback() {
            @Override
            public void onControlClicked() {
                videoPlayer.toggleFullscreen();
            }
        };
        videoPlayer.setMediaController(controls);
        videoPlayer.loadingIndicator = new VideoInfoListener2(this);
        videoPlayer.onPreparedListener = new MultimediaPreparedListener(this);
        videoPlayer.onErrorListener = new MultimediaErrorListener3(this);

        gestureDetector = new TapDetector(activity);
        scrollView_videoView.setOnTouchListener(new DragTouchListener(this));
        scrollView_videoView.setOnClickListener(new MultimediaClickListener3(this));
        videoPlayer.setOnTouchListener(new MultimediaTouchListener2(this));
        playerView.setOnClickListener(new MultimediaClickListener4(this));
        MultimediaClickListener2 playListener = new MultimediaClickListener2(this);
        playButton.setOnClickListener(playListener);
        thumbnailView.setOnClickListener(playListener);
    }

    /** Loads a video into the player, which starts it once it is prepared; the play button stands in after a failure. */
    public void setVideo(Uri uri, String title) {
        titleView.setText(title);
        thumbnailView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        videoPlayer.setVideoURI(uri);
    }

    public void show() {
        if (!shown) {
            wm.addView(scrollView_videoView, params);
            shown = true;
        }
        scrollView_videoView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        scrollView_videoView.setVisibility(View.GONE);
    }

    public void close() {
        videoPlayer.stopPlayback();
        controls.hide();
        if (shown) {
            wm.removeView(scrollView_videoView);
            shown = false;
        }
    }

    public void handleClick() {
        toggleControls();
    }

    public void toggleControls() {
        if (controls.isVisible()) {
            controls.hide();
        } else {
            controls.show();
        }
    }

    public static Object dispatchStatic(int op, Object... args) {
        MultimediaView view = (MultimediaView) args[0];
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 12:
                // full screen
                view.params.x = 0;
                view.params.y = 0;
                view.params.width = WindowManager.LayoutParams.MATCH_PARENT;
                view.params.height = WindowManager.LayoutParams.MATCH_PARENT;
                dispatchStatic(336632, view);
                return null;
            case 13: {
                // back to the floating window
                float density = view.context.getResources().getDisplayMetrics().density;
                view.params.width = (int) (WINDOW_WIDTH_DP * density);
                view.params.height = (int) (WINDOW_HEIGHT_DP * density);
                dispatchStatic(336632, view);
                return null;
            }
            case 16:
                if (view.shown) {
                    view.wm.updateViewLayout(view.scrollView_videoView, view.params);
                }
                return null;
            case 19:
                // the video failed: back to the thumbnail, and tell the user
                view.loadingIndicator.setVisibility(View.GONE);
                view.playerView.setVisibility(View.GONE);
                view.thumbnailView.setVisibility(View.VISIBLE);
                view.playButton.setVisibility(View.VISIBLE);
                if ((Boolean) args[1]) {
                    Toast.makeText(view.context, R.string.video_format_not_supported_content, Toast.LENGTH_LONG).show();
                }
                return null;
            default:
                return null;
        }
    }
}
