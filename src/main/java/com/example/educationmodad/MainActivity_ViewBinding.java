/*
 * Fills MainActivity's five bound view fields by looking up their ids under a source view, and
 * nulls them again on unbind.
 */
package com.example.educationmodad;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the quoted text, if the id is absent or
    // not of that type, so a layout lacking any of these views fails here.
    target.mMyFragment = Utils.findRequiredViewAsType(source, R.id.myFragment, "field 'mMyFragment'", FrameLayout.class);
    target.mRbFirstPage = Utils.findRequiredViewAsType(source, R.id.rb_first_page, "field 'mRbFirstPage'", RadioButton.class);
    target.mRbMyCourse = Utils.findRequiredViewAsType(source, R.id.rb_my_course, "field 'mRbMyCourse'", RadioButton.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'mRbMine'", RadioButton.class);
    target.mBottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'mBottomTab'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyFragment = null;
    target.mRbFirstPage = null;
    target.mRbMyCourse = null;
    target.mRbMine = null;
    target.mBottomTab = null;
  }
}
