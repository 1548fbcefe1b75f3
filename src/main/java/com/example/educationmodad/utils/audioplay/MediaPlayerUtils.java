package com.example.educationmodad.utils.audioplay;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * One audio track (URL or local file) on an android.media.MediaPlayer. start() prepares the
 * track and plays it as soon as it is ready; the listeners are called on the main thread.
 */
public class MediaPlayerUtils {

    private static final int PROGRESS_INTERVAL = 500;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private boolean prepared;
    private boolean running;
    private MediaPlayFunctionListener functionListener;
    private MediaPlayInfoListener infoListener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            infoListener.onSeekBarProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public MediaPlayerUtils() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                functionListener.prepared();
                mediaPlayer.start();
                functionListener.start();
                startProgress();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopProgress();
                infoListener.onCompletion(mp);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopProgress();
                infoListener.onError(mp, what, extra);
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                infoListener.onBufferingUpdate(mp, percent);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                infoListener.onSeekComplete(mp);
            }
        });
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    /**
     * A remote track (http URL).
     */
    public void setNetPath(String url) {
        path = url;
    }

    /**
     * A local audio file.
     */
    public void setPathPlay(String path) {
        this.path = path;
    }

    public void setMediaPlayFunctionListener(MediaPlayFunctionListener listener) {
        functionListener = listener;
    }

    public void setMediaPlayInfoListener(MediaPlayInfoListener listener) {
        infoListener = listener;
    }

    /**
     * Length in ms of the track at path; known once the player has prepared that track, else 0.
     */
    public int getDuration(String path) {
        return prepared && path.equals(this.path) ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Same as getDuration.
     */
    public int getTotalTime(String path) {
        return getDuration(path);
    }

    /**
     * "mm:ss" of a number of seconds, e.g. 125 → "02:05".
     */
    public String calculateTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Loads the track and plays it when it is ready. A track that cannot be opened is reported to
     * onError.
     */
    public void start() {
        running = true;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    infoListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        stopProgress();
        functionListener.pause();
    }

    public void resume() {
        if (prepared) {
            mediaPlayer.start();
            startProgress();
        }
    }

    public void seekTo(int ms) {
        if (prepared) {
            mediaPlayer.seekTo(ms);
        }
    }

    /**
     * True once start() has been called, so a paused track is resumed rather than loaded again.
     */
    public boolean isRunning() {
        return running;
    }

    public void destory() {
        stopProgress();
        prepared = false;
        mediaPlayer.release();
        functionListener.stop();
    }

    private void startProgress() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    private void stopProgress() {
        handler.removeCallbacks(progressTask);
    }
}
