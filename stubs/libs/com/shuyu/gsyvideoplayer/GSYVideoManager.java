/*
 * Stand-in written for this project. Replaces GSYVideoManager of GSYVideoPlayer
 * (com.shuyu.gsyvideoplayer), which no registry serves here. Holds the member the app calls plus
 * the hook the stand-in player uses to register itself.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Keeps the one player that is playing, so a new one (or releaseAllVideos) stops it. */
public class GSYVideoManager {

    private static GSYBaseVideoPlayer current;

    public static void setCurrentPlayer(GSYBaseVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
