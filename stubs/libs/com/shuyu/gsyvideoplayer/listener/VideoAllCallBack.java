/*
 * Stand-in written for this project. Replaces VideoAllCallBack of GSYVideoPlayer
 * (com.shuyu.gsyvideoplayer.listener), which no registry serves here. The app only clears it
 * (setVideoAllCallBack(null)); it holds the two events the stand-in player reports.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPrepared(String url);

    void onAutoComplete(String url);
}
