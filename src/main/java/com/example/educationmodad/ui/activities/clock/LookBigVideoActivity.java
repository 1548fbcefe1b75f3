/*
 * Plays one video whose address comes from the intent extra "videoUrl"; playback starts at once,
 * and the screen closes half a second after playback completes. init reads the extra and hands it
 * to initVideoNet, which sets up the player, its thumbnail and the completion hook. onPause
 * releases every player, and onBackPressed lets the player consume the back press first.
 */
package com.example.educationmodad.ui.activities.clock;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.ui.widgets.JzvdStdPlayNext;
import com.jaeger.library.StatusBarUtil;

public class LookBigVideoActivity extends BaseActivity {

    @BindView(R.id.video_player)
    JzvdStdPlayNext mVideoPlayer;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    private String videoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_big_video;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_video);
        videoUrl = getIntent().getStringExtra("videoUrl");
        initVideoNet(videoUrl, mVideoPlayer);
    }

    private void initVideoNet(String path, JzvdStdPlayNext videoView) {
        videoView.setUp(path, "", JzvdStdPlayNext.SCREEN_NORMAL);
        // The thumbnail address is the video path with a frame query appended, so "v.mp4" becomes
        // "v.mp4?vframe/jpg/offset/7/w/600/h/340".
        loadImage(path + "?vframe/jpg/offset/7/w/600/h/340", videoView.thumbImageView);
        videoView.setScreen(JzvdStdPlayNext.SCREEN_NORMAL);
        videoView.startVideo();
        videoView.setOnCompletionListener(new JzvdStdPlayNext.CompletionListener() {
            @Override
            public void onPlayCompletion() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the key itself, and the activity then
        // stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
