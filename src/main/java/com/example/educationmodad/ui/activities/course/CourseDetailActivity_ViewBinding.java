/*
 * Connects a CourseDetailActivity to its layout. The constructor looks up fourteen views by id and
 * stores them into the activity's fields. It then attaches a debounced click listener to five more
 * views, and each listener forwards to the activity's onViewClicked. This object keeps the five
 * clickable views in its own fields so that unbind can detach their listeners. unbind clears both
 * the activity's view fields and those listeners, and a second call throws IllegalStateException.
 */
package com.example.educationmodad.ui.activities.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeTextView;
import com.example.educationmodad.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CourseDetailActivity target;

  /**
   * These five View fields hold the clickable views only so that unbind can remove their
   * listeners; they carry no other state.
   */
  private View view7f09010a;

  private View view7f090553;

  private View view7f090144;

  private View view7f090145;

  private View view7f090146;

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view in turn before it is copied into its own
    // field.
    View view;
    // findRequiredViewAsType fails with an exception when the id is missing from the layout or the
    // view has another type, and the quoted text names the field in that failure message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'mIvCoursePic'", ImageView.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mTvProgressValue = Utils.findRequiredViewAsType(source, R.id.tv_progress_value, "field 'mTvProgressValue'", TextView.class);
    target.mTvDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_detail_desc, "field 'mTvDetailDesc'", TextView.class);
    target.mIndicatorDetailDesc = Utils.findRequiredViewAsType(source, R.id.indicator_detail_desc, "field 'mIndicatorDetailDesc'", ShapeTextView.class);
    target.mTvCourseTable = Utils.findRequiredViewAsType(source, R.id.tv_course_table, "field 'mTvCourseTable'", TextView.class);
    target.mIndicatorCourseTable = Utils.findRequiredViewAsType(source, R.id.indicator_course_table, "field 'mIndicatorCourseTable'", ShapeTextView.class);
    target.mTvCourseData = Utils.findRequiredViewAsType(source, R.id.tv_course_data, "field 'mTvCourseData'", TextView.class);
    target.mIndicatorCourseData = Utils.findRequiredViewAsType(source, R.id.indicator_course_data, "field 'mIndicatorCourseData'", ShapeTextView.class);
    target.mRvCourseDesc = Utils.findRequiredViewAsType(source, R.id.rv_course_desc, "field 'mRvCourseDesc'", RecyclerView.class);
    target.mRvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'mRvCourseList'", RecyclerView.class);
    target.mRvCourseData = Utils.findRequiredViewAsType(source, R.id.rv_course_data, "field 'mRvCourseData'", RecyclerView.class);
    // All five clickable views share one handler, onViewClicked, which has to tell them apart by
    // the clicked view's id. DebouncingOnClickListener filters out repeated clicks that arrive in
    // quick succession, so a fast double tap reaches the handler once.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view7f090553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detail_desc, "method 'onViewClicked'");
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_table, "method 'onViewClicked'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_data, "method 'onViewClicked'");
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and checked before the field is nulled, so a second unbind
    // throws instead of touching an already cleared activity.
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even if the activity
    // object lives on; activity code that reads these fields after unbind sees null.
    target.mTvTitle = null;
    target.mIvCoursePic = null;
    target.mTvCourseTitle = null;
    target.mProgress = null;
    target.mTvProgressValue = null;
    target.mTvDetailDesc = null;
    target.mIndicatorDetailDesc = null;
    target.mTvCourseTable = null;
    target.mIndicatorCourseTable = null;
    target.mTvCourseData = null;
    target.mIndicatorCourseData = null;
    target.mRvCourseDesc = null;
    target.mRvCourseList = null;
    target.mRvCourseData = null;

    // Each listener is removed before its field is cleared, because the anonymous listeners hold
    // the activity and would keep it reachable through the views.
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f090553.setOnClickListener(null);
    view7f090553 = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
  }
}
