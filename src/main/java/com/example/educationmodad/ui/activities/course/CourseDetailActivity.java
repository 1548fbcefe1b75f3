/*
 * Shows one course's detail screen, identified by the integer extra "id", with three switchable
 * tabs: rich description blocks, a nested section table and downloadable materials. init wires
 * three RecyclerViews to inner adapters, then asks CoursePresenter for the course details and the
 * share-poster data; the CourseView callbacks fill the adapters and fields that later clicks read.
 * The description adapter builds web, image, video-cover or audio blocks, and audio goes through
 * MediaPlayerUtils. The share, poster and download dialogs are AnyLayer layers that read state
 * stored by those callbacks. onPause and onDestroy release players and the last web view.
 */
package com.example.educationmodad.ui.activities.course;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.blankj.utilcode.util.SnackbarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.constants.MyApplication;
import com.example.educationmodad.service.model.AppUploadEntity;
import com.example.educationmodad.service.model.BannerEntity;
import com.example.educationmodad.service.model.ClockMainInfoEntity;
import com.example.educationmodad.service.model.ClockUserInfoEntity;
import com.example.educationmodad.service.model.CourseDetailEntity;
import com.example.educationmodad.service.model.CourseFirstClassifyEntity;
import com.example.educationmodad.service.model.CourseSecondListEntity;
import com.example.educationmodad.service.model.FirstClassifyEntity;
import com.example.educationmodad.service.model.FirstInfoEntity;
import com.example.educationmodad.service.model.MyCourseListEntity;
import com.example.educationmodad.service.model.OssParamsEntity;
import com.example.educationmodad.service.model.ShareHBEntity;
import com.example.educationmodad.service.presenter.CoursePresenter;
import com.example.educationmodad.service.view.CourseView;
import com.example.educationmodad.ui.activities.clock.MainClockActivity;
import com.example.educationmodad.ui.widgets.JzvdStdPlayNext;
import com.example.educationmodad.utils.CommonUtils;
import com.example.educationmodad.utils.CustomGSYVideoPlayer;
import com.example.educationmodad.utils.EasyWebViewUtil;
import com.example.educationmodad.utils.GlideApp;
import com.example.educationmodad.utils.GlideImageEngine;
import com.example.educationmodad.utils.HtmlUtils;
import com.example.educationmodad.utils.KeyboardUtils;
import com.example.educationmodad.utils.PopDialogUtils;
import com.example.educationmodad.utils.SaveLocalPicUtils;
import com.example.educationmodad.utils.ThreePartShareUtils;
import com.example.educationmodad.utils.ToastUtil;
import com.example.educationmodad.utils.audioplay.MediaPlayFunctionListener;
import com.example.educationmodad.utils.audioplay.MediaPlayInfoListener;
import com.example.educationmodad.utils.audioplay.MediaPlayerUtils;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Only getCourseInfoDetailsSuccess and courseSharePosterInfoSuccess act on their data; every other
 * CourseView callback is an empty body, since this screen triggers only those two requests.
 */
public class CourseDetailActivity extends BaseActivity implements CourseView {

    /**
     * Created, started and attached in init before any request is sent, so its callbacks can reach
     * this view.
     */
    private CoursePresenter mCoursePresenter;
    @BindView(R.id.iv_course_pic)
    ImageView mIvCoursePic;
    @BindView(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.tv_progress_value)
    TextView mTvProgressValue;
    @BindView(R.id.tv_detail_desc)
    TextView mTvDetailDesc;
    @BindView(R.id.indicator_detail_desc)
    ShapeTextView mIndicatorDetailDesc;
    @BindView(R.id.tv_course_table)
    TextView mTvCourseTable;
    @BindView(R.id.indicator_course_table)
    ShapeTextView mIndicatorCourseTable;
    @BindView(R.id.tv_course_data)
    TextView mTvCourseData;
    @BindView(R.id.indicator_course_data)
    ShapeTextView mIndicatorCourseData;
    @BindView(R.id.rv_course_desc)
    RecyclerView mRvCourseDesc;
    @BindView(R.id.rv_course_list)
    RecyclerView mRvCourseList;
    @BindView(R.id.rv_course_data)
    RecyclerView mRvCourseData;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * One adapter per tab, built in init and filled only by getCourseInfoDetailsSuccess through
     * setNewInstance.
     */
    private CourseDescAdapter mCourseDescAdapter;
    private CourseListAdapter mCourseListAdapter;
    private CourseDataAdapter mCourseDataAdapter;
    /**
     * Course id from the launching intent, 0 when the extra is missing; used for both presenter
     * requests and for the share link.
     */
    private int id;
    /**
     * Holds only the web view created by the most recent bind of a type-1 description block, so
     * onDestroy tears down that one alone.
     */
    private WebView commonWeb;
    /**
     * One player per bound type-4 block, added in initAudio; onDestroy calls destory on each.
     */
    private List<MediaPlayerUtils> mMediaPlayerUtilsList = new ArrayList<>();
    /**
     * Filled from the details response and read by the share buttons; they start as empty strings
     * so sharing before the response arrives sends empty text, not null.
     */
    private String courseName = "";
    private String courseDesc = "";
    /**
     * Reused for both the share sheet and the poster dialog, so it refers to whichever was shown
     * last.
     */
    private Layer mAnyLayerShare;
    private Layer mAnyLayerDownload;
    /**
     * Null until courseSharePosterInfoSuccess arrives; both dialogs skip filling the poster views
     * while it is null.
     */
    private ShareHBEntity mShareHBEntity;
    private String sharePic;
    /**
     * Gate for opening a section: 1 lets a section tap launch MainClockActivity, any other value
     * shows the not-purchased toast. It stays 0 until the details load, so early taps are refused.
     */
    private int can_check = 0;
    private String TAG = MainClockActivity.class.getCanonicalName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        wxInit();

