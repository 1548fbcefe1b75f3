/*
 * Wires the code-login activity's layout to its fields and click handling. The constructor looks
 * up each required view in the source hierarchy and stores five of them in the activity's fields.
 * It routes clicks on seven views to the single onViewClicked method, which tells them apart by
 * view id. The clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners later. Binding must happen after the layout is set, and unbind may run only once
 * per binding.
 */
package com.example.educationmodad.ui.activities.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.educationmodad.R;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  private View tvGetCodeView;

  private View stvLoginView;

  private View tvRightRegisterView;

  private View tvWxLoginView;

  private View tvPasswordLoginView;

  private View tvUserAgreementView;

  private View tvPolicyView;

  /**
   * Binds against the window's decor view, so the activity's content must already be inflated or
   * the required lookups fail.
   */
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, so a layout
    // missing one of these views fails at bind time rather than later through a null field.
    target.mEdtInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'mEdtInputPhone'", EditText.class);
    target.mEdtInputCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code, "field 'mEdtInputCode'", EditText.class);
    // The get-code view is both a field and a click target, so it is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbUserAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'mCbUserAgreement'", CheckBox.class);
    target.ll_main_page = Utils.findRequiredViewAsType(source, R.id.ll_main_page, "field 'll_main_page'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_login, "method 'onViewClicked'");
    stvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_register, "method 'onViewClicked'");
    tvRightRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "method 'onViewClicked'");
    tvWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_login, "method 'onViewClicked'");
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onViewClicked'");
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second call reaches the exception instead of touching
    // released views.
    CodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtInputPhone = null;
    target.mEdtInputCode = null;
    target.mTvGetCode = null;
    target.mCbUserAgreement = null;
    target.ll_main_page = null;

    // Removing the listeners keeps clicks made after unbinding from reaching an activity whose
    // fields are already null.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    stvLoginView.setOnClickListener(null);
    stvLoginView = null;
    tvRightRegisterView.setOnClickListener(null);
    tvRightRegisterView = null;
    tvWxLoginView.setOnClickListener(null);
    tvWxLoginView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
  }
}
