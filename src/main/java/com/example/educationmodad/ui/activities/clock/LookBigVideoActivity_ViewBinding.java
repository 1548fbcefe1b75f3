/*
 * Finds the activity's video player and its container by id and stores them in the activity's
 * fields. The search root is the window's decor view unless a root is passed in. unbind nulls both
 * fields and throws if it is called a second time.
 */
package com.example.educationmodad.ui.activities.clock;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.educationmodad.R;
import com.example.educationmodad.ui.widgets.JzvdStdPlayNext;

public class LookBigVideoActivity_ViewBinding implements Unbinder {
  private LookBigVideoActivity target;

  public LookBigVideoActivity_ViewBinding(LookBigVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookBigVideoActivity_ViewBinding(LookBigVideoActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view has a
    // different class.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", JzvdStdPlayNext.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LookBigVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.rl_video = null;
  }
}
