/*
 * Stand-in written for this project. Replaces OrientationUtils of GSYVideoPlayer
 * (com.shuyu.gsyvideoplayer.utils), which no registry serves here. Holds only the members the app
 * calls. The real class turns the player with the device; this one only keeps the pair until
 * releaseListener.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private Activity activity;
    private GSYBaseVideoPlayer player;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void releaseListener() {
        activity = null;
        player = null;
    }
}
