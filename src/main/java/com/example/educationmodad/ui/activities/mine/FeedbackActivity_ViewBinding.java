/*
 * Binds the feedback screen's views into FeedbackActivity's fields and routes taps on the back
 * arrow and the commit button to its onViewClicked, then undoes both in unbind. The two-argument
 * constructor does the lookups against a source view, and the one-argument one passes the
 * activity's decor view. Each required lookup throws if an id is missing or the view has another
 * type, so the layout must hold all six ids. unbind works once; a second call throws because
 * target is already null.
 */
package com.example.educationmodad.ui.activities.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.educationmodad.R;
import com.example.educationmodad.ui.widgets.MyGridView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Held only so unbind can remove this view's listener; the activity itself has no field for it.
   */
  private View ivBackView;

  private View stvCommitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'mEdtInputContent'", EditText.class);
    target.mEdtWechat = Utils.findRequiredViewAsType(source, R.id.edt_wechat, "field 'mEdtWechat'", EditText.class);
    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mGvPic'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Both click views forward to the same onViewClicked, which has to tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_commit, "method 'onViewClicked'");
    stvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A null target means unbind has already run, so the fields and listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEdtInputContent = null;
    target.mEdtWechat = null;
    target.mGvPic = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    stvCommitView.setOnClickListener(null);
    stvCommitView = null;
  }
}
