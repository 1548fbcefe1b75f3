/*
 * Fills MyAchievementActivity's fields with the views of its achievement screen: study record, xzq
 * and integral tabs, each with a label, an indicator and a list, plus two refresh layouts and the
 * total-integral area. Taps on the back arrow and the three tab headers are routed to the
 * activity's onViewClicked. The one-argument constructor binds against the activity's decor view,
 * so it must run after the content view is set. Every lookup is required, so a missing id or wrong
 * view type throws during construction, and unbind clears fields and listeners and throws if
 * called twice.
 */
package com.example.educationmodad.ui.activities.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.example.educationmodad.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyAchievementActivity_ViewBinding implements Unbinder {
  private MyAchievementActivity target;

  /**
   * The four click views are kept here, not in the activity, so unbind can take their listeners
   * off.
   */
  private View ivBackView;

  private View llClickStudyRecordView;

  private View llClickXzqView;

  private View llClickIntegralView;

  public MyAchievementActivity_ViewBinding(MyAchievementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAchievementActivity_ViewBinding(final MyAchievementActivity target, View source) {
    this.target = target;

    View view;
    // Fields are assigned directly on the activity, so they must not be private there.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStudyRecord = Utils.findRequiredViewAsType(source, R.id.tv_study_record, "field 'mTvStudyRecord'", TextView.class);
    target.mIndicatorStudyRecord = Utils.findRequiredViewAsType(source, R.id.indicator_study_record, "field 'mIndicatorStudyRecord'", ShapeTextView.class);
    target.mTvXzq = Utils.findRequiredViewAsType(source, R.id.tv_xzq, "field 'mTvXzq'", TextView.class);
    target.mIndicatorXzq = Utils.findRequiredViewAsType(source, R.id.indicator_xzq, "field 'mIndicatorXzq'", ShapeTextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mIndicatorIntegral = Utils.findRequiredViewAsType(source, R.id.indicator_integral, "field 'mIndicatorIntegral'", ShapeTextView.class);
    target.mRvStudyRecord = Utils.findRequiredViewAsType(source, R.id.rv_study_record, "field 'mRvStudyRecord'", RecyclerView.class);
    target.mRvXzq = Utils.findRequiredViewAsType(source, R.id.rv_xzq, "field 'mRvXzq'", RecyclerView.class);
    target.mRvIntegral = Utils.findRequiredViewAsType(source, R.id.rv_integral, "field 'mRvIntegral'", RecyclerView.class);
    target.smartLayout_integral = Utils.findRequiredViewAsType(source, R.id.smartLayout_integral, "field 'smartLayout_integral'", SmartRefreshLayout.class);
    target.smartLayout_record = Utils.findRequiredViewAsType(source, R.id.smartLayout_record, "field 'smartLayout_record'", SmartRefreshLayout.class);
    target.sll_integral = Utils.findRequiredViewAsType(source, R.id.sll_integral, "field 'sll_integral'", ShapeLinearLayout.class);
    target.tv_total_integral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tv_total_integral'", TextView.class);
    // From here each click view is looked up, stored, and given a listener that forwards to
    // onViewClicked; the activity tells the four apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The study record header; the tab switching itself happens in the activity's onViewClicked,
    // not here.
    view = Utils.findRequiredView(source, R.id.ll_click_study_record, "method 'onViewClicked'");
    llClickStudyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_xzq, "method 'onViewClicked'");
    llClickXzqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_integral, "method 'onViewClicked'");
    llClickIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled first, which makes a second unbind fail at
    // the check above.
    MyAchievementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they are not used after
    // unbinding.
    target.mTvTitle = null;
    target.mTvStudyRecord = null;
    target.mIndicatorStudyRecord = null;
    target.mTvXzq = null;
    target.mIndicatorXzq = null;
    target.mTvIntegral = null;
    target.mIndicatorIntegral = null;
    target.mRvStudyRecord = null;
    target.mRvXzq = null;
    target.mRvIntegral = null;
    target.smartLayout_integral = null;
    target.smartLayout_record = null;
    target.sll_integral = null;
    target.tv_total_integral = null;

    // Each listener holds the activity as target, so removing it from the view releases that
    // reference along with the stored view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llClickStudyRecordView.setOnClickListener(null);
    llClickStudyRecordView = null;
    llClickXzqView.setOnClickListener(null);
    llClickXzqView = null;
    llClickIntegralView.setOnClickListener(null);
    llClickIntegralView = null;
  }
}
