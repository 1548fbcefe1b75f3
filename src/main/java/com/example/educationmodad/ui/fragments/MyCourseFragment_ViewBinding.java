/*
 * Looks up the four views that MyCourseFragment reads (the category row, the course list, the
 * refresh layout and the no-data panel) in the inflated layout and stores them on the fragment,
 * failing at once if any is missing. None of them gets a listener here; unbind only clears those
 * fields and refuses to run twice.
 */
package com.example.educationmodad.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.educationmodad.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyCourseFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second call is detected.
   */
  private MyCourseFragment target;

  @UiThread
  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    this.target = target;

    target.mRvShopClassify = Utils.findRequiredViewAsType(source, R.id.rv_shop_classify, "field 'mRvShopClassify'", RecyclerView.class);
    target.mRvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'mRvCourseList'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views of a layout that is being torn
    // down.
    target.mRvShopClassify = null;
    target.mRvCourseList = null;
    target.smartLayout = null;
    target.ll_no_data = null;
  }
}
