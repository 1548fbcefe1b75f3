/*
 * Connects PersonalInfoActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view by id and stores it in the activity. Six clickable views
 * are routed to onViewClicked through debouncing listeners, and each is remembered here so unbind
 * can detach it. tv_modify_password is both a bound field and a click source, so one lookup serves
 * both. unbind nulls the activity's fields and listeners and throws if called twice.
 */
package com.example.educationmodad.ui.activities.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.educationmodad.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * tv_modify_password view, kept so unbind can clear its listener.
   */
  private View view7f0a03b0;

  /**
   * iv_back view, kept for unbind.
   */
  private View view7f0a019a;

  /**
   * rl_click_head_icon view, kept for unbind.
   */
  private View view7f0a0288;

  /**
   * rl_click_nick_name view, kept for unbind.
   */
  private View view7f0a0289;

  /**
   * rl_click_phone view, kept for unbind.
   */
  private View view7f0a028b;

  /**
   * rl_click_bind_wechat view, kept for unbind.
   */
  private View view7f0a0287;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be in the
    // window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIfvHeadIcon = Utils.findRequiredViewAsType(source, R.id.ifv_head_icon, "field 'mIfvHeadIcon'", ImageFilterView.class);
    target.mTvMyNickName = Utils.findRequiredViewAsType(source, R.id.tv_my_nick_name, "field 'mTvMyNickName'", TextView.class);
    target.mTvMyPhone = Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'mTvMyPhone'", TextView.class);
    // Found once, then cast for the field and reused as the click source, since this view is both.
    view = Utils.findRequiredView(source, R.id.tv_modify_password, "field 'mTvModifyPassword' and method 'onViewClicked'");
    target.mTvModifyPassword = Utils.castView(view, R.id.tv_modify_password, "field 'mTvModifyPassword'", TextView.class);
    view7f0a03b0 = view;
    // Debouncing drops a repeated tap that arrives before the main thread re-enables clicks, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBindWechat = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat, "field 'mTvBindWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_head_icon, "method 'onViewClicked'");
    view7f0a0288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_nick_name, "method 'onViewClicked'");
    view7f0a0289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_phone, "method 'onViewClicked'");
    view7f0a028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is wired to onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.rl_click_bind_wechat, "method 'onViewClicked'");
    view7f0a0287 = view;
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
    PersonalInfoActivity target = this.target;
    // Guards against a second unbind; target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIfvHeadIcon = null;
    target.mTvMyNickName = null;
    target.mTvMyPhone = null;
    target.mTvModifyPassword = null;
    target.mTvBindWechat = null;

    // Clearing each listener removes its reference to the activity before the stored view is
    // dropped.
    view7f0a03b0.setOnClickListener(null);
    view7f0a03b0 = null;
    view7f0a019a.setOnClickListener(null);
    view7f0a019a = null;
    view7f0a0288.setOnClickListener(null);
    view7f0a0288 = null;
    view7f0a0289.setOnClickListener(null);
    view7f0a0289 = null;
    view7f0a028b.setOnClickListener(null);
    view7f0a028b = null;
    view7f0a0287.setOnClickListener(null);
    view7f0a0287 = null;
  }
}
