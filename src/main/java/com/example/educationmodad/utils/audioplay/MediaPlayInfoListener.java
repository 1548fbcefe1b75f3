package com.example.educationmodad.utils.audioplay;

import android.media.MediaPlayer;

/**
 * Playback events of a MediaPlayerUtils player; onSeekBarProgress gives the position in ms
 * every half second while playing.
 */
public interface MediaPlayInfoListener {
    void onError(MediaPlayer mp, int what, int extra);

    void onCompletion(MediaPlayer mp);

    void onBufferingUpdate(MediaPlayer mp, int percent);

    void onSeekComplete(MediaPlayer mp);

    void onSeekBarProgress(int progressMs);
}
