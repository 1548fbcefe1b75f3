/*
 * Binds seven views from a FirstPageFragment root into the fragment's fields in the constructor, a
 * banner, four RecyclerViews and two layouts. unbind nulls all of them and the stored target, and
 * calling it a second time throws IllegalStateException.
 */
package com.example.educationmodad.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeLinearLayout;
import com.example.educationmodad.R;
import com.youth.banner.Banner;

public class FirstPageFragment_ViewBinding implements Unbinder {
  private FirstPageFragment target;

  @UiThread
  public FirstPageFragment_ViewBinding(FirstPageFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from source or has a different view type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRvFirstIcon = Utils.findRequiredViewAsType(source, R.id.rv_first_icon, "field 'mRvFirstIcon'", RecyclerView.class);
    target.mRvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'mRvClassify'", RecyclerView.class);
    target.mRvQm = Utils.findRequiredViewAsType(source, R.id.rv_qm, "field 'mRvQm'", RecyclerView.class);
    target.ll_other_classify = Utils.findRequiredViewAsType(source, R.id.ll_other_classify, "field 'll_other_classify'", LinearLayout.class);
    target.sll_xm_description = Utils.findRequiredViewAsType(source, R.id.sll_xm_description, "field 'sll_xm_description'", ShapeLinearLayout.class);
    target.rv_introduce = Utils.findRequiredViewAsType(source, R.id.rv_introduce, "field 'rv_introduce'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPageFragment target = this.target;
    // The null check stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mRvFirstIcon = null;
    target.mRvClassify = null;
    target.mRvQm = null;
    target.ll_other_classify = null;
    target.sll_xm_description = null;
    target.rv_introduce = null;
  }
}
