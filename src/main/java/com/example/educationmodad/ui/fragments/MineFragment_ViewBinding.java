/*
 * Binds the views of the profile screen's layout into the MineFragment passed in, and routes taps
 * on seven views to that fragment's single onViewClicked handler, which receives the tapped view.
 * The constructor must run on the UI thread after the layout is inflated, and unbind undoes all of
 * it exactly once. Views read by the fragment are stored on the fragment itself, while views that
 * only carry a click listener are kept here so unbind can detach their listeners.
 */
package com.example.educationmodad.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.educationmodad.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the fragment never receives this view as
   * a field.
   */
  private View rlClickPersonal;

  private View tvDhCenter;

  private View tvMyAchievement;

  private View tvMyShare;

  private View tvInviteFriend;

  private View tvSystemSet;

  private View ivSet;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent from the inflated layout or has another type,
    // and the quoted text names the field in that error.
    target.mIfvHeadIcon = Utils.findRequiredViewAsType(source, R.id.ifv_head_icon, "field 'mIfvHeadIcon'", ImageFilterView.class);
    target.mRvStarLevel = Utils.findRequiredViewAsType(source, R.id.rv_star_level, "field 'mRvStarLevel'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.mTvCzLevel = Utils.findRequiredViewAsType(source, R.id.tv_cz_level, "field 'mTvCzLevel'", TextView.class);
    target.mTvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'mTvMyIntegral'", TextView.class);
    target.iv_border = Utils.findRequiredViewAsType(source, R.id.iv_border, "field 'iv_border'", ImageView.class);
    // Looked up without a type because only its click listener is needed, and the listener also
    // holds the fragment through the captured target parameter.
    view = Utils.findRequiredView(source, R.id.rl_click_personal, "method 'onViewClicked'");
    rlClickPersonal = view;
    // ButterKnife's debouncing listener ignores a repeat tap that arrives before the previous one
    // has been handled, so one quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dh_center, "method 'onViewClicked'");
    tvDhCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_achievement, "method 'onViewClicked'");
    tvMyAchievement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_share, "method 'onViewClicked'");
    tvMyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "method 'onViewClicked'");
    tvInviteFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_set, "method 'onViewClicked'");
    tvSystemSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onViewClicked'");
    ivSet = view;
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
    MineFragment target = this.target;
    // A second unbind throws instead of silently passing, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfvHeadIcon = null;
    target.mRvStarLevel = null;
    target.tv_name = null;
    target.mTvCzLevel = null;
    target.mTvMyIntegral = null;
    target.iv_border = null;

    // Each listener captures the fragment, so clearing them stops these views from keeping the
    // fragment reachable after unbind.
    rlClickPersonal.setOnClickListener(null);
    rlClickPersonal = null;
    tvDhCenter.setOnClickListener(null);
    tvDhCenter = null;
    tvMyAchievement.setOnClickListener(null);
    tvMyAchievement = null;
    tvMyShare.setOnClickListener(null);
    tvMyShare = null;
    tvInviteFriend.setOnClickListener(null);
    tvInviteFriend = null;
    tvSystemSet.setOnClickListener(null);
    tvSystemSet = null;
    ivSet.setOnClickListener(null);
    ivSet = null;
  }
}
