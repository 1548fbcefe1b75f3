/*
 * Connects BindPhoneActivity to its layout. It stores four views into the activity's fields and
 * gives three clickable views debounced listeners that forward to onViewClicked. The code button
 * is both stored in mTvGetCode and made clickable. unbind clears the fields and removes the three
 * listeners, and a second call throws IllegalStateException.
 */
package com.example.educationmodad.ui.activities.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.educationmodad.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view7f090557;

  private View view7f09010a;

  private View view7f09014a;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'mEdtInputPhone'", EditText.class);
    target.mEdtInputCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code, "field 'mEdtInputCode'", EditText.class);
    // The description names both a field and a method because this one view serves as both;
    // castView then checks that it is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    // Kept in this object only so that unbind can remove the listener.
    view7f090557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
    view7f09014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared here so that any later unbind reaches the exception above.
    this.target = null;

    target.mTvTitle = null;
    target.mEdtInputPhone = null;
    target.mEdtInputCode = null;
    target.mTvGetCode = null;

    // The listeners hold the activity, so they are detached so that the activity can be released
    // along with its views.
    view7f090557.setOnClickListener(null);
    view7f090557 = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
  }
}
