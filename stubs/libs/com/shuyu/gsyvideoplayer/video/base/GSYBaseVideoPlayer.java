/*
 * Stand-in written for this project. Replaces GSYBaseVideoPlayer of GSYVideoPlayer
 * (com.shuyu.gsyvideoplayer.video.base), which no registry serves here. Holds only the members the
 * app calls (plus release() for GSYVideoManager). No video renderer is rebuilt: the URL is played
 * with android.media.MediaPlayer without a picture, the thumbnail stays as the face of the view.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * While playing, the progress listener gets (percent played, percent buffered, position ms,
 * duration ms) every 300 ms on the main thread, and once more at completion with
 * position == duration.
 */
public class GSYBaseVideoPlayer extends FrameLayout {

    private static final long PROGRESS_INTERVAL = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout thumbContainer;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private String url;
    private float speed = 1f;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean completed;
    private boolean paused;
    private int bufferPercent;
    private GSYVideoProgressListener progressListener;
    private VideoAllCallBack videoAllCallBack;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                reportProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * The view builds only a thumbnail layer and two icon buttons. The library player's start
     * button, seek bar, time labels and loading view are absent, so playback starts only through
     * startPlayLogic.
     */
    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    /** cacheWithPlay and title are accepted for the caller; this stand-in neither caches nor shows a title. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return true;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /** Turns the activity to landscape and, if asked, hides the status bar (the action bar flag is not used). */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Touch gestures (seek / volume / brightness) are not offered by this stand-in. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (prepared && speed != 1f) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void startPlayLogic() {
        GSYVideoManager.setCurrentPlayer(this);
        release();
        completed = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (speed != 1f) {
                mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            }
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url);
            }
            if (!paused) {
                play();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            completed = true;
            handler.removeCallbacks(progressTask);
            thumbContainer.setVisibility(VISIBLE);
            int duration = mp.getDuration();
            reportProgress(duration, duration);
            if (videoAllCallBack != null) {
                videoAllCallBack.onAutoComplete(url);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w("GSYVideoPlayer", "play error " + what + "/" + extra + " for " + url);
            release();
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w("GSYVideoPlayer", "cannot play " + url, e);
            release();
        }
    }

    private void play() {
        mediaPlayer.start();
        thumbContainer.setVisibility(GONE);
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    private void reportProgress(int position, int duration) {
        if (progressListener != null) {
            int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
            progressListener.onProgress(progress, bufferPercent, position, duration);
        }
    }

    public void onVideoPause() {
        paused = true;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTask);
        }
    }

    public void onVideoResume() {
        paused = false;
        if (prepared && !completed && !mediaPlayer.isPlaying()) {
            play();
        }
    }

    /** Stops and frees the media player; the thumbnail shows again. */
    public void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        bufferPercent = 0;
        thumbContainer.setVisibility(VISIBLE);
    }
}
