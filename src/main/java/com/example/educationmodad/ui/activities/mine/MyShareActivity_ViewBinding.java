/*
 * Connects MyShareActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each required view by id, casts it and stores it in the activity's
 * field. It then routes three clickable views to onViewClicked through debouncing listeners. Those
 * three views are also kept in this object so that unbind can remove their listeners. unbind nulls
 * every field it set and may run only once.
 */
package com.example.educationmodad.ui.activities.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeTextView;
import com.example.educationmodad.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  /**
   * Back button (iv_back), kept so unbind can clear its listener.
   */
  private View view7f0a019a;

  /**
   * ll_click_ysj header, kept so unbind can clear its listener.
   */
  private View view7f0a01dd;

  /**
   * ll_click_wsj header, kept so unbind can clear its listener.
   */
  private View view7f0a01db;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set into the
    // window before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvYsj = Utils.findRequiredViewAsType(source, R.id.tv_ysj, "field 'mTvYsj'", TextView.class);
    target.mIndicatorYsj = Utils.findRequiredViewAsType(source, R.id.indicator_ysj, "field 'mIndicatorYsj'", ShapeTextView.class);
    target.mTvWsj = Utils.findRequiredViewAsType(source, R.id.tv_wsj, "field 'mTvWsj'", TextView.class);
    target.mIndicatorWsj = Utils.findRequiredViewAsType(source, R.id.indicator_wsj, "field 'mIndicatorWsj'", ShapeTextView.class);
    target.mRvHaveSj = Utils.findRequiredViewAsType(source, R.id.rv_have_sj, "field 'mRvHaveSj'", RecyclerView.class);
    target.mRvNoSj = Utils.findRequiredViewAsType(source, R.id.rv_no_sj, "field 'mRvNoSj'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a019a = view;
    // Ignores repeat clicks that arrive before the main thread re-enables it, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_ysj, "method 'onViewClicked'");
    view7f0a01dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_wsj, "method 'onViewClicked'");
    view7f0a01db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareActivity target = this.target;
    // A second unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvYsj = null;
    target.mIndicatorYsj = null;
    target.mTvWsj = null;
    target.mIndicatorWsj = null;
    target.mRvHaveSj = null;
    target.mRvNoSj = null;
    target.smartLayout = null;

    // Removing the listeners drops their hold on the activity, so views that outlive it do not
    // keep it in memory.
    view7f0a019a.setOnClickListener(null);
    view7f0a019a = null;
    view7f0a01dd.setOnClickListener(null);
    view7f0a01dd = null;
    view7f0a01db.setOnClickListener(null);
    view7f0a01db = null;
  }
}
