/*
 * Wires the activity's layout to its fields. The constructor looks up twenty-four views by id and
 * assigns them to the target, and it attaches debouncing click listeners to nine views, all of
 * which call target.onViewClicked. Those nine views are kept in the view fields so unbind can
 * detach their listeners after it nulls the target's fields. The constructor must run once the
 * layout is on the window, and unbind may run only once, since a second call throws.
 */
package com.example.educationmodad.ui.activities.clock;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeLinearLayout;
import com.example.educationmodad.R;
import com.example.educationmodad.ui.widgets.MyGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainClockActivity_ViewBinding implements Unbinder {
  private MainClockActivity target;

  /**
   * Each of these holds one view that received a click listener, only so unbind can remove it. All
   * nine are assigned in the constructor and cleared in unbind.
   */
  private View view839;

  private View view840;

  private View view841;

  private View view268;

  private View view269;

  private View view287;

  private View view221;

  private View view730;

  private View view668;

  /**
   * Searches the whole window from its decor view, so the activity's content view must already be
   * set, or the first required lookup throws.
   */
  public MainClockActivity_ViewBinding(MainClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it; the listeners call the
   * activity directly, not through this.target.
   */
  public MainClockActivity_ViewBinding(final MainClockActivity target, View source) {
    this.target = target;

    View view;
    // Plain field lookups like this one throw IllegalStateException naming the field when the id
    // is missing or the view has a different class.
    target.mEdtInputWhat = Utils.findRequiredViewAsType(source, R.id.edt_input_what, "field 'mEdtInputWhat'", EditText.class);
    target.mRvAudio = Utils.findRequiredViewAsType(source, R.id.rv_audio, "field 'mRvAudio'", RecyclerView.class);
    target.mGvPicVideo = Utils.findRequiredViewAsType(source, R.id.gv_pic_video, "field 'mGvPicVideo'", MyGridView.class);
    // A view that gets a listener is found and cast in two steps, so the uncast View can be kept
    // in a field for unbind. The description names both the field and the handler for error
    // messages.
    view = Utils.findRequiredView(source, R.id.ll_audio_click, "field 'mLlAudioClick' and method 'onViewClicked'");
    target.mLlAudioClick = Utils.castView(view, R.id.ll_audio_click, "field 'mLlAudioClick'", LinearLayout.class);
    view839 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next posted message. A double tap, even across two of these views, therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view routes here with itself as the argument, so the handler has to tell the
        // nine apart by the view it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_click, "field 'mLlVideoClick' and method 'onViewClicked'");
    target.mLlVideoClick = Utils.castView(view, R.id.ll_video_click, "field 'mLlVideoClick'", LinearLayout.class);
    view840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_picture_click, "field 'mLlPictureClick' and method 'onViewClicked'");
    target.mLlPictureClick = Utils.castView(view, R.id.ll_picture_click, "field 'mLlPictureClick'", LinearLayout.class);
    view841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvClockContent = Utils.findRequiredViewAsType(source, R.id.rv_clock_content, "field 'mRvClockContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_last, "field 'mIvLeftLast' and method 'onViewClicked'");
    target.mIvLeftLast = Utils.castView(view, R.id.iv_left_last, "field 'mIvLeftLast'", ImageView.class);
    view268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'mTvSecondTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_last, "field 'mIvRightLast' and method 'onViewClicked'");
    target.mIvRightLast = Utils.castView(view, R.id.iv_right_last, "field 'mIvRightLast'", ImageView.class);
    view269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlAddWeb = Utils.findRequiredViewAsType(source, R.id.ll_add_web, "field 'mLlAddWeb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show_or_hide, "field 'mTvShowOrHide' and method 'onViewClicked'");
    target.mTvShowOrHide = Utils.castView(view, R.id.tv_show_or_hide, "field 'mTvShowOrHide'", TextView.class);
    view287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvShowOrHide = Utils.findRequiredViewAsType(source, R.id.iv_show_or_hide, "field 'mIvShowOrHide'", ImageView.class);
    target.mTvPromptFirst = Utils.findRequiredViewAsType(source, R.id.tv_prompt_first, "field 'mTvPromptFirst'", TextView.class);
    target.mSllToClock = Utils.findRequiredViewAsType(source, R.id.sll_to_clock, "field 'mSllToClock'", ShapeLinearLayout.class);
    target.mRvMyClock = Utils.findRequiredViewAsType(source, R.id.rv_my_clock, "field 'mRvMyClock'", RecyclerView.class);
    target.mSllMyClock = Utils.findRequiredViewAsType(source, R.id.sll_my_clock, "field 'mSllMyClock'", ShapeLinearLayout.class);
    target.mTvCommitNum = Utils.findRequiredViewAsType(source, R.id.tv_commit_num, "field 'mTvCommitNum'", TextView.class);
    target.mSllClockList = Utils.findRequiredViewAsType(source, R.id.sll_clock_list, "field 'mSllClockList'", ShapeLinearLayout.class);
    target.nsc_back = Utils.findRequiredViewAsType(source, R.id.nsc_back, "field 'nsc_back'", NestedScrollView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rv_detail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rv_detail'", RecyclerView.class);
    target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    // iv_back, like stv_commit_clock and tv_editor_clock below, has no field on the target; it is
    // looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_commit_clock, "method 'onViewClicked'");
    view730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editor_clock, "method 'onViewClicked'");
    view668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The binding is copied to a local and the field cleared first, so a second unbind finds null
    // and throws instead of nulling the fields twice.
    MainClockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same twenty-four fields the constructor set, dropping the activity's references to
    // its views.
    target.mEdtInputWhat = null;
    target.mRvAudio = null;
    target.mGvPicVideo = null;
    target.mLlAudioClick = null;
    target.mLlVideoClick = null;
    target.mLlPictureClick = null;
    target.mRvClockContent = null;
    target.mIvLeftLast = null;
    target.mTvSecondTitle = null;
    target.mIvRightLast = null;
    target.mLlAddWeb = null;
    target.mTvShowOrHide = null;
    target.mIvShowOrHide = null;
    target.mTvPromptFirst = null;
    target.mSllToClock = null;
    target.mRvMyClock = null;
    target.mSllMyClock = null;
    target.mTvCommitNum = null;
    target.mSllClockList = null;
    target.nsc_back = null;
    target.smartLayout = null;
    target.rv_detail = null;
    target.tv_content_num = null;
    target.tv_course_title = null;

    // Listeners are removed before the references are dropped because each one captures the
    // activity; without this, a click after unbind would still reach onViewClicked.
    view839.setOnClickListener(null);
    view839 = null;
    view840.setOnClickListener(null);
    view840 = null;
    view841.setOnClickListener(null);
    view841 = null;
    view268.setOnClickListener(null);
    view268 = null;
    view269.setOnClickListener(null);
    view269 = null;
    view287.setOnClickListener(null);
    view287 = null;
    view221.setOnClickListener(null);
    view221 = null;
    view730.setOnClickListener(null);
    view730 = null;
    view668.setOnClickListener(null);
    view668 = null;
  }
}
