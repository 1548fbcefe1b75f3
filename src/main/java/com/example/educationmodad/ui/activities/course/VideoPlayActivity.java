/*
 * Plays one video. The URL arrives in the launching Intent's "audioUrl" extra and goes to a custom
 * GSYVideoPlayer view, which gets a thumbnail built from the same URL. Playback starts
 * immediately. A progress listener closes the screen once less than a second of playback remains.
 * Pause and resume are forwarded to the player, and onDestroy releases every player in
 * GSYVideoManager and resets two shared values in ConstantInfo.
 */
package com.example.educationmodad.ui.activities.course;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.utils.CustomGSYVideoPlayer;
import com.example.educationmodad.utils.ToastUtil;
import com.jaeger.library.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.rl_login_back)
    RelativeLayout mRlLoginBack;
    @BindView(R.id.course_video)
    CustomGSYVideoPlayer mCourseVideo;
    /**
     * Created in initVideo and released in onDestroy, which checks for null in case it was never
     * created.
     */
    private OrientationUtils orientationUtils;

    private String playVideoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        //设置状态栏透明
        StatusBarUtil.setTranslucentForImageView(this, 0, mRlLoginBack);
        playVideoUrl=getIntent().getStringExtra("audioUrl");
        initVideo(playVideoUrl);
    }

    private void initVideo(String playVideoUrl) {
        // The second argument turns on caching while playing and the third is an empty title.
        mCourseVideo.setUp(playVideoUrl, true, "");
        ImageView imageView = new ImageView(this);
        imageView.setScaleType( ImageView.ScaleType.CENTER_CROP );
        imageView.setAdjustViewBounds(true);
        // The thumbnail is the video URL with an image-processing query appended, so the server
        // returns a still image instead of the video; this assumes the video URL carries no query
        // of its own.
        String imageUrl = playVideoUrl+"?x-oss-process=video/snapshot,t_0,f_jpg,w_960,h_600,m_fast,ar_auto";
        loadImage(imageUrl, imageView);
        mCourseVideo.setThumbImageView(imageView);
          //使用自定义按钮的方式（框架中已经支持）
        orientationUtils = new OrientationUtils(this, mCourseVideo);

        //直接横屏
        mCourseVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                mCourseVideo.startWindowFullscreen(VideoPlayActivity.this, true, true);
            }
        });

        // Disables the player's touch gestures on the video surface in normal mode.
        mCourseVideo.setIsTouchWiget(false);
        //重置速度
        mCourseVideo.setSpeed(1);

        mCourseVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mCourseVideo.startPlayLogic();

        mCourseVideo.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                Log.i("进度","progress:"+progress+"-position:"+currentPosition+"-duration:"+duration);
                // This uses integer division. For a 60000 ms duration at position 59500, 500/1000
                // is 0, so the screen closes within the final second. A report made while the
                // duration is still unknown (0) is not an end.
                if (duration>0 && ((duration-currentPosition)/1000)==0){
                    ToastUtil.showToast("播放完成");
                    // Finishing leads to onDestroy, which releases the player and resets the
                    // shared values.
                    finish();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the playback that onPause paused, so leaving the app and coming back continues
        // from the same point.
        mCourseVideo.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCourseVideo.onVideoPause();
    }

    @Override
    public void onBackPressed() {
        // Removing the player's callbacks first stops it from reporting into this activity while
        // the activity closes.
        mCourseVideo.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared manager, not only this screen's player.
        GSYVideoManager.releaseAllVideos();
        // Resets count and speedType in ConstantInfo so that the next screen reading them starts
        // from these values.
        ConstantInfo.count=0;
        ConstantInfo.speedType=3;
        if (orientationUtils != null)
            orientationUtils.releaseListener();

    }
}
