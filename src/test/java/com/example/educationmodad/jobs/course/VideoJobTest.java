/*
 * Tests the two video screens with Robolectric's ShadowMediaPlayer, which is registered with a
 * clip length for a server URL before the screen plays it. VideoPlayActivity is reached from the
 * third introduction row, or opened directly with the URL in its "audioUrl" extra. It must switch
 * to landscape in full screen and close with a toast once a 3000 ms clip ends, but stay open when
 * the reported length is 0. LookBigVideoActivity takes the URL in "videoUrl" and must reach the
 * auto-complete state and close.
 */
package com.example.educationmodad.jobs.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;

import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.ui.activities.clock.LookBigVideoActivity;
import com.example.educationmodad.ui.activities.course.VideoPlayActivity;
import com.example.educationmodad.ui.widgets.JzvdStdPlayNext;
import com.example.educationmodad.utils.CustomGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.jzvd.Jzvd;

/** Watch a video full screen. */
public class VideoJobTest extends CourseJobCase {

    @Test
    public void videoPlaysFullScreenAndClosesWhenPlaybackEnds() {
        // The 3000 ms clip registered here sets the end time that the two 1500 ms steps below
        // reach.
        String url = video(3000);
        MainActivity main = openMain();
        // The four introduction entries must be loaded before row 2, the third row, exists to
        // click.
        await("introduction", () -> data(main, R.id.rv_introduce).size() == 4);
        row(main, R.id.rv_introduce, 2).findViewById(R.id.iv_video_cover_image_h).performClick();
        // openNext checks that the click started VideoPlayActivity, and the URL must arrive
        // unchanged in its "audioUrl" extra.
        VideoPlayActivity video = openNext(main, VideoPlayActivity.class);
        assertEquals(url, video.getIntent().getStringExtra("audioUrl"));
        CustomGSYVideoPlayer player = video.findViewById(R.id.course_video);
        player.getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());

        pass(1500);
        // Halfway through the clip the screen is still open.
        assertFalse(video.isFinishing());
        pass(1500);
        // Finishing is expected only once the full 3000 ms have passed.
        assertTrue(video.isFinishing());
        assertEquals("播放完成", ShadowToast.getTextOfLatestToast());
    }

    /** A video whose length the player does not know yet (it reports 0) plays on; the screen stays. */
    @Test
    public void videoOfUnknownLengthKeepsPlaying() {
        String url = server.url() + "media/video.mp4";
        // The clip data says 3000 ms, but duration is then set to 0, so the player reports no
        // length.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3000, 0);
        info.duration = 0;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        // The screen is opened directly with the extra, without going through the main page.
        VideoPlayActivity video = open(VideoPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("audioUrl", url));
        pass(1500);
        assertFalse(video.isFinishing());
    }

    @Test
    public void bigVideoPlaysTheVideoUrlItIsStartedWith() {
        String url = video(1000);
        LookBigVideoActivity big = open(LookBigVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LookBigVideoActivity.class).putExtra("videoUrl", url));
        JzvdStdPlayNext player = big.findViewById(R.id.video_player);
        // The player must be given exactly the URL from the "videoUrl" extra.
        assertEquals(url, player.jzDataSource.getCurrentUrl());
        // the system hands the player its drawing surface; then it prepares and plays
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        await("closed after the end", big::isFinishing);
        // Closing must follow a normal end of playback, shown by STATE_AUTO_COMPLETE, not an error
        // or a stop.
        assertEquals(Jzvd.STATE_AUTO_COMPLETE, player.state);
    }

    private String video(int durationMs) {
        String url = server.url() + "media/video.mp4";
        // MediaInfo takes the duration and then a preparation delay; a delay of 0 lets the clip be
        // ready at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return url;
    }
}
