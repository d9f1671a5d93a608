package com.cyterex.barclayslive.app.live;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.cyterex.barclayslive.app.common.framework.base.CurrentActivityHolder;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.sdk.multimedia.BarclaysAudioPlayer;
import com.cyterex.barclayslive.sdk.multimedia.ui.BarclaysAudioController;
import com.cyterex.barclayslive.sdk.multimedia.ui.MultimediaView;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.publication.VideoEngine;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.barclayslive.sdk.watch.VideoInfoDTO;
import com.cyterex.live.R;

import app.live.support.FadingIconRunnable;
import app.live.support.MenuClickHandler;
import app.live.support.MultimediaCloseListener;
import app.live.support.MultimediaFadeRunnable;
import app.live.support.PublicationClickListener8;
import app.live.support.VendorListRetryListener;
import app.live.support.VideoInfoListener;

/**
 * Plays an audio or video publication over the app's screens: a video in a floating
 * MultimediaView, an audio with its controls at the foot of the screen. Its action-bar icons
 * blink while it plays and bring the controls back; closing stops it.
 */
public class MultimediaService extends Service {

    public class LocalBinder extends Binder {
        public final MultimediaService service = MultimediaService.this;
    }

    /** The video-info request in flight, if any. */
    public static class VideoInfoTask {
        public Cancellable request;
    }

    private static final String LOG_TAG = "";

    public final IBinder binder = new LocalBinder();
    public final VideoInfoTask mVideoInfoTask = new VideoInfoTask();
    public final Handler handler = new Handler(Looper.getMainLooper());
    private Activity mCurrentActivity;
    public MultimediaView multimediaView;
    public BarclaysAudioPlayer audioPlayer;
    public Publication publication;
    public MenuItem audioMenuItem;
    public MenuItem videoMenuItem;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mCurrentActivity = CurrentActivityHolder.currentActivity.get();
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || mCurrentActivity == null) {
            return START_NOT_STICKY;
        }
        // the extras are told apart by their types
        String url = null;
        Publication item = null;
        Messenger replyMessenger = null;
        PublicationType type = PublicationType.VIDEO;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                url = (String) value;
            } else if (value instanceof Integer) {
                type = PublicationType.values()[(Integer) value];
            } else if (value instanceof Publication) {
                item = (Publication) value;
            } else if (value instanceof Messenger) {
                replyMessenger = (Messenger) value;
            }
        }
        if (url == null) {
            return START_NOT_STICKY;
        }
        if (type == PublicationType.AUDIO) {
            playAudio(url, item);
        } else {
            if (mVideoInfoTask.request != null) {
                mVideoInfoTask.request.cancel();
            }
            mVideoInfoTask.request = new VideoEngine(this).getVideoInfo(url, new VideoInfoListener(this, item),
                    new VendorListRetryListener(this, replyMessenger, url, item));
        }
        return START_NOT_STICKY;
    }

    public void playVideo(VideoInfoDTO videoInfo, Publication publication) {
        stopAudio();
        this.publication = publication;
        if (multimediaView == null) {
            multimediaView = new MultimediaView(mCurrentActivity);
            multimediaView.closeButton.setOnClickListener(new MultimediaCloseListener(this));
            multimediaView.titleView.setOnClickListener(new PublicationClickListener8(this));
        }
        multimediaView.setVideo(Uri.parse(videoInfo.videoUrl), publication == null ? null : publication.title);
        multimediaView.show();
        updateMenuItems();
        handler.post(new FadingIconRunnable(this));
    }

    public void playAudio(String url, Publication publication) {
        closeVideo();
        stopAudio();
        this.publication = publication;
        ViewGroup anchor = (ViewGroup) mCurrentActivity.findViewById(android.R.id.content);
        audioPlayer = new BarclaysAudioPlayer(mCurrentActivity, anchor);
        audioPlayer.controller = new BarclaysAudioController(mCurrentActivity);
        audioPlayer.setDataSource(Uri.parse(url), null);
        audioPlayer.start();
        updateMenuItems();
        handler.post(new MultimediaFadeRunnable(this));
    }

    public void setActionBarItems(MenuItem audioItem, MenuItem videoItem) {
        audioMenuItem = audioItem;
        videoMenuItem = videoItem;
        audioItem.setOnMenuItemClickListener(new MenuClickHandler(this));
        videoItem.setOnMenuItemClickListener(new MenuClickHandler(this));
        updateMenuItems();
    }

    public void updateMenuItems() {
        if (audioMenuItem != null) {
            audioMenuItem.setVisible(audioPlayer != null);
        }
        if (videoMenuItem != null) {
            videoMenuItem.setVisible(multimediaView != null);
        }
    }

    /** Blinks an action-bar icon for the given time. */
    public void animateFadingIcon(int itemId, int duration) {
        MenuItem item = itemId == R.id.multimedia_service_audio ? audioMenuItem : videoMenuItem;
        Drawable icon = item == null ? null : item.getIcon();
        if (icon != null) {
            ObjectAnimator animator = ObjectAnimator.ofInt(icon, "alpha", 255, 64, 255);
            animator.setDuration(duration);
            animator.start();
        }
    }

    /** Pauses what plays (the screen went away); closing also stops it. */
    public void suspend(boolean close) {
        if (multimediaView != null) {
            multimediaView.videoPlayer.pause();
        }
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
        if (close) {
            multimediaClosed();
        }
    }

    public void multimediaClosed() {
        if (mVideoInfoTask.request != null) {
            mVideoInfoTask.request.cancel();
            mVideoInfoTask.request = null;
        }
        closeVideo();
        stopAudio();
        updateMenuItems();
        stopSelf();
    }

    private void closeVideo() {
        if (multimediaView != null) {
            multimediaView.close();
            multimediaView = null;
        }
    }

    private void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.controller.hide();
            BarclaysAudioPlayer.dispatchStatic(408756, audioPlayer, true);
            audioPlayer = null;
        }
    }

    /** The action-bar icon brings back the controls of what plays. */
    private void menuItemClicked() {
        if (multimediaView != null) {
            multimediaView.show();
            multimediaView.toggleControls();
        } else if (audioPlayer != null) {
            audioPlayer.controller.showAt(audioPlayer.parentView);
        }
    }

    private void publicationClicked() {
        if (publication != null && mCurrentActivity instanceof NavigationActivity) {
            ((NavigationActivity) mCurrentActivity).loadPublication(publication);
        }
    }

    @Override
    public void onDestroy() {
        closeVideo();
        stopAudio();
        super.onDestroy();
    }

    public static void _$$Nest$mmenuItemClicked(MultimediaService service) {
        service.menuItemClicked();
    }

    public static void _$$Nest$mpublicationClicked(MultimediaService service) {
        service.publicationClicked();
    }

    public static void _$$Nest$manimateFadingIcon(MultimediaService service, int itemId, int duration) {
        service.animateFadingIcon(itemId, duration);
    }

    public static String _$$Nest$sfgetLOG_TAG() {
        return LOG_TAG;
    }

    public static Activity _$$Nest$fgetmCurrentActivity(MultimediaService service) {
        return service.mCurrentActivity;
    }
}
