/*
 * Connects ChangePhoneActivity to its layout. The constructor finds the title, new-phone field,
 * get-code text and code field by id and stores them in the activity's fields. The get-code, back
 * and confirm views each get a debounced listener that forwards to onViewClicked. unbind clears
 * every field and listener, and throws if it has already been called.
 */
package com.example.educationmodad.ui.activities.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.educationmodad.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone.
   */
  private ChangePhoneActivity target;

  private View tvGetCodeView;

  private View ivBackView;

  private View stvConfirmView;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // This form binds against the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtInputNewPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_new_phone, "field 'mEdtInputNewPhone'", EditText.class);
    // tv_get_code is both a field and a click target. It is found once as a plain View and kept
    // for unbinding, and the next line casts that same view for mTvGetCode.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    // castView throws, naming the field, if the view is not a TextView.
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Debounced so a quick double tap does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInputCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code, "field 'mEdtInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_confirm, "method 'onViewClicked'");
    stvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEdtInputNewPhone = null;
    target.mTvGetCode = null;
    target.mEdtInputCode = null;

    // The listeners are removed before the references are dropped, so the views no longer point
    // back at the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    stvConfirmView.setOnClickListener(null);
    stvConfirmView = null;
  }
}
