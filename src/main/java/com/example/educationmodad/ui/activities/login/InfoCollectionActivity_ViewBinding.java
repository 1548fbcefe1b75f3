/*
 * Binds the info-collection layout to InfoCollectionActivity. Four views fill the activity's
 * fields, and four clickable views (sex, birthday, back and confirm) forward their clicks through
 * a debouncing listener to onViewClicked. The sex and birthday labels are both fields and click
 * targets. The clickable views are also kept here so that unbind can remove their listeners, and
 * unbind can run only once.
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

public class InfoCollectionActivity_ViewBinding implements Unbinder {
  private InfoCollectionActivity target;

  private View tvSelectSexView;

  private View tvSelectBirthdayView;

  private View tvBackView;

  private View stvConfirmView;

  /**
   * Binding uses the decor view, so the layout must already be set.
   */
  public InfoCollectionActivity_ViewBinding(InfoCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoCollectionActivity_ViewBinding(final InfoCollectionActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw on a missing or wrongly typed view, so layout errors appear at bind
    // time.
    target.mEdtInputNickname = Utils.findRequiredViewAsType(source, R.id.edt_input_nickname, "field 'mEdtInputNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_sex, "field 'mTvSelectSex' and method 'onViewClicked'");
    target.mTvSelectSex = Utils.castView(view, R.id.tv_select_sex, "field 'mTvSelectSex'", TextView.class);
    tvSelectSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The birthday label is looked up once and reused as both field and click target; the activity
    // later passes it to the date picker.
    view = Utils.findRequiredView(source, R.id.tv_select_birthday, "field 'mTvSelectBirthday' and method 'onViewClicked'");
    target.mTvSelectBirthday = Utils.castView(view, R.id.tv_select_birthday, "field 'mTvSelectBirthday'", TextView.class);
    tvSelectBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlMainPage = Utils.findRequiredViewAsType(source, R.id.ll_main_page, "field 'mLlMainPage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    InfoCollectionActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtInputNickname = null;
    target.mTvSelectSex = null;
    target.mTvSelectBirthday = null;
    target.mLlMainPage = null;

    // The listeners are removed so that no click reaches the activity once its fields are null.
    tvSelectSexView.setOnClickListener(null);
    tvSelectSexView = null;
    tvSelectBirthdayView.setOnClickListener(null);
    tvSelectBirthdayView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    stvConfirmView.setOnClickListener(null);
    stvConfirmView = null;
  }
}
