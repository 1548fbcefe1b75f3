/*
 * Extends the JZVideo standard player so a screen can react to two moments: entering the playing
 * state forwards to the VideoPlayingListener and automatic completion forwards to the
 * CompletionListener. Each listener is optional and checked for null, and setting a new one
 * replaces the old.
 */
package com.example.educationmodad.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd that tells the screen when a video starts playing and when it has played to the end.
 */
public class JzvdStdPlayNext extends JzvdStd {

    public interface CompletionListener {
        void onPlayCompletion();
    }

    public interface VideoPlayingListener {
        void onVideoPlaying();
    }

    private CompletionListener completionListener;
    private VideoPlayingListener videoPlayingListener;

    public JzvdStdPlayNext(Context context) {
        super(context);
    }

    public JzvdStdPlayNext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public void setOnVideoPlayingListener(VideoPlayingListener listener) {
        videoPlayingListener = listener;
    }

    @Override
    public void onStatePlaying() {
        // Super runs first, so the player's own state change is done before the listener reacts.
        super.onStatePlaying();
        if (videoPlayingListener != null) {
            videoPlayingListener.onVideoPlaying();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Reached only through onStateAutoComplete; other ways playback stops do not call this
        // listener.
        if (completionListener != null) {
            completionListener.onPlayCompletion();
        }
    }
}