        // Adapters and layout managers are set up below before the presenter requests go out, so
        // the success callback always finds adapters to fill.
        id = getIntent().getIntExtra("id", 0);
        mTvTitle.setText("课程介绍");
        mCoursePresenter = new CoursePresenter(this);
        mCoursePresenter.onCreate();
        mCoursePresenter.attachView(this);


        LinearLayoutManager courseDescLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvCourseDesc.setLayoutManager(courseDescLayoutManager);
        //设置适配器
        mCourseDescAdapter = new CourseDescAdapter(R.layout.item_course_desc);
        mRvCourseDesc.setAdapter(mCourseDescAdapter);


        LinearLayoutManager courseListLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvCourseList.setLayoutManager(courseListLayoutManager);
        //设置适配器
        mCourseListAdapter = new CourseListAdapter(R.layout.item_course_list_second);
        mRvCourseList.setAdapter(mCourseListAdapter);

        LinearLayoutManager courseDataLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvCourseData.setLayoutManager(courseDataLayoutManager);
        //设置适配器
        mCourseDataAdapter = new CourseDataAdapter(R.layout.item_course_data);
        mRvCourseData.setAdapter(mCourseDataAdapter);


        // The two requests are independent; the poster response may arrive before or after the
        // details, and each only fills its own state.
        mCoursePresenter.getCourseInfoDetails(id);
        mCoursePresenter.courseSharePosterInfo(id);

    }

    /**
     * The three tab rows share one pattern: the chosen tab becomes bold with its indicator visible
     * and the main text colour, the other two become normal, hidden and secondary coloured, and
     * only the matching RecyclerView is shown. Adding a tab means updating all three branches.
     */
    @OnClick({R.id.iv_back, R.id.rl_detail_desc, R.id.rl_course_table, R.id.rl_course_data, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.tv_share:
                popShareDialog();
                break;
            case R.id.rl_detail_desc:
                mTvDetailDesc.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                mIndicatorDetailDesc.setVisibility(View.VISIBLE);
                mTvCourseTable.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorCourseTable.setVisibility(View.INVISIBLE);
                mTvCourseData.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorCourseData.setVisibility(View.INVISIBLE);

                mTvDetailDesc.setTextColor(getResources().getColor(R.color.textColor));
                mTvCourseTable.setTextColor(getResources().getColor(R.color.textColorOne));
                mTvCourseData.setTextColor(getResources().getColor(R.color.textColorOne));

                mRvCourseDesc.setVisibility(View.VISIBLE);
                mRvCourseList.setVisibility(View.GONE);
                mRvCourseData.setVisibility(View.GONE);

                break;
            case R.id.rl_course_table:
                mTvDetailDesc.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorDetailDesc.setVisibility(View.INVISIBLE);
                mTvCourseTable.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                mIndicatorCourseTable.setVisibility(View.VISIBLE);
                mTvCourseData.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorCourseData.setVisibility(View.INVISIBLE);

                mTvDetailDesc.setTextColor(getResources().getColor(R.color.textColorOne));
                mTvCourseTable.setTextColor(getResources().getColor(R.color.textColor));
                mTvCourseData.setTextColor(getResources().getColor(R.color.textColorOne));

                mRvCourseDesc.setVisibility(View.GONE);
                mRvCourseList.setVisibility(View.VISIBLE);
                mRvCourseData.setVisibility(View.GONE);
                break;
            case R.id.rl_course_data:
                mTvDetailDesc.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorDetailDesc.setVisibility(View.INVISIBLE);
                mTvCourseTable.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorCourseTable.setVisibility(View.INVISIBLE);
                mTvCourseData.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                mIndicatorCourseData.setVisibility(View.VISIBLE);

                mTvDetailDesc.setTextColor(getResources().getColor(R.color.textColorOne));
                mTvCourseTable.setTextColor(getResources().getColor(R.color.textColorOne));
                mTvCourseData.setTextColor(getResources().getColor(R.color.textColor));

                mRvCourseDesc.setVisibility(View.GONE);
                mRvCourseList.setVisibility(View.GONE);
                mRvCourseData.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Fills all three tabs, stores the purchase flag and share text, and sets the progress bar
     * from checked versus total sections.
     */
    @Override
    public void getCourseInfoDetailsSuccess(CourseDetailEntity courseDetailEntity) {
        mCourseListAdapter.setNewInstance(courseDetailEntity.getCourseSectionInfo());
        mCourseDataAdapter.setNewInstance(courseDetailEntity.getCourseDataInfo());
        mCourseDescAdapter.setNewInstance(courseDetailEntity.getInfomation());

        can_check = courseDetailEntity.getCan_check();

        loadImage(courseDetailEntity.getCover_image(), mIvCoursePic);
        mTvCourseTitle.setText(courseDetailEntity.getTitle());


        // Skipped when the course has no sections, which avoids dividing by zero and leaves the
        // progress views as laid out.
        if (courseDetailEntity.getCourseSectionNumber() != 0) {
            mTvProgressValue.setText(courseDetailEntity.getCheckNumber() + "/" + courseDetailEntity.getCourseSectionNumber());
            // Integer percentage: 3 checked of 8 sections gives 300 / 8 = 37, so the bar shows 37
            // while the label reads "3/8".
            mProgress.setProgress(courseDetailEntity.getCheckNumber() * 100 / courseDetailEntity.getCourseSectionNumber());
        }

        // Stored in a shared static so the share buttons, and anything else reading ConstantInfo,
        // use this course's small image as the share thumbnail.
        ConstantInfo.appShareLogo = courseDetailEntity.getAcronym_image();
        courseName = courseDetailEntity.getTitle();
        courseDesc = courseDetailEntity.getShare_info();
    }

    @Override
    public void courseCheckLikeInfo(int position, int type) {

    }

    @Override
    public void getCourseFirstClassifySuccess(List<CourseFirstClassifyEntity> courseFirstClassifyEntity) {

    }

    @Override
    public void getCourseInfoListDataSuccess(CourseSecondListEntity courseSecondListEntity) {

    }

    @Override
    public void getMyCourseInfoListSuccess(MyCourseListEntity myCourseListEntity) {

    }

    @Override
    public void getFirstBannerListSuccess(List<BannerEntity> list) {

    }

    @Override
    public void courseSectionInfoDetailsSuccess(ClockMainInfoEntity clockMainInfoEntity) {

    }

    /**
     * Only stores the entity; the share and poster dialogs read it when they are opened.
     */
    @Override
    public void courseSharePosterInfoSuccess(ShareHBEntity shareHBEntity) {
        this.mShareHBEntity = shareHBEntity;
    }

    @Override
    public void saveMyClockInfoSuccess() {

    }

    @Override
    public void getClockInfoListSuccess(ClockUserInfoEntity clockUserInfoEntity) {

    }

    @Override
    public void firstClassifyListInfoSuccess(List<FirstClassifyEntity> list) {

    }

    @Override
    public void courseCheckCommentInfoAddSuccess(List<ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean> list, int position) {

    }

    @Override
    public void uploadFilesSuccess(List<String> listUrl) {

    }

    @Override
    public void getOSSParamsSuccess(OssParamsEntity ossParamsEntity, List<String> filesList) {

    }

    @Override
    public void uploadVersionSuccess(AppUploadEntity entity) {

    }

    @Override
    public void getHomeConfigInfoSuccess(FirstInfoEntity entity) {

    }

    /**
     * Both progress callbacks use the base activity's dialog, which the web view setup and the
     * audio callbacks also dismiss.
     */
    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    //动态移除被WebView占用的View
    @Override
    protected void onDestroy() {
        // A web view exists only after a type-1 description block has been bound. Loading an empty
        // page and clearing history before detaching and destroying it releases its content before
        // the activity goes away.
        if (commonWeb != null) {
            commonWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            commonWeb.clearHistory();

            ((ViewGroup) commonWeb.getParent()).removeView(commonWeb);
            commonWeb.destroy();
            commonWeb = null;
        }
        super.onDestroy();
        mCoursePresenter.onStop();

        // Runs after super.onDestroy, for every audio block's player that initAudio made.
        for (MediaPlayerUtils mediaPlayerUtils : mMediaPlayerUtilsList) {
            mediaPlayerUtils.destory();
        }
    }

    /**
     * Stops every JzvdStd video when the screen leaves the foreground; MediaPlayerUtils audio is
     * not paused here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Rows for the children of one section, hosted inside a CourseListAdapter row.
     */
    private class CourseSecondListAdapter extends BaseQuickAdapter<CourseDetailEntity.CourseSectionInfoBean.ChildrenBean, BaseViewHolder> {

        public CourseSecondListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CourseDetailEntity.CourseSectionInfoBean.ChildrenBean item) {
            ShapeTextView stvNoDone = helper.getView(R.id.stv_no_done);
            TextView tvDone = helper.getView(R.id.tv_done);
            TextView tvName = helper.getView(R.id.tv_name);
            View vIndicator = helper.getView(R.id.v_indicator);

            tvName.setText(item.getTitle());

            // A checked value of 1 shows the done label; any other value shows the not-done badge.
            if (item.getChecked() == 1) {
                stvNoDone.setVisibility(View.GONE);
                tvDone.setVisibility(View.VISIBLE);
            } else {
                stvNoDone.setVisibility(View.VISIBLE);
                tvDone.setVisibility(View.GONE);
            }

            // 最后一项不显示分隔指示线
            if (helper.getAdapterPosition() == getData().size() - 1) {
                vIndicator.setVisibility(View.GONE);
            } else {
                vIndicator.setVisibility(View.VISIBLE);
            }

            // Same purchase gate as a leaf section in CourseListAdapter: the child id is passed as
            // "id" to MainClockActivity only when can_check is 1.
            helper.itemView.setOnClickListener(v -> {
                if (can_check == 1) {
                    startActivity(new Intent(CourseDetailActivity.this, MainClockActivity.class).putExtra("id", item.getId()));
                } else {
                    ToastUtil.showToast("此课程未购买，不可以打卡！");
                }
            });
        }
    }

    /**
     * One row per top-level section. A section with null children acts as a tappable leaf with a
     * done state; otherwise it is an expandable header whose nested list is built from its
     * children.
     */
    public class CourseListAdapter extends BaseQuickAdapter<CourseDetailEntity.CourseSectionInfoBean, BaseViewHolder> {

        public CourseListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CourseDetailEntity.CourseSectionInfoBean item) {
            TextView tvFirstTitle = helper.getView(R.id.tv_first_title);
            RecyclerView rvSecond = helper.getView(R.id.rv_second);
            ImageView ivShowHide = helper.getView(R.id.iv_show_hide);
            RelativeLayout rlShowOrHide = helper.getView(R.id.rl_show_or_hide);
            ShapeLinearLayout sllShow = helper.getView(R.id.sll_show);
            ShapeTextView stvNoDone = helper.getView(R.id.stv_no_done);
            TextView tvDone = helper.getView(R.id.tv_done);

            tvFirstTitle.setText(item.getTitle());

            // A fresh nested layout manager and adapter are made on every bind, so each rebind
            // redraws the children from item.getChildren().
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CourseDetailActivity.this, RecyclerView.VERTICAL, false);
            rvSecond.setLayoutManager(linearLayoutManager);
            //设置适配器
            CourseSecondListAdapter courseSecondListAdapter = new CourseSecondListAdapter(R.layout.item_course_second);
            rvSecond.setAdapter(courseSecondListAdapter);
            courseSecondListAdapter.setNewInstance(item.getChildren());

            // For a leaf, the two visibility calls that set both labels visible are overridden
            // just below by the checked test, so exactly one of them ends up shown.
            if (item.getChildren() == null) {
                stvNoDone.setVisibility(View.VISIBLE);
                tvDone.setVisibility(View.VISIBLE);
                ivShowHide.setVisibility(View.GONE);
                sllShow.setVisibility(View.GONE);

                if (item.getChecked() == 1) {
                    stvNoDone.setVisibility(View.GONE);
                    tvDone.setVisibility(View.VISIBLE);
                } else {
                    stvNoDone.setVisibility(View.VISIBLE);
                    tvDone.setVisibility(View.GONE);
                }
            } else {
                stvNoDone.setVisibility(View.GONE);
                tvDone.setVisibility(View.GONE);
                ivShowHide.setVisibility(View.VISIBLE);

                // The flag is read inverted: isShow() false shows the children block with the
                // shang icon, and true hides it with the xia icon.
                if (!item.isShow()) {
                    ivShowHide.setBackgroundResource(R.mipmap.shang);
                    sllShow.setVisibility(View.VISIBLE);
                } else {
                    ivShowHide.setBackgroundResource(R.mipmap.xia);
                    sllShow.setVisibility(View.GONE);
                }
            }

            // The same row click either opens the clock screen for a leaf (subject to can_check)
            // or flips the expand flag on the item itself. notifyDataSetChanged then rebinds every
            // row, which rebuilds the nested lists.
            rlShowOrHide.setOnClickListener(v -> {
                if (item.getChildren() == null) {
                    if (can_check == 1) {
                        startActivity(new Intent(CourseDetailActivity.this, MainClockActivity.class).putExtra("id", item.getId()));
                    } else {
                        ToastUtil.showToast("此课程未购买，不可以打卡！");
                    }
                } else {
                    // The expand state lives on the data item, so it survives recycling until the
                    // next details load replaces the list.
                    item.setShow(!item.isShow());
                    notifyDataSetChanged();
                }

            });


        }
    }

    /**
     * Renders one description block per item by type: 1 HTML in a web view, 2 an image, 3 a video
     * cover that opens VideoPlayActivity, 4 an inline audio player. Other types leave every
     * container at its layout default.
     */
    public class CourseDescAdapter extends BaseQuickAdapter<CourseDetailEntity.InfomationBean, BaseViewHolder> {

        public CourseDescAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CourseDetailEntity.InfomationBean item) {

            TextView tvTextDesc = helper.getView(R.id.tv_text_desc);
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            LinearLayout llVideoContent = helper.getView(R.id.ll_video_content);
            LinearLayout llAudioContent = helper.getView(R.id.ll_audio_content);
            JzvdStdPlayNext videoPlayer = helper.getView(R.id.video_player);
            CheckBox cbPauseStart = helper.getView(R.id.cb_pause_start);
            TextView tvCurrentTime = helper.getView(R.id.tv_current_time);
            SeekBar musicSeekBar = helper.getView(R.id.music_seekBar);
            TextView tvTotalTime = helper.getView(R.id.tv_total_time);
            CustomGSYVideoPlayer courseVideo = helper.getView(R.id.course_video);
            LinearLayout addWeb = helper.getView(R.id.ll_add_web);
            ImageView iv_video_cover_image = helper.getView(R.id.iv_video_cover_image);
            ImageView ivVideoCoverImageH = helper.getView(R.id.iv_video_cover_image_h);
            RelativeLayout rlV = helper.getView(R.id.rl_v);
            RelativeLayout rlH = helper.getView(R.id.rl_h);


            // Each branch sets all four containers, so a recycled row never keeps the previous
            // type's content visible.
            if (item.getType() == 1) {
                addWeb.setVisibility(View.VISIBLE);
                iv_pic.setVisibility(View.GONE);
                llVideoContent.setVisibility(View.GONE);
                llAudioContent.setVisibility(View.GONE);

                // Clears any web view from an earlier bind of this row before adding the new one,
                // and the field is pointed at the new instance.
                addWeb.removeAllViews();
                commonWeb = EasyWebViewUtil.initWeb(item.getContent(), CourseDetailActivity.this, mCustomDialogOne);
                addWeb.addView(commonWeb);

            } else if (item.getType() == 2) {
                addWeb.setVisibility(View.GONE);
                iv_pic.setVisibility(View.VISIBLE);
                llVideoContent.setVisibility(View.GONE);
                llAudioContent.setVisibility(View.GONE);

                // The first load only measures the bitmap to size the view. Its width is the
                // screen width minus 58 dp, and its height is the source height scaled by
                // CommonUtils.resultCF of that width and the source width, so the image keeps its
                // proportions across the row.
                Glide.with(CourseDetailActivity.this).asBitmap()
                        .load(item.getContent()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        Log.i("网络图片宽高", w + "--" + h);

                        ViewGroup.LayoutParams params = iv_pic.getLayoutParams();
                        params.width = MyApplication.screenWidth - MyApplication.getPxFromDp(58);
                        params.height = (int) (h * CommonUtils.resultCF(MyApplication.screenWidth - MyApplication.getPxFromDp(58), w));
                        Log.i("网络图片宽高D", params.width + "--" + params.height + "---" + CommonUtils.resultCF(MyApplication.screenWidth - MyApplication.getPxFromDp(30), w));
                        iv_pic.setLayoutParams(params);
                    }
                });

                // A second request puts the picture into the view. Target.SIZE_ORIGINAL is Glide's
                // original-size marker, so the image is not downscaled to the view bounds before
                // display.
                GlideApp.with(CourseDetailActivity.this)
                        .load(item.getContent())
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .centerCrop().fitCenter()
                        .into(iv_pic);
            } else if (item.getType() == 3) {
                addWeb.setVisibility(View.GONE);
                iv_pic.setVisibility(View.GONE);
                llVideoContent.setVisibility(View.VISIBLE);
                llAudioContent.setVisibility(View.GONE);
                // A videoType of 1 uses the horizontal layout; any other value uses the vertical
                // one. The cover is the video URL with a storage snapshot query that asks for a
                // single frame as a JPEG.
                if (item.getVideoType() == 1) {
                    rlV.setVisibility(View.GONE);
                    rlH.setVisibility(View.VISIBLE);
                    loadImage(item.getContent() + "?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto", ivVideoCoverImageH);
                } else {
                    rlV.setVisibility(View.VISIBLE);
                    rlH.setVisibility(View.GONE);
                    loadImage(item.getContent() + "?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto", iv_video_cover_image);
                }
            } else if (item.getType() == 4) {
                addWeb.setVisibility(View.GONE);
                iv_pic.setVisibility(View.GONE);
                llVideoContent.setVisibility(View.GONE);
                llAudioContent.setVisibility(View.VISIBLE);
                // Each bind of an audio row builds a new player bound to this row's seek bar,
                // labels and checkbox.
                initAudio(item.getContent(), musicSeekBar, tvTotalTime, tvCurrentTime, cbPauseStart);
            }

            // Both cover listeners are attached for every type, but only the cover in the visible
            // container can be tapped. The video URL is passed under the "audioUrl" key.
            ivVideoCoverImageH.setOnClickListener(v -> {
                startActivity(new Intent(CourseDetailActivity.this, VideoPlayActivity.class).putExtra("audioUrl", item.getContent()));
            });

            iv_video_cover_image.setOnClickListener(v -> {
                startActivity(new Intent(CourseDetailActivity.this, VideoPlayActivity.class).putExtra("audioUrl", item.getContent()));
            });

            // Opens the browser over every image block in the adapter, starting at the tapped one.
            iv_pic.setOnClickListener(v -> {
                ArrayList<String> imgList = new ArrayList<>();
                int position = 0;
                // Collects type-2 contents in adapter order. For blocks [text, image A, video,
                // image B], imgList is [A, B].
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i).getType() == 2) {
                        imgList.add(getData().get(i).getContent());
                    }

                }

                // Finds the first URL equal to the tapped one, so tapping B gives position 1. When
                // two blocks share a URL, the first occurrence wins, and it stays 0 if nothing
                // matches.
                for (int i = 0; i < imgList.size(); i++) {
                    if (item.getContent().equals(imgList.get(i))) {
                        position = i;
                        break;
                    }
                }
                MNImageBrowser.with(CourseDetailActivity.this)
                        .setCurrentPosition(position)//点击图片角标，可选，默认 0
                        .setImageEngine(new GlideImageEngine())//设置自己的图片加载引擎
                        .setImageList(imgList)//图片Url集合
                        .show(iv_pic);//你点击的ImageView控件
            });


        }
    }

    /**
     * Downloads nothing. It shows a centred notice with the file title and a button that copies
     * files_url so the user can open it elsewhere; it is reached from CourseDataAdapter after a
     * confirm dialog.
     */
    public void popDownloadDialog(final String files_url, final String file_title) {
        mAnyLayerDownload = AnyLayer.dialog(this)
                .contentView(R.layout.pop_item_notice)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(@NonNull Layer layer) {
                        TextView title = layer.getView(R.id.tv_title_p);
                        TextView tvContent = layer.getView(R.id.tv_content);
                        TextView tvCancel = layer.getView(R.id.tv_cancel);
                        TextView tvConfirm = layer.getView(R.id.tv_confirm);
                        TextView tvCopyLink = layer.getView(R.id.tv_copy_link);
                        // The copy-link view is made visible and reused to show the file title,
                        // since this layout is shared with other notices.
                        tvCopyLink.setText(file_title);
                        tvCopyLink.setVisibility(View.VISIBLE);
                        title.setText("下载成功");
                        tvConfirm.setText("一键复制");
                        tvContent.setText("可点击复制链接到浏览器打开");

                        // Dismisses first, then copies the URL and confirms with a toast.
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                                KeyboardUtils.copyText(files_url, CourseDetailActivity.this);
                                ToastUtil.showToast("复制成功~");
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                            }
                        });
                    }


                    @Override
                    public void onDismiss(@NonNull Layer layer) {

                    }
                });
        mAnyLayerDownload.show(); // 一定要记得调用show()
    }

    /**
     * Bottom sheet offering chat share, friend-circle share and a poster. The poster preview is
     * filled only when the poster response has arrived, and the share buttons use the name,
     * description and logo stored by the details callback.
     */
    public void popShareDialog() {
        mAnyLayerShare = AnyLayer.dialog(this)
                .contentView(R.layout.pop_item_share)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(@NonNull Layer layer) {
                        LinearLayout ll_wx = layer.getView(R.id.ll_wx);
                        LinearLayout ll_friend_circle = layer.getView(R.id.ll_friend_circle);
                        LinearLayout ll_be_hb = layer.getView(R.id.ll_be_hb);

                        ShapeLinearLayout llPosterMain = layer.getView(R.id.ll_poster_main);
                        ImageFilterView ifvHeadIcon = layer.getView(R.id.ifv_head_icon);
                        TextView tvSlog = layer.getView(R.id.tv_slog);
                        ImageFilterView ifvPicture = layer.getView(R.id.ifv_picture);
                        TextView tvCourseContent = layer.getView(R.id.tv_course_content);
                        ImageView ivCode = layer.getView(R.id.iv_code);
                        ImageView ivClose = layer.getView(R.id.iv_close);


                        if (mShareHBEntity != null) {
                            loadImage(mShareHBEntity.getShare_user_wechat_avatar(), ifvHeadIcon);
                            tvSlog.setText(mShareHBEntity.getSub_title());
                            loadImage(mShareHBEntity.getCover_image(), ifvPicture);
                            tvCourseContent.setText(mShareHBEntity.getTitle());
                            loadImage(mShareHBEntity.getQrcode_url(), ivCode);

                            // The cover URL is remembered in sharePic each time the sheet opens
                            // with poster data.
                            sharePic = mShareHBEntity.getCover_image();
                        }

                        ll_be_hb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popPosterDialog();
                                layer.dismiss();
                            }
                        });
                        ll_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The HTML tags are stripped from the title before sharing, and
                                // the link carries this course id. The final argument is 0 here
                                // and 1 for the friend-circle button, which is the only difference
                                // between the two calls.
                                ThreePartShareUtils.shareNetWxMessage(CourseDetailActivity.this, iwxapi, HtmlUtils.delHTMLTag(courseName), courseDesc, ConstantInfo.appShareLogo, "https://h5.course-share.example/details.html?id=" + id, 0);
                            }
                        });

                        ll_friend_circle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ThreePartShareUtils.shareNetWxMessage(CourseDetailActivity.this, iwxapi, HtmlUtils.delHTMLTag(courseName), courseDesc, ConstantInfo.appShareLogo, "https://h5.course-share.example/details.html?id=" + id, 1);
                            }
                        });

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(@NonNull Layer layer) {
                    }
                });
        mAnyLayerShare.show(); // 一定要记得调用show()
    }

    /**
     * Centred poster card that replaces mAnyLayerShare. Saving passes the poster's root layout,
     * with its avatar, name, slogan, cover, title and QR code, to checkSavePermission.
     */
    public void popPosterDialog() {
        mAnyLayerShare = AnyLayer.dialog(this)
                .contentView(R.layout.pop_item_poster)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(@NonNull Layer layer) {

                        ImageFilterView ifvHeadIcon = layer.getView(R.id.ifv_head_icon);
                        TextView tvShareName = layer.getView(R.id.tv_share_name);
                        TextView tvSlog = layer.getView(R.id.tv_slog);
                        ImageFilterView ifvPicture = layer.getView(R.id.ifv_picture);
                        TextView tvCourseContent = layer.getView(R.id.tv_course_content);
                        ImageView ivCode = layer.getView(R.id.iv_code);
                        ShapeTextView stvSaveLocation = layer.getView(R.id.stv_save_location);
                        ImageView ivClose = layer.getView(R.id.iv_close);
                        ShapeLinearLayout ll_poster_main = layer.getView(R.id.ll_poster_main);


                        if (mShareHBEntity != null) {
                            tvShareName.setText(mShareHBEntity.getShare_user_name());
                            loadImage(mShareHBEntity.getShare_user_wechat_avatar(), ifvHeadIcon);
                            tvSlog.setText(mShareHBEntity.getSub_title());
                            loadImage(mShareHBEntity.getCover_image(), ifvPicture);
                            tvCourseContent.setText(mShareHBEntity.getTitle());
                            loadImage(mShareHBEntity.getQrcode_url(), ivCode);
                        }

                        // The save is requested before dismissing, so the poster view is handed
                        // over while the layer is still showing; the permission result arrives
                        // asynchronously.
                        stvSaveLocation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkSavePermission(ll_poster_main);

                                layer.dismiss();
                            }
                        });

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onDismiss(@NonNull Layer layer) {
                    }
                });
        mAnyLayerShare.show(); // 一定要记得调用show()
    }

    /****
     * 申请存储权限后保存海报图片*
     */
    private void checkSavePermission(ShapeLinearLayout ll_poster_main) {
        // Requests read and write storage permission through Acp. Only when both are granted is
        // the poster layout written out by SaveLocalPicUtils; on denial it shows a toast and
        // dismisses any Snackbar.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                Log.i("权限请求", "1");

                SaveLocalPicUtils.saveImage(CourseDetailActivity.this, ll_poster_main);

            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showToast("请授权,否则无法使用此功能");
                SnackbarUtils.dismiss();
            }
        });
    }

    /**
     * Connects one MediaPlayerUtils instance to a row's controls. The checkbox works in reverse:
     * checked means paused, unchecked means playing, and the seek bar and time labels are driven
     * by the player's position callbacks in milliseconds.
     */
    private void initAudio(final String audioUrl, final SeekBar musicSeekBar, final TextView tvTotalTime, final TextView tvCurrentTime, final CheckBox cbPlayOrPause) {

        // A null URL sets no listeners, and the row keeps any player it had.
        if (audioUrl == null) {
            return;
        }
        // The row's checkbox keeps the row's player, so a rebind of the row releases the one it
        // replaces; the listeners below use this row's own player.
        if (cbPlayOrPause.getTag() != null) {
            ((MediaPlayerUtils) cbPlayOrPause.getTag()).destory();
            mMediaPlayerUtilsList.remove(cbPlayOrPause.getTag());
        }
        final MediaPlayerUtils mediaPlayerUtils = new MediaPlayerUtils();
        cbPlayOrPause.setTag(mediaPlayerUtils);
        mMediaPlayerUtilsList.add(mediaPlayerUtils);
        //设置是否循环播放
        mediaPlayerUtils.setLooping(false);
        mediaPlayerUtils.setNetPath(audioUrl);//载入网络歌曲
        // Function callbacks log state changes; prepared also closes the loading dialog, and start
        // sets up the duration display.
        mediaPlayerUtils.setMediaPlayFunctionListener(new MediaPlayFunctionListener() {
            @Override
            public void prepared() {
                Log.i(TAG, "准备完毕自动开始播放");
                mCustomDialogOne.dismiss();
            }

            @Override
            public void start() {
                // The seek bar range is the duration in milliseconds, while calculateTime receives
                // whole seconds: a 185000 ms track gives max 185000 and calculateTime(185).
                musicSeekBar.setMax(mediaPlayerUtils.getDuration(audioUrl));
                int duration = (mediaPlayerUtils.getDuration(audioUrl) / 1000);
                Log.i("time", duration + "");
                tvTotalTime.setText(mediaPlayerUtils.calculateTime(duration));
            }

            @Override
            public void pause() {
                Log.i(TAG, "暂停了播放");
            }

            @Override
            public void stop() {
                Log.i(TAG, "停止了播放");
            }

            @Override
            public void reset() {
                Log.i(TAG, "重置了播放");
            }
        });
        //设置监听播放状态
        mediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
            // Any playback error closes the whole screen after the toast, not just the audio row.
            @Override
            public void onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "播放错误");
                ToastUtil.showToast("音频加载出现问题，请稍后重试！");
                mCustomDialogOne.dismiss();
                finish();
            }

            // Marking the checkbox checked on completion also fires its change listener, which
            // calls pause, so the control returns to its paused state.
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.i(TAG, "播放完成");
                cbPlayOrPause.setChecked(true);
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                Log.i(TAG, String.valueOf(percent));
            }

            @Override
            public void onSeekComplete(MediaPlayer mp) {
                Log.i(TAG, "调整了进度");
            }

            // Position is in milliseconds, so it goes straight to the seek bar and is divided by
            // 1000 for the label; 65400 ms shows calculateTime(65).
            @Override
            public void onSeekBarProgress(int currentPostion) {
                Log.i(TAG, "progress：" + currentPostion);
                musicSeekBar.setProgress(currentPostion);
                tvCurrentTime.setText(mediaPlayerUtils.calculateTime(currentPostion / 1000));
            }
        });
        cbPlayOrPause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked pauses. Unchecked resumes when the player reports isRunning, and
                // otherwise starts from scratch.
                if (isChecked) {
                    mediaPlayerUtils.pause();
                } else if (mediaPlayerUtils.isRunning()) {
                    mediaPlayerUtils.resume();
                } else {
                    //开始播放时，releaseAllVideos所有video实例
                    ToastUtil.showToast("开始播放");
                    // Stops all JzvdStd videos before starting audio, so a video and this audio do
                    // not play together.
                    JzvdStd.releaseAllVideos();
                    mediaPlayerUtils.start();
                }
            }
        });

        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only when the drag ends, using the progress value in milliseconds because the
            // bar's max is the duration in milliseconds.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mediaPlayerUtils.seekTo(seekBar.getProgress());
            }
        });
    }


    /**
     * One row per downloadable file, showing its title.
     */
    private class CourseDataAdapter extends BaseQuickAdapter<CourseDetailEntity.CourseDataInfoBean, BaseViewHolder> {

        public CourseDataAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CourseDetailEntity.CourseDataInfoBean item) {
            ShapeTextView stvNoDone = helper.getView(R.id.stv_no_done);
            TextView tvTitle = helper.getView(R.id.tv_title);

            tvTitle.setText(item.getFiles_title());

            // Tapping the row's badge asks for confirmation, and only the confirm button opens the
            // link dialog with this file's URL and title.
            stvNoDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopDialogUtils.popCommonDialog(CourseDetailActivity.this, "确认下载" + item.getFiles_title() + "？", "确认下载", new PopDialogUtils.OnConfirmClick() {
                        @Override
                        public void OnConfirmClickListener() {
                            popDownloadDialog(item.getFiles_url(), item.getFiles_title());
                        }
                    });
                }
            });
        }
    }

}
