/*
 * Connects SystemSetActivity's layout to its fields and its click method. The constructor looks up
 * three TextViews and six clickable views under the given root, or under the window's decor view,
 * and sends each click to onViewClicked through a DebouncingOnClickListener. unbind undoes this
 * once, clearing the fields, listeners and stored views, and a second call throws
 * IllegalStateException.
 */
package com.example.educationmodad.ui.activities.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.educationmodad.R;

public class SystemSetActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null once unbinding starts.
   */
  private SystemSetActivity target;

  private View ivBackView;

  private View tvFeedbackView;

  private View rlClearCacheView;

  private View tvPrivatePolicyView;

  private View rlUpdateView;

  private View exitLoginView;

  @UiThread
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    // Uses the activity's decor view as the root, so every bound id must be in the window's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    this.target = target;

    // Reused for each clickable view before it is saved into its own field.
    View view;
    // findRequiredViewAsType fails if the id is absent or of another type, and the quoted string
    // names the field in that failure.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_policy, "method 'onViewClicked'");
    tvPrivatePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onViewClicked'");
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "method 'onViewClicked'");
    exitLoginView = view;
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
    SystemSetActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call hits the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvCache = null;
    target.mTvVersion = null;

    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    tvPrivatePolicyView.setOnClickListener(null);
    tvPrivatePolicyView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
  }
}
