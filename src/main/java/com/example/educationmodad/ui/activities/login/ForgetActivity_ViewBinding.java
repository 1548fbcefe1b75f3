/*
 * Binds the forgot-password layout to ForgetActivity. Seven views go into the activity's fields,
 * and three clickable views (get-code, back and submit) forward their clicks to onViewClicked,
 * which switches on the view id. The clickable views are also held here so that unbind can detach
 * their listeners. unbind clears everything and may be called only once.
 */
package com.example.educationmodad.ui.activities.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.educationmodad.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View tvGetCodeView;

  private View tvBackView;

  private View stvRegisterView;

  /**
   * Uses the decor view, so the activity's layout must be set before binding.
   */
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'mEdtInputPhone'", EditText.class);
    target.mEdtInputCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code, "field 'mEdtInputCode'", EditText.class);
    // Found once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInputPassword = Utils.findRequiredViewAsType(source, R.id.edt_input_password, "field 'mEdtInputPassword'", EditText.class);
    target.mEdtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'mEdtConfirmPassword'", EditText.class);
    target.mLlMainPage = Utils.findRequiredViewAsType(source, R.id.ll_main_page, "field 'mLlMainPage'", LinearLayout.class);
    // Required like the others, so a layout without tv_title throws here, even though the activity
    // writes to it only in modify mode.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_register, "method 'onViewClicked'");
    stvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtInputPhone = null;
    target.mEdtInputCode = null;
    target.mTvGetCode = null;
    target.mEdtInputPassword = null;
    target.mEdtConfirmPassword = null;
    target.mLlMainPage = null;
    target.tv_title = null;

    // Detaching the listeners keeps late clicks from reaching the activity after its fields have
    // been set to null.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    stvRegisterView.setOnClickListener(null);
    stvRegisterView = null;
  }
}
