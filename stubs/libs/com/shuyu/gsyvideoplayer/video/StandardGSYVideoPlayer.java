/*
 * Stand-in written for this project. Replaces StandardGSYVideoPlayer of GSYVideoPlayer
 * (com.shuyu.gsyvideoplayer.video), which no registry serves here. All behaviour is in
 * GSYBaseVideoPlayer; this class only gives the app's player its base.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
