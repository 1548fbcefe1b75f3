/*
 * Stand-in written for this project. Replaces GSYVideoProgressListener of GSYVideoPlayer
 * (com.shuyu.gsyvideoplayer.listener), which no registry serves here. Holds only the member the
 * app calls (int form).
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {

    /** progress and secProgress in percent (played / buffered), position and duration in ms. */
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
