/*
 * Binds VideoPlayActivity's two view fields to the player view and the back layout, both found by
 * id under the activity's decor view, and clears them again in unbind. No click listeners are
 * attached here. A second unbind throws IllegalStateException because the first one nulls target.
 */
package com.example.educationmodad.ui.activities.course;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.educationmodad.R;
import com.example.educationmodad.utils.CustomGSYVideoPlayer;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.mCourseVideo = Utils.findRequiredViewAsType(source, R.id.course_video, "field 'mCourseVideo'", CustomGSYVideoPlayer.class);
    target.mRlLoginBack = Utils.findRequiredViewAsType(source, R.id.rl_login_back, "field 'mRlLoginBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseVideo = null;
    target.mRlLoginBack = null;
  }
}
