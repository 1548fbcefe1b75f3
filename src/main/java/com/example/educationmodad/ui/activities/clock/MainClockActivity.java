/*
 * Runs a check-in screen for one course section. It loads the section's content, the paged
 * check-ins of other learners and the user's own check-in through CoursePresenter. The user can
 * compose a check-in from text, up to nine pictures or videos and recorded audio. Results come
 * back through the CourseView callbacks this activity implements, which fill several
 * BaseQuickAdapter lists and switch between the compose panel and the "my check-in" panel
 * depending on myClockId. Submitting gathers local files, uploads them with temporary OSS
 * credentials (handing the same paths to updatePics if that fails) and then saves the check-in
 * with the resulting URLs, plus the original remote ones when editing. Comment, like and audio
 * state lives in shared fields that a tap sets before a dialog or presenter call and a later
 * callback reads back.
 */
package com.example.educationmodad.ui.activities.clock;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.blankj.utilcode.util.SnackbarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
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
import com.example.educationmodad.service.model.LocalAudioEntity;
import com.example.educationmodad.service.model.MyCourseListEntity;
import com.example.educationmodad.service.model.OssAddBean;
import com.example.educationmodad.service.model.OssParamsEntity;
import com.example.educationmodad.service.model.PicVideoEntity;
import com.example.educationmodad.service.model.PlayStatusEntity;
import com.example.educationmodad.service.model.ShareHBEntity;
import com.example.educationmodad.service.presenter.CoursePresenter;
import com.example.educationmodad.service.view.CourseView;
import com.example.educationmodad.ui.activities.course.VideoPlayActivity;
import com.example.educationmodad.ui.widgets.DateUtils;
import com.example.educationmodad.ui.widgets.FileUtils;
import com.example.educationmodad.ui.widgets.JzvdStdPlayNext;
import com.example.educationmodad.ui.widgets.MyGridView;
import com.example.educationmodad.ui.widgets.emotion.FeedCommentDialog;
import com.example.educationmodad.utils.CommonUtils;
import com.example.educationmodad.utils.CustomGSYVideoPlayer;
import com.example.educationmodad.utils.EasyWebViewUtil;
import com.example.educationmodad.utils.GlideApp;
import com.example.educationmodad.utils.GlideEngine;
import com.example.educationmodad.utils.GlideImageEngine;
import com.example.educationmodad.utils.GlideUtil;
import com.example.educationmodad.utils.OssUtil;
import com.example.educationmodad.utils.RomUtil;
import com.example.educationmodad.utils.StringToListUtil;
import com.example.educationmodad.utils.ToastUtil;
import com.example.educationmodad.utils.audioplay.MediaPlayFunctionListener;
import com.example.educationmodad.utils.audioplay.MediaPlayInfoListener;
import com.example.educationmodad.utils.audioplay.MediaPlayerUtils;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

/**
 * Describe:主课程打卡页面
 */
public class MainClockActivity extends BaseActivity implements CourseView {

    @BindView(R.id.nsc_back)
    NestedScrollView nsc_back;
    /**
     * Hosts pull-to-refresh and load-more for the other learners' check-in list; getUserData wires
     * both gestures to the paging fields page and totalPage.
     */
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.iv_left_last)
    ImageView mIvLeftLast;
    @BindView(R.id.iv_right_last)
    ImageView mIvRightLast;
    @BindView(R.id.tv_second_title)
    TextView mTvSecondTitle;
    @BindView(R.id.tv_prompt_first)
    TextView mTvPromptFirst;
    /**
     * Section currently shown. It starts from the "id" intent extra (0 when absent) and is
     * replaced when the user steps to the previous or next section, so later refreshes and the
     * reload after saving follow the new section.
     */
    private int id;
    /**
     * Single presenter for every network call on this screen; init creates it, starts it and
     * attaches this view before any request, and onDestroy stops it.
     */
    private CoursePresenter mCoursePresenter;
    /**
     * Holds the most recently built WebView for a type-1 content item. Each such bind replaces the
     * reference, and onDestroy tears down whichever WebView is held last.
     */
    private WebView commonWeb;
    /**
     * Used by the recording dialog to play the animated recording and playing indicators.
     */
    private GlideUtil mGlideUtil;
    //主内容
    @BindView(R.id.rv_detail)
    RecyclerView rv_detail;
    /**
     * Shows the section's content items (HTML, picture, video cover, audio block) from
     * mClockMainInfoEntity.
     */
    private ClockDetailAdapter mClockDetailAdapter;
    //查看更多
    @BindView(R.id.iv_show_or_hide)
    ImageView mIvShowOrHide;
    @BindView(R.id.tv_show_or_hide)
    TextView mTvShowOrHide;
    //课程打卡列表
    @BindView(R.id.rv_clock_content)
    RecyclerView mRvClockContent;
    /**
     * Shows the other learners' check-ins held in mListBeans; like and comment callbacks redraw
     * single rows of it by position.
     */
    private ClockAdapter mClockAdapter;
    /**
     * Accumulated pages of other learners' check-ins. The refresh listener clears it and each page
     * callback appends to it; like and comment callbacks index into it by the row position they
     * carry.
     */
    private List<ClockUserInfoEntity.DataBean> mListBeans;
    //待打卡
    private int type = 2;
    @BindView(R.id.tv_commit_num)
    TextView mTvCommitNum;
    //音频打卡
    @BindView(R.id.rv_audio)
    RecyclerView mRvAudio;
    /**
     * Shows localAudioList, the recordings attached to the draft check-in, each with its own play
     * controls and delete button.
     */
    private UploadAdapter mUploadAdapter;
    //已打卡
    @BindView(R.id.rv_my_clock)
    RecyclerView mRvMyClock;
    /**
     * Shows the user's own check-in for this section as a one-row list built from mData.
     */
    private MyClockAdapter mMyClockAdapter;
    /**
     * Last loaded section details, null until the first details callback; the arrow and expand
     * handlers check it for that reason.
     */
    private ClockMainInfoEntity mClockMainInfoEntity;
    /**
     * One-item list wrapping the user's own check-in, rebuilt by each details load that has one.
     * Like and comment callbacks for the own check-in index it by the row position, which is
     * always 0 here.
     */
    private List<ClockMainInfoEntity.MyCourseCheckBean> mData;
    //新标签
    @BindView(R.id.edt_input_what)
    EditText mEdtInputWhat;
    @BindView(R.id.gv_pic_video)
    MyGridView mGvPicVideo;
    /**
     * GridView adapter that renders mDataPath for the draft; it reads the field directly, so
     * reassigning mDataPath is enough before notifying.
     */
    private UriAdapter mUriAdapter;
    /**
     * Pictures and videos attached to the draft, capped at nine. Each PicVideoEntity's classify
     * type is 2 for a file picked on this device and 1 for a remote item restored when editing;
     * its type is 1 for a picture and 2 for a video.
     */
    private List<PicVideoEntity> mDataPath;
    /**
     * Last frame grabbed by getVideoThumb for a local video; saveimg writes this same bitmap out.
     */
    private Bitmap mVideoThumb;
    //评论回复
    private FeedCommentDialog mFeedCommentDialog;
    @BindView(R.id.ll_video_click)
    LinearLayout mLlVideoClick;
    @BindView(R.id.ll_audio_click)
    LinearLayout mLlAudioClick;
    @BindView(R.id.ll_picture_click)
    LinearLayout mLlPictureClick;
    /**
     * Rebuilt with freshly issued temporary credentials every time getOSSParamsSuccess runs, so
     * each upload uses the credentials that came with it.
     */
    private OssUtil ossUtil;
    @BindView(R.id.tv_content_num)
    TextView tv_content_num;
    @BindView(R.id.ll_add_web)
    LinearLayout mLlAddWeb;
    @BindView(R.id.sll_to_clock)
    ShapeLinearLayout mSllToClock;
    @BindView(R.id.sll_my_clock)
    ShapeLinearLayout mSllMyClock;
    @BindView(R.id.sll_clock_list)
    ShapeLinearLayout mSllClockList;
    /**
     * Path of the video currently being added in onActivityResult; chosen per device and API level
     * before the entry is created.
     */
    private String videoPath;
    /**
     * One entry per audio row position that has been played, holding that row's seek bar, time
     * labels, checkbox and player. initAudio leaves only the entry for the row it starts marked as
     * playing, and the list's click handler uses those flags to pause other rows.
     */
    private List<PlayStatusEntity> mPlayStatusEntityList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_clock;
    }

    /**
     * Wires the screen in a fixed order: the presenter first, because the adapters' handlers and
     * the two loads at the end call it, then each list's layout manager and adapter, then the
     * section details request and the first refresh of the check-in list.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra yields 0, which is still sent to the presenter as the section id.
        id = getIntent().getIntExtra("id", 0);
        mGlideUtil = new GlideUtil();
        mListBeans = new ArrayList<>();
        StatusBarUtil.setTranslucentForImageView(this, 0, smartLayout);
        mPlayStatusEntityList = new ArrayList<>();
        //请求网络
        mCoursePresenter = new CoursePresenter(this);
        // onCreate and attachView both run before the first request below, so every callback has a
        // view to report to.
        mCoursePresenter.onCreate();
        mCoursePresenter.attachView(this);
        //初始化图片视频
        mDataPath = new ArrayList<>();
        mUriAdapter = new UriAdapter();
        mGvPicVideo.setAdapter(mUriAdapter);
        //主记录
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_detail.setLayoutManager(linearLayoutManager);
        mClockDetailAdapter = new ClockDetailAdapter(R.layout.item_clock_web_detail);
        rv_detail.setAdapter(mClockDetailAdapter);
        //打卡记录
        LinearLayoutManager clockContentLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The manager above returns false from canScrollVertically, so this list never scrolls on
        // its own; the other lists keep default managers.
        mRvClockContent.setLayoutManager(clockContentLayoutManager);
        mClockAdapter = new ClockAdapter(R.layout.item_clock_content);
        mRvClockContent.setAdapter(mClockAdapter);
        //初始化准备也存储的列表
        LinearLayoutManager audioLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvAudio.setLayoutManager(audioLayoutManager);
        mUploadAdapter = new UploadAdapter(R.layout.item_audio_clock);
        mRvAudio.setAdapter(mUploadAdapter);
        //我的打卡
        LinearLayoutManager myClockLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvMyClock.setLayoutManager(myClockLayoutManager);
        mMyClockAdapter = new MyClockAdapter(R.layout.item_clock_content);
        mRvMyClock.setAdapter(mMyClockAdapter);
        // Asks for the section content first; getUserData then triggers the first refresh, which
        // loads page 1 of the check-in list.
        mCoursePresenter.courseSectionInfoDetails(id);
        getUserData();

        // Live character counter for the check-in text; only the counter and a toast react to
        // length, the presenter sees the text only on submit.
        mEdtInputWhat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the length against a 300-character limit, for example 12 typed characters give
            // "12/300"; reaching exactly 300 also shows the "at most 300 characters" toast.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    tv_content_num.setText("0/300");
                } else {
                    tv_content_num.setText("" + s.toString().length() + "/300");
                    if (s.toString().length() == 300) {
                        ToastUtil.showToast("最多输入300个字");
                    }
                }
            }
        });
    }

    /**
     * Sets up paging for the check-in list of the current id. autoRefresh starts a refresh
     * gesture, and the listeners registered here turn refresh into a page-1 reload and load-more
     * into the next page; getting called again after id changes replaces the listeners and
     * restarts the list for the new section.
     */
    private void getUserData() {
        smartLayout.autoRefresh();
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page first matters: getClockInfoListSuccess uses page == 1 to decide
                // whether it is finishing a refresh or a load-more, and the cleared list keeps old
                // rows from being duplicated.
                page = 1;
                mListBeans.clear();
                mCoursePresenter.getClockInfoList(id, page);
            }
        });

        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the check. With totalPage 3 and page 3, page becomes 4,
                // which is greater than 3, so the gesture just finishes and nothing is requested;
                // a later refresh puts page back to 1.
                page = page + 1;
                if (page > totalPage) {
                    smartLayout.finishLoadMore();
                } else {
                    mCoursePresenter.getClockInfoList(id, page);
                }
            }
        });
    }

    /**
     * One handler for all Butterknife-bound taps, dispatched by view id; each case works on the
     * shared draft fields rather than on the view it receives.
     */
    @OnClick({R.id.iv_back, R.id.iv_left_last, R.id.iv_right_last, R.id.tv_show_or_hide, R.id.stv_commit_clock,
            R.id.tv_editor_clock, R.id.ll_video_click, R.id.ll_picture_click, R.id.ll_audio_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_left_last:
                // A prev_id or next_id of 0 means there is no neighbouring section. An arrow does
                // nothing until the section's details (mClockMainInfoEntity) have loaded.
                if (mClockMainInfoEntity == null) {
                    break;
                }
                if (mClockMainInfoEntity.getPrev_id() == 0) {
                    ToastUtil.showToast("没有上一节了！");
                } else {
                    // The request goes out with the neighbouring id, then id is updated so later
                    // refreshes and saveMyClockInfoSuccess reload that section, and getUserData
                    // restarts its check-in list.
                    mCoursePresenter.courseSectionInfoDetails(mClockMainInfoEntity.getPrev_id());
                    this.id = mClockMainInfoEntity.getPrev_id();
                    getUserData();
                }
                break;
            case R.id.iv_right_last:
                if (mClockMainInfoEntity == null) {
                    break;
                }
                if (mClockMainInfoEntity.getNext_id() == 0) {
                    ToastUtil.showToast("没有下一节了！");
                } else {
                    mCoursePresenter.courseSectionInfoDetails(mClockMainInfoEntity.getNext_id());
                    this.id = mClockMainInfoEntity.getNext_id();
                    getUserData();
                }
                break;
            case R.id.ll_picture_click:
                // The nine-item cap counts pictures and videos together and is checked only
                // against what is already attached; a selection can still push the total past
                // nine, which onActivityResult trims afterwards.
                if (mDataPath.size() < 9) {
                    //照片
                    selectUpdatePic();
                } else {
                    ToastUtil.showToast("图片和视频最多上传9张！");
                }
                break;
            case R.id.ll_video_click:
                if (mDataPath.size() < 9) {
                    //视频
                    selectUpdateVideo();
                } else {
                    ToastUtil.showToast("图片和视频最多上传9张！");
                }
                break;
            case R.id.ll_audio_click:
                //音频
                popAudioClock();
                break;
            case R.id.tv_show_or_hide:
                //查看更多
                if (type == 1) {
                    // type 1 means collapsed, so this branch expands: the label and icon switch to
                    // "collapse" and the adapter gets the full content list again.
                    mTvShowOrHide.setText("收起内容");
                    mIvShowOrHide.setBackgroundResource(R.mipmap.shouqi);
                    type = 2;
                    if (mClockMainInfoEntity != null) {
                        mClockDetailAdapter.setNewInstance(mClockMainInfoEntity.getContent());
                    }
                } else {
                    mTvShowOrHide.setText("展开内容");
                    mIvShowOrHide.setBackgroundResource(R.mipmap.zhankai);
                    type = 1;
                    // Collapsing keeps only the first content item, and only when there is more
                    // than one. subList gives a view of the entity's own list rather than a copy,
                    // so the full list is still there when expanding.
                    if (mClockMainInfoEntity != null && mClockMainInfoEntity.getContent().size() > 1) {
                        mClockDetailAdapter.setNewInstance(mClockMainInfoEntity.getContent().subList(0, 1));
                    }
                }
                break;
            case R.id.stv_commit_clock:
                //提交打卡
                content = mEdtInputWhat.getText().toString();
                // Collects what must be uploaded. For a new check-in (myClockId 0) that is every
                // picture, video and recording; when editing, only the locally added ones, whose
                // classify type or audio type is 2, because restored remote items already have
                // URLs.
                List<String> mDataPicVideo = new ArrayList<>();
                for (int i = 0; i < mDataPath.size(); i++) {
                    if (myClockId == 0) {
                        mDataPicVideo.add(mDataPath.get(i).getSourceUrl());
                    } else {
                        //判断只传递新添加的
                        if (mDataPath.get(i).getClassifyType() == 2) {
                            mDataPicVideo.add(mDataPath.get(i).getSourceUrl());
                        }
                    }
                }
                for (int i = 0; i < localAudioList.size(); i++) {
                    Log.i("失效", localAudioList.get(i).getPlayPath());
                    if (myClockId == 0) {
                        mDataPicVideo.add(localAudioList.get(i).getPlayPath());
                    } else {
                        //判断只传递新添加的
                        if (localAudioList.get(i).getType() == 2) {
                            mDataPicVideo.add(localAudioList.get(i).getPlayPath());
                        }
                    }
                }
                // With anything to upload, saving waits for the upload callbacks, which read
                // content from the field; text is only checked for emptiness on the no-files path,
                // so a files-only check-in goes through.
                if (mDataPicVideo.size() > 0) {
                    //如果存在文件，先上传文件
                    mCoursePresenter.getOSSParams(mDataPicVideo);
                } else {
                    //获取输入内容来先行提交一次
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast("请输入打卡内容");
                    } else {
                        //编辑功能判断提交，需要去掉原有图片和视频中的本地图片，重新新增新内容，所以提交的数据集合也改变
                        if (myClockId > 0) {
                            // Example: editing a check-in that has two restored pictures and one
                            // restored recording, with no new items, resubmits those three type-1
                            // URLs with the edited text.
                            List<String> originalPicVideo = new ArrayList<>();
                            for (int i = 0; i < mDataPath.size(); i++) {
                                if (mDataPath.get(i).getClassifyType() == 1) {
                                    originalPicVideo.add(mDataPath.get(i).getSourceUrl());
                                }
                            }
                            for (int i = 0; i < localAudioList.size(); i++) {
                                if (localAudioList.get(i).getType() == 1) {
                                    originalPicVideo.add(localAudioList.get(i).getPlayPath());
                                }
                            }
                            Log.i("只有编辑", originalPicVideo.size() + "");
                            mCoursePresenter.saveMyClockInfo(originalPicVideo, content, myClockId, course_id, course_section_id);
                        } else {
                            // Here myClockId is 0 and mDataPicVideo is empty, so a new text-only
                            // check-in is saved with an empty media list.
                            mCoursePresenter.saveMyClockInfo(mDataPicVideo, content, myClockId, course_id, course_section_id);
                        }
                    }
                }
                break;
            case R.id.tv_editor_clock:
                //再次编辑打卡，需要先清空原有集合，吧所在的filePath 和 localUrl 均取出存储，然后统一bind集合重新赋值就ok了～
                JzvdStd.releaseAllVideos();
                // The panels swap so the compose panel, now prefilled with the existing check-in,
                // replaces the read-only "my check-in" view.
                mSllMyClock.setVisibility(View.GONE);
                mSllToClock.setVisibility(View.VISIBLE);
                // Both draft lists are emptied first so the restored items never mix with an
                // earlier unsent draft.
                mDataPath.clear();
                localAudioList.clear();
                if (mClockMainInfoEntity != null && mClockMainInfoEntity.getMyCourseCheck() != null) {
                    mEdtInputWhat.setText(mClockMainInfoEntity.getMyCourseCheck().getContent().getText());
                    Log.i("编辑音频数量", mClockMainInfoEntity.getMyCourseCheck().getContent().getAudio().size() + "");
                    //先添加录音
                    for (int i = 0; i < mClockMainInfoEntity.getMyCourseCheck().getContent().getAudio().size(); i++) {
                        // The first argument 1 marks a recording that already belongs to the saved
                        // check-in, as opposed to 2 for a new file from the recorder; submit code
                        // reads it through getType to decide what to upload.
                        localAudioList.add(new LocalAudioEntity(1, 1, mClockMainInfoEntity.getMyCourseCheck().getContent().getAudio().get(i)));
                    }
                    mUploadAdapter.setList(localAudioList);
                    //再添加视频和图片
                    if (mClockMainInfoEntity.getMyCourseCheck().getContent().getImageVideo() != null) {
                        // Server items with type 2 are pictures and become local type 1; anything
                        // else is treated as a video and becomes local type 2. All of them get
                        // classify type 1, so submit leaves them out of the upload and adds their
                        // URLs back later.
                        for (int i = 0; i < mClockMainInfoEntity.getMyCourseCheck().getContent().getImageVideo().size(); i++) {
                            if (mClockMainInfoEntity.getMyCourseCheck().getContent().getImageVideo().get(i).getType() == 2) {
                                mDataPath.add(new PicVideoEntity(1, 1, mClockMainInfoEntity.getMyCourseCheck().getContent().getImageVideo().get(i).getLinkurl()));
                            } else {
                                mDataPath.add(new PicVideoEntity(1, 2, mClockMainInfoEntity.getMyCourseCheck().getContent().getImageVideo().get(i).getLinkurl()));
                            }
                        }
                    }
                    //编辑回显默认只回显九条
                    if (mDataPath.size() > 9) {
                        // Keeps the first nine items, for example twelve restored items keep
                        // indexes 0 to 8 and the last three are dropped from the draft.
                        mDataPath = mDataPath.subList(0, 9);
                    }
                    // setData only calls notifyDataSetChanged; the grid reads mDataPath on each
                    // call, so the reassigned list is what it shows.
                    mUriAdapter.setData();
                }
                break;
        }
    }

    //选择相册图片
    public void selectUpdatePic() {
        // Opens the picture gallery for 1 to 9 images with compression on and cropping off; the
        // result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST. The picker's own
        // limit does not count items already attached, so the nine-item cap is applied again on
        // return.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .isEnableCrop(false)
                .isCompress(true)
                .isPreviewImage(true)
                .minimumCompressSize(100)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the video gallery for 1 to 9 videos; request code 166 lets onActivityResult route the
     * result to its video branch, which adds each pick as a local video.
     */
    public void selectUpdateVideo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCompress(true)
                .isPreviewVideo(true)
                .minimumCompressSize(100)
                .forResult(166);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves mDataPath untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 166 is the video request code and CHOOSE_REQUEST (188) is the picture one, matching
                // selectUpdateVideo and selectUpdatePic. New items are stored with classify type 2
                // so submit uploads them.
                case 166: {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < list.size(); i++) {

                        // When RomUtil.isEmui() is true the path depends on the API level,
                        // getRealPath from Q on and getPath before it; every other device uses
                        // getRealPath.
                        if (RomUtil.isEmui()) {
                            if (list.size() > 0) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    videoPath = list.get(i).getRealPath();
                                } else {
                                    videoPath = list.get(i).getPath();
                                }
                            }
                        } else {
                            videoPath = list.get(i).getRealPath();
                        }
                        mDataPath.add(new PicVideoEntity(2, 2, videoPath));
                    }
                    // The trim runs after the whole selection is added, so the newest picks beyond
                    // the ninth are dropped: 7 attached plus 4 picked gives 11, the toast shows
                    // and the last two picks are discarded.
                    if (mDataPath.size() > 9) {
                        ToastUtil.showToast("图片和视频最多显示9张！");
                        mDataPath = mDataPath.subList(0, 9);
                    }
                    mUriAdapter.setData();
                }
                break;
                case PictureConfig.CHOOSE_REQUEST: {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < list.size(); i++) {
                        // The compressed path is used because the picker was opened with
                        // compression on; the entry gets classify type 2 (local) and type 1
                        // (picture).
                        String compressPath = list.get(i).getCompressPath();
                        Log.i("path123", compressPath);
                        mDataPath.add(new PicVideoEntity(2, 1, compressPath));
                    }
                    if (mDataPath.size() > 9) {
                        ToastUtil.showToast("图片和视频最多显示9张！");
                        mDataPath = mDataPath.subList(0, 9);
                    }
                    mUriAdapter.setData();
                }
                break;
            }
        }
    }

    /**
     * page is the last page requested; totalPage is the last page number from the most recent
     * response and stays 1 until the first response arrives.
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * Finishes whichever gesture started the request, judged from page, then appends this page's
     * rows and hands the whole accumulated list to the adapter. totalPage is refreshed from each
     * response, so load-more stops at the last page the server most recently reported.
     */
    @Override
    public void getClockInfoListSuccess(ClockUserInfoEntity clockUserInfoEntity) {
        mTvCommitNum.setText("已提交：" + clockUserInfoEntity.getTotal() + "人");
        if (page == 1) {
            smartLayout.finishRefresh();
        } else {
            smartLayout.finishLoadMore();
        }
        totalPage = clockUserInfoEntity.getLast_page();
        // Rows are appended rather than replaced, which is why the refresh listener clears
        // mListBeans before asking for page 1.
        mListBeans.addAll(clockUserInfoEntity.getData());
        mClockAdapter.setList(mListBeans);
    }

    /**
     * Tells the payload branch of ClockAdapter and MyClockAdapter what to redraw on a partial
     * update: 1 rebuilds the comment list and expand label, 2 redraws the like button and liker
     * text. It keeps its last value until another handler sets it.
     */
    private int refreshType = 0;

    /**
     * Toggles the current user's like locally without reloading: if nickName is among the likers
     * its first occurrence is removed and is_my_like set to 0, otherwise nickName is appended and
     * is_my_like set to 1. type 1 updates the public row at pos in mListBeans, any other type the
     * own check-in in mData.
     */
    @Override
    public void courseCheckLikeInfo(int pos, int type) {
        if (type == 1) {
            if (mListBeans.get(pos).getCourseCheckLikeInfo().getUserNameArr().contains(ConstantInfo.nickName)) {
                for (int i = 0; i < mListBeans.get(pos).getCourseCheckLikeInfo().getUserNameArr().size(); i++) {
                    if (ConstantInfo.nickName.equals(mListBeans.get(pos).getCourseCheckLikeInfo().getUserNameArr().get(i))) {
                        mListBeans.get(pos).getCourseCheckLikeInfo().getUserNameArr().remove(i);
                        break;
                    }
                }
                mListBeans.get(pos).getCourseCheckLikeInfo().setIs_my_like(0);
            } else {
                mListBeans.get(pos).getCourseCheckLikeInfo().getUserNameArr().add(ConstantInfo.nickName);
                mListBeans.get(pos).getCourseCheckLikeInfo().setIs_my_like(1);
            }
            refreshType = 2;
            // A non-null payload routes the redraw to the three-argument convert, which with
            // refreshType 2 touches only the like views and keeps the nested lists as they are.
            mClockAdapter.notifyItemChanged(pos, 1);
        } else {
            if (mData.get(pos).getCourseCheckLikeInfo().getUserNameArr().contains(ConstantInfo.nickName)) {
                for (int i = 0; i < mData.get(pos).getCourseCheckLikeInfo().getUserNameArr().size(); i++) {
                    if (ConstantInfo.nickName.equals(mData.get(pos).getCourseCheckLikeInfo().getUserNameArr().get(i))) {
                        mData.get(pos).getCourseCheckLikeInfo().getUserNameArr().remove(i);
                        break;
                    }
                }
                mData.get(pos).getCourseCheckLikeInfo().setIs_my_like(0);
            } else {
                mData.get(pos).getCourseCheckLikeInfo().getUserNameArr().add(ConstantInfo.nickName);
                mData.get(pos).getCourseCheckLikeInfo().setIs_my_like(1);
            }
            refreshType = 2;
            mMyClockAdapter.notifyItemChanged(pos, 1);
        }
    }

    /**
     * These CourseView callbacks are left empty; this screen only uses the section, check-in list,
     * like, comment, upload and save callbacks.
     */
    @Override
    public void firstClassifyListInfoSuccess(List<FirstClassifyEntity> firstClassifyEntities) {

    }

    @Override
    public void getCourseFirstClassifySuccess(List<CourseFirstClassifyEntity> list) {

    }

    @Override
    public void getCourseInfoListDataSuccess(CourseSecondListEntity courseSecondListEntity) {

    }

    @Override
    public void getHomeConfigInfoSuccess(FirstInfoEntity firstInfoEntity) {

    }

    @Override
    public void getFirstBannerListSuccess(List<BannerEntity> list) {

    }

    /**
     * Target of the next comment: return_user_id is the user being replied to, course_check_id the
     * check-in, currentCommentPos its row, and typeComment 1 for the public list or 2 for the own
     * check-in. A tap sets all four just before opening the dialog, and mOnClickSend and the
     * success callback read them.
     */
    private int return_user_id;
    private int course_check_id;
    private int currentCommentPos;
    private int typeComment;

    /**
     * Replaces the row's comments with the list returned after posting. typeComment picks the
     * target, so it must still hold the value set when the dialog was opened. For the own check-in
     * the beans come as ClockUserInfoEntity types and are copied field by field into
     * ClockMainInfoEntity beans, and a missing reply-to user stays null so the row renders as a
     * plain comment.
     */
    @Override
    public void courseCheckCommentInfoAddSuccess(List<ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean> courseCheckCommentInfoBeans, int pos) {
        if (typeComment == 1) {
            // Redrawn with refreshType 1, which rebuilds only the comment list of this row through
            // the payload branch.
            mListBeans.get(pos).setCourseCheckCommentInfo(courseCheckCommentInfoBeans);
            refreshType = 1;
            mClockAdapter.notifyItemChanged(pos, 1);
        } else {
            List<ClockMainInfoEntity.MyCourseCheckBean.CourseCheckCommentInfoBean> mListOne = new ArrayList<>();
            for (int i = 0; i < courseCheckCommentInfoBeans.size(); i++) {
                ClockMainInfoEntity.MyCourseCheckBean.CourseCheckCommentInfoBean mCommentBean = new ClockMainInfoEntity.MyCourseCheckBean.CourseCheckCommentInfoBean();
                mCommentBean.setContent(courseCheckCommentInfoBeans.get(i).getContent());
                mCommentBean.setCreate_time(courseCheckCommentInfoBeans.get(i).getCreate_time());
                mCommentBean.setUser_id(courseCheckCommentInfoBeans.get(i).getUser_id());
                mCommentBean.setReturn_user_id(courseCheckCommentInfoBeans.get(i).getReturn_user_id());
                ClockMainInfoEntity.MyCourseCheckBean.CourseCheckCommentInfoBean.CommentUserInfoBean mCommentUserInfoBeanOne = new ClockMainInfoEntity.MyCourseCheckBean.CourseCheckCommentInfoBean.CommentUserInfoBean();
                mCommentUserInfoBeanOne.setName(courseCheckCommentInfoBeans.get(i).getCommentUserInfo().getName());
                mCommentUserInfoBeanOne.setWechat_avatar(courseCheckCommentInfoBeans.get(i).getCommentUserInfo().getWechat_avatar());
                mCommentBean.setCommentUserInfo(mCommentUserInfoBeanOne);
                //回复别人的评论时才有数据，否则为null
                ClockMainInfoEntity.MyCourseCheckBean.CourseCheckCommentInfoBean.ReturnUserInfoBean mReturnUserInfoBeanOne = new ClockMainInfoEntity.MyCourseCheckBean.CourseCheckCommentInfoBean.ReturnUserInfoBean();
                if (courseCheckCommentInfoBeans.get(i).getReturnUserInfo() != null) {
                    mReturnUserInfoBeanOne.setName(courseCheckCommentInfoBeans.get(i).getReturnUserInfo().getName());
                    mCommentBean.setReturnUserInfo(mReturnUserInfoBeanOne);
                } else {
                    mCommentBean.setReturnUserInfo(null);
                }
                mListOne.add(mCommentBean);
            }
            // mData exists only after a details load that had an own check-in; without it no list
            // is updated and only the redraw request runs.
            if (mData != null) {
                mData.get(pos).setCourseCheckCommentInfo(mListOne);
            }
            refreshType = 1;
            mMyClockAdapter.notifyItemChanged(pos, 1);
        }
    }

    @Override
    public void getMyCourseInfoListSuccess(MyCourseListEntity myCourseListEntity) {

    }

    private int myClockId;//0为新打卡，否则为编辑打卡
    /**
     * Course and section ids of the loaded section, sent with every save so the check-in is filed
     * under the section being shown.
     */
    private int course_id;
    private int course_section_id;
    private String content = "";//打卡内容

    /**
     * course_id and course_section_id are kept for saveMyClockInfo. A non-null MyCourseCheck
     * switches the page to the "my check" view and sets myClockId so the next submit is treated as
     * an edit; without one, myClockId goes back to 0 and the next submit is a new check.
     */
    @Override
    public void courseSectionInfoDetailsSuccess(ClockMainInfoEntity clockMainInfoEntity) {
        course_id = clockMainInfoEntity.getCourse_id();
        course_section_id = clockMainInfoEntity.getId();
        mClockMainInfoEntity = clockMainInfoEntity;
        tv_course_title.setText(clockMainInfoEntity.getCourseInfo().getTitle());
        mTvSecondTitle.setText(clockMainInfoEntity.getTitle());
        if (clockMainInfoEntity.getContent().size() > 0) {
            mClockDetailAdapter.setNewInstance(clockMainInfoEntity.getContent());
        }
        //添加已经打卡的数据
        if (clockMainInfoEntity.getMyCourseCheck() != null) {
            myClockId = clockMainInfoEntity.getMyCourseCheck().getId();
            mSllMyClock.setVisibility(View.VISIBLE);
            mSllToClock.setVisibility(View.GONE);
            // A fresh one-item list on each load, so the own check-in always sits at position 0
            // for the like and comment callbacks.
            mData = new ArrayList<>();
            mData.add(clockMainInfoEntity.getMyCourseCheck());
            mMyClockAdapter.setList(mData);
        } else {
            myClockId = 0;
            mSllMyClock.setVisibility(View.GONE);
            mSllToClock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * fileName is the name of the most recent recording; savePath is the file saveimg last wrote.
     */
    private String fileName;
    private String savePath;

    /**
     * Finishes a submit the same way as the direct upload: when editing, the original remote
     * pictures, videos and recordings (type 1) are appended to the uploaded paths, then the
     * check-in is saved with the text held in content. The list passed in is extended in place.
     */
    @Override
    public void uploadFilesSuccess(List<String> paths) {
        for (int i = 0; i < mDataPath.size(); i++) {
            //编辑时补回原有的内容
            if (myClockId != 0) {
                if (mDataPath.get(i).getClassifyType() == 1) {
                    paths.add(mDataPath.get(i).getSourceUrl());
                }
            }
        }
        for (int i = 0; i < localAudioList.size(); i++) {
            //编辑时补回原有的内容
            if (myClockId != 0) {
                if (localAudioList.get(i).getType() == 1) {
                    paths.add(localAudioList.get(i).getPlayPath());
                }
            }
        }
        mCoursePresenter.saveMyClockInfo(paths, content, myClockId, course_id, course_section_id);
    }

    /**
     * Reloads the current section by id; once the server returns the saved check-in, the details
     * callback switches to the "my check-in" panel and sets myClockId so the next submit edits it.
     */
    @Override
    public void saveMyClockInfoSuccess() {
        //提交打卡内容做一次刷新展示
        mCoursePresenter.courseSectionInfoDetails(id);
    }

    @Override
    public void courseSharePosterInfoSuccess(ShareHBEntity shareHBEntity) {

    }

    @Override
    public void getCourseInfoDetailsSuccess(CourseDetailEntity courseDetailEntity) {

    }

    @Override
    public void uploadVersionSuccess(AppUploadEntity appUploadEntity) {

    }

    /**
     * Stores the temporary credentials in ConstantInfo's static fields, builds a new OssUtil under
     * the "app/user/" prefix and uploads every path in dataPicVideo while the progress dialog
     * shows. On success the returned URLs, plus any original remote items when editing, are saved
     * with content; on failure the same paths go to updatePics. Both callbacks dismiss the dialog
     * first and stop if the activity is already destroyed.
     */
    @Override
    public void getOSSParamsSuccess(OssParamsEntity ossParamsEntity, List<String> dataPicVideo) {
        //获取存储参数
        ConstantInfo.accessKeyId = ossParamsEntity.getAccessKeyId();
        ConstantInfo.accessKeySecret = ossParamsEntity.getAccessKeySecret();
        ConstantInfo.accessStsToken = ossParamsEntity.getSecurityToken();
        ossUtil = new OssUtil(this, ConstantInfo.osstpdz, "app/user/",
                ConstantInfo.accessStsToken, ConstantInfo.accessKeyId, ConstantInfo.accessKeySecret, ConstantInfo.endpoint, ConstantInfo.bucketName);
        ossUtil.OSSStas();
        mCustomDialogOne.show();
        ossUtil.uploadImages(dataPicVideo, new OssUtil.OSSUploadHelperCallback() {
            @Override
            public void onSuccess(List<String> results) {
                mCustomDialogOne.dismiss();
                if (isDestroyed()) { // left while uploading: the presenter has stopped with the screen
                    return;
                }
                for (int i = 0; i < results.size(); i++) {
                    Log.i("ossUrl", results.get(i));
                }
                // results is extended in place, uploaded URLs first, then original pictures and
                // videos, then original recordings. For example, editing with one new photo, two
                // restored pictures and one restored recording submits four URLs.
                for (int i = 0; i < mDataPath.size(); i++) {
                    //编辑时补回原有的内容
                    if (myClockId != 0) {
                        if (mDataPath.get(i).getClassifyType() == 1) {
                            results.add(mDataPath.get(i).getSourceUrl());
                        }
                    }
                }
                for (int i = 0; i < localAudioList.size(); i++) {
                    //编辑时补回原有的内容
                    if (myClockId != 0) {
                        if (localAudioList.get(i).getType() == 1) {
                            results.add(localAudioList.get(i).getPlayPath());
                        }
                    }
                }
                mCoursePresenter.saveMyClockInfo(results, content, myClockId, course_id, course_section_id);
            }

            @Override
            public void onSuccessben(List<OssAddBean> ossAddBean) {

            }

            @Override
            public void onSuccess(Map<String, String> pathMap) {

            }

            @Override
            public void onProgres(int progres) {

            }

            @Override
            public void onFailure(ClientException throwable, ServiceException serviceException) {
                mCustomDialogOne.dismiss();
                if (isDestroyed()) {
                    return;
                }
                //上传失败，调用上传文件接口
                mCoursePresenter.updatePics(dataPicVideo);
            }
        });
    }

    /**
     * Shows the shared progress dialog that initAudio and the upload also show and dismiss.
     */
    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Renders the section's content items by type: 1 an HTML WebView, 2 a picture sized to the
     * screen width, 3 a video cover that opens VideoPlayActivity, 4 the audio block. Each branch
     * sets all four containers' visibility, because RecyclerView reuses rows across item types.
     */
    private class ClockDetailAdapter extends BaseQuickAdapter<ClockMainInfoEntity.ContentBeanX, BaseViewHolder> {

        public ClockDetailAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ClockMainInfoEntity.ContentBeanX s) {
            //介绍标题
            TextView tv_text_desc = holder.getView(R.id.tv_text_desc);
            //图片
            ImageView iv_pic = holder.getView(R.id.iv_pic);
            //video
            LinearLayout ll_video_content = holder.getView(R.id.ll_video_content);
            //music
            LinearLayout ll_audio_content = holder.getView(R.id.ll_audio_content);
            //视频
            JzvdStdPlayNext videoplayer = holder.getView(R.id.video_player);
            //适应webview
            LinearLayout ll_add_web = holder.getView(R.id.ll_add_web);

            CustomGSYVideoPlayer videoPlayer = holder.getView(R.id.course_video);
            ImageView iv_video_cover_image = holder.getView(R.id.iv_video_cover_image);
            ImageView iv_video_cover_image_h = holder.getView(R.id.iv_video_cover_image_h);
            RelativeLayout rl_v = holder.getView(R.id.rl_v);
            RelativeLayout rl_h = holder.getView(R.id.rl_h);
            if (s.getType() == 1) {
                ll_add_web.setVisibility(View.VISIBLE);
                iv_pic.setVisibility(View.GONE);
                ll_video_content.setVisibility(View.GONE);
                ll_audio_content.setVisibility(View.GONE);
                // The row's old WebView is removed before the new one is added so a reused row
                // never holds two; commonWeb then points to the newest one.
                ll_add_web.removeAllViews();
                commonWeb = EasyWebViewUtil.initWeb(s.getContent(), MainClockActivity.this, mCustomDialogOne);
                ll_add_web.addView(commonWeb);
            } else if (s.getType() == 2) {
                ll_add_web.setVisibility(View.GONE);
                iv_pic.setVisibility(View.VISIBLE);
                ll_video_content.setVisibility(View.GONE);
                ll_audio_content.setVisibility(View.GONE);
                // The first Glide request only measures the bitmap to size iv_pic; the second
                // loads the image into it. Width is the screen width less 58dp, for example 906px
                // on a 1080px screen where 58dp is 174px, and height is the bitmap height scaled
                // by CommonUtils.resultCF of that width and the bitmap width.
                Glide.with(MainClockActivity.this).asBitmap()
                        .load(s.getContent())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int bitmapWidth = resource.getWidth();//获取资源位图的宽
                                int bitmapHeight = resource.getHeight();//获取资源位图的高
                                Log.i("网络图片宽高", bitmapWidth + "--" + bitmapHeight);
                                ViewGroup.LayoutParams layoutParams = iv_pic.getLayoutParams();
                                layoutParams.width = MyApplication.screenWidth - MyApplication.getPxFromDp(58);
                                layoutParams.height = (int) (bitmapHeight * CommonUtils.resultCF(MyApplication.screenWidth - MyApplication.getPxFromDp(58), bitmapWidth));
                                Log.i("网络图片宽高D", layoutParams.width + "--" + layoutParams.height + "---" + CommonUtils.resultCF(MyApplication.screenWidth - MyApplication.getPxFromDp(30), bitmapWidth));
                                iv_pic.setLayoutParams(layoutParams);
                            }
                        });
                GlideApp.with(MainClockActivity.this).load(s.getContent())
                        .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                        .centerCrop().fitCenter()
                        .into(iv_pic);
            } else if (s.getType() == 3) {
                ll_add_web.setVisibility(View.GONE);
                iv_pic.setVisibility(View.GONE);
                ll_video_content.setVisibility(View.VISIBLE);
                ll_audio_content.setVisibility(View.GONE);
                // videoType 1 uses the horizontal container rl_h and anything else the vertical
                // rl_v; both covers load the storage service's JPEG snapshot of the video URL
                // instead of the video itself.
                if (s.getVideoType() == 1) {
                    rl_v.setVisibility(View.GONE);
                    rl_h.setVisibility(View.VISIBLE);
                    loadImage(s.getContent() + "?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto", iv_video_cover_image_h);
                } else {
                    rl_v.setVisibility(View.VISIBLE);
                    rl_h.setVisibility(View.GONE);
                    loadImage(s.getContent() + "?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto", iv_video_cover_image);
                }
            } else if (s.getType() == 4) {
                ll_add_web.setVisibility(View.GONE);
                iv_pic.setVisibility(View.GONE);
                ll_video_content.setVisibility(View.GONE);
                ll_audio_content.setVisibility(View.VISIBLE);
            }
            // Both cover listeners are set on every bind whatever the type, and open
            // VideoPlayActivity with the content URL under the "audioUrl" extra.
            iv_video_cover_image_h.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainClockActivity.this, VideoPlayActivity.class).putExtra("audioUrl", s.getContent()));
                }
            });
            iv_video_cover_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainClockActivity.this, VideoPlayActivity.class).putExtra("audioUrl", s.getContent()));
                }
            });
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Builds the browser's list from every type-2 item of this adapter and
                            // starts it at the first URL equal to this item's; a repeated URL
                            // opens at its first index, and 0 is used when nothing matches.
                            ArrayList<String> mImageUrls = new ArrayList<>();
                            for (int i = 0; i < getData().size(); i++) {
                                if (getData().get(i).getType() == 2) {
                                    mImageUrls.add(getData().get(i).getContent());
                                }
                            }
                            int position = 0;
                            //确定当前应该展示的图片
                            for (int i = 0; i < mImageUrls.size(); i++) {
                                if (s.getContent().equals(mImageUrls.get(i))) {
                                    position = i;
                                    break;
                                }
                            }
                            MNImageBrowser.with(MainClockActivity.this)
                                    //当前位置
                                    .setCurrentPosition(position)
                                    .setImageEngine(new GlideImageEngine())
                                    //图片集合
                                    .setImageList(mImageUrls)
                                    //某一个ImageView
                                    .show(iv_pic);
                        }
                    });
                }
            });

        }
    }

    /**
     * Binds other learners' check-ins. A bind without payload does the full layout;
     * notifyItemChanged with a payload, used for likes, comments and expand, redraws only what
     * refreshType names, so nested adapters and click handlers are not rebuilt.
     */
    private class ClockAdapter extends BaseQuickAdapter<ClockUserInfoEntity.DataBean, BaseViewHolder> {

        public ClockAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ClockUserInfoEntity.DataBean s, List<?> payloads) {
            super.convert(holder, s, payloads);
            //精华
            ImageView iv_jx = holder.getView(R.id.iv_jx);
            //音频
            RecyclerView rv_clock_audio = holder.getView(R.id.rv_clock_audio);
            //视频
            RecyclerView rv_clock_video_pic = holder.getView(R.id.rv_clock_video_pic);
            //评论
            RecyclerView rv_comment_content = holder.getView(R.id.rv_comment_content);
            //头像
            ImageFilterView ifv_clock_icon = holder.getView(R.id.ifv_clock_icon);
            //提交打卡内容
            TextView tv_clock_content = holder.getView(R.id.tv_clock_content);
            //点赞
            ShapeLinearLayout sll_thumb = holder.getView(R.id.sll_thumb);
            ImageView iv_thumb = holder.getView(R.id.iv_thumb);
            TextView tv_thumb = holder.getView(R.id.tv_thumb);
            //点赞的人
            TextView tv_thumb_people = holder.getView(R.id.tv_thumb_people);
            //评论
            ShapeLinearLayout sll_comment = holder.getView(R.id.sll_comment);
            //查看更多
            LinearLayout ll_show_more_comment = holder.getView(R.id.ll_show_more_comment);
            TextView tv_show_more_comment = holder.getView(R.id.tv_show_more_comment);
            ImageView iv_show_more_comment = holder.getView(R.id.iv_show_more_comment);
            LinearLayout ll_thumb_text = holder.getView(R.id.ll_thumb_text);
            //线
            View have_comment_line = holder.getView(R.id.have_comment_line);
            ShapeLinearLayout sll_thumb_comment = holder.getView(R.id.sll_thumb_comment);
            // An empty payload list means a full bind, handed to the two-argument convert; a
            // payload redraw only recomputes the like and comment visibility and then the part
            // refreshType selects.
            if (payloads.isEmpty()) {
                convert(holder, s);
            } else {
                //都没有
                if (s.getCourseCheckLikeInfo().getUserNameArr().size() == 0 && s.getCourseCheckCommentInfo().size() == 0) {
                    sll_thumb_comment.setVisibility(View.GONE);
                } else {
                    sll_thumb_comment.setVisibility(View.VISIBLE);
                    if (s.getCourseCheckLikeInfo().getUserNameArr().size() == 0) {
                        ll_thumb_text.setVisibility(View.GONE);
                        have_comment_line.setVisibility(View.GONE);
                    } else {
                        ll_thumb_text.setVisibility(View.VISIBLE);
                        have_comment_line.setVisibility(View.VISIBLE);
                    }
                    //判断有没有评论
                    if (s.getCourseCheckCommentInfo().size() == 0) {
                        rv_comment_content.setVisibility(View.GONE);
                        ll_show_more_comment.setVisibility(View.GONE);
                    } else {
                        rv_comment_content.setVisibility(View.VISIBLE);
                        if (s.getCourseCheckCommentInfo().size() > 3) {
                            ll_show_more_comment.setVisibility(View.VISIBLE);
                        } else {
                            ll_show_more_comment.setVisibility(View.GONE);
                        }
                    }
                }
                // refreshType 1 rebuilds the comment adapter with the row's id and current
                // position, which is how expand, collapse and newly posted comments appear.
                if (refreshType == 1) {
                    //评论
                    LinearLayoutManager commentLayoutManager = new LinearLayoutManager(MainClockActivity.this, LinearLayoutManager.VERTICAL, false);
                    rv_comment_content.setLayoutManager(commentLayoutManager);
                    SecondCommentAdapter mSecondCommentAdapter = new SecondCommentAdapter(R.layout.item_user_comment,
                            s.getId(), holder.getAdapterPosition(), 1);
                    rv_comment_content.setAdapter(mSecondCommentAdapter);
                    // Collapsed rows show at most three comments: five comments give the first
                    // three and the "expand more comments" label, while an expanded row shows all
                    // five with the "collapse" label.
                    if (!s.isShow()) {
                        if (s.getCourseCheckCommentInfo().size() > 3) {
                            mSecondCommentAdapter.setList(s.getCourseCheckCommentInfo().subList(0, 3));
                        } else {
                            mSecondCommentAdapter.setList(s.getCourseCheckCommentInfo());
                        }
                        tv_show_more_comment.setText("展开更多评论");
                        iv_show_more_comment.setBackgroundResource(R.mipmap.zhankai);
                    } else {
                        mSecondCommentAdapter.setList(s.getCourseCheckCommentInfo());
                        tv_show_more_comment.setText("收起更多评论");
                        iv_show_more_comment.setBackgroundResource(R.mipmap.shouqi);
                    }
                } else if (refreshType == 2) {
                    //点赞
                    if (s.getCourseCheckLikeInfo().getIs_my_like() == 1) {
                        sll_thumb.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.bottom_select_true)).into(sll_thumb);
                        iv_thumb.setBackgroundResource(R.mipmap.icon_dianzan_s);
                        tv_thumb.setText("已赞");
                        tv_thumb.setTextColor(getResources().getColor(R.color.bottom_select_true));
                    } else {
                        sll_thumb.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.thumb_no_select)).into(sll_thumb);
                        iv_thumb.setBackgroundResource(R.mipmap.icon_dianzan_n);
                        tv_thumb.setText("点赞");
                        tv_thumb.setTextColor(getResources().getColor(R.color.textColor));
                    }
                    if (s.getCourseCheckLikeInfo().getUserNameArr().size() > 0) {
                        // Liker text is the joined names, then "等", the count and "人觉得很赞";
                        // setSpanColor receives the joined names' length as start and the full
                        // text length as end, so the span covers the part after the names.
                        String likeText = StringToListUtil.listToStr(s.getCourseCheckLikeInfo().getUserNameArr()) + "等" +
                                s.getCourseCheckLikeInfo().getUserNameArr().size() + "人觉得很赞";
                        CommonUtils.setSpanColor(tv_thumb_people, likeText, StringToListUtil.listToStr(s.getCourseCheckLikeInfo().getUserNameArr()).length(), likeText.length());
                    }
                }
            }
        }

        /**
         * Full bind: avatar, name, number of finished exercises, text, date, nested audio and
         * picture/video lists and the comment list, plus the tap handlers for comment, expand and
         * like.
         */
        @Override
        protected void convert(BaseViewHolder holder, ClockUserInfoEntity.DataBean s) {
            //音频
            RecyclerView rv_clock_audio = holder.getView(R.id.rv_clock_audio);
            //视频
            RecyclerView rv_clock_video_pic = holder.getView(R.id.rv_clock_video_pic);
            //评论
            RecyclerView rv_comment_content = holder.getView(R.id.rv_comment_content);
            //头像
            ImageFilterView ifv_clock_icon = holder.getView(R.id.ifv_clock_icon);
            //用户名
            TextView tv_user_name = holder.getView(R.id.tv_user_name);
            //提交打卡内容
            TextView tv_clock_content = holder.getView(R.id.tv_clock_content);
            //点赞
            ShapeLinearLayout sll_thumb = holder.getView(R.id.sll_thumb);
            ImageView iv_thumb = holder.getView(R.id.iv_thumb);
            TextView tv_thumb = holder.getView(R.id.tv_thumb);
            //点赞的人
            TextView tv_thumb_people = holder.getView(R.id.tv_thumb_people);
            //评论
            ShapeLinearLayout sll_comment = holder.getView(R.id.sll_comment);
            //查看更多
            LinearLayout ll_show_more_comment = holder.getView(R.id.ll_show_more_comment);
            TextView tv_show_more_comment = holder.getView(R.id.tv_show_more_comment);
            ImageView iv_show_more_comment = holder.getView(R.id.iv_show_more_comment);
            //时间
            TextView tv_clock_date = holder.getView(R.id.tv_clock_date);
            //打卡内容
            TextView tv_have_done_clock = holder.getView(R.id.tv_have_done_clock);
            ShapeLinearLayout sll_thumb_comment = holder.getView(R.id.sll_thumb_comment);
            LinearLayout ll_thumb_text = holder.getView(R.id.ll_thumb_text);
            View have_comment_line = holder.getView(R.id.have_comment_line);
            //线
            View v_list_line = holder.getView(R.id.v_list_line);
            //精华
            ImageView iv_jx = holder.getView(R.id.iv_jx);
            if (s.getIs_selected() == 1) {
                iv_jx.setVisibility(View.VISIBLE);
            } else {
                iv_jx.setVisibility(View.GONE);
            }
            // The divider is hidden only under the row whose position equals the last index of the
            // current data.
            if (holder.getAdapterPosition() == getData().size() - 1) {
                v_list_line.setVisibility(View.GONE);
            } else {
                v_list_line.setVisibility(View.VISIBLE);
            }
            //都没有
            if (s.getCourseCheckLikeInfo().getUserNameArr().size() == 0 && s.getCourseCheckCommentInfo().size() == 0) {
                sll_thumb_comment.setVisibility(View.GONE);
            } else {
                sll_thumb_comment.setVisibility(View.VISIBLE);
                if (s.getCourseCheckLikeInfo().getUserNameArr().size() == 0) {
                    ll_thumb_text.setVisibility(View.GONE);
                    have_comment_line.setVisibility(View.GONE);
                } else {
                    ll_thumb_text.setVisibility(View.VISIBLE);
                    have_comment_line.setVisibility(View.VISIBLE);
                }
                //判断有没有评论
                if (s.getCourseCheckCommentInfo().size() == 0) {
                    rv_comment_content.setVisibility(View.GONE);
                    ll_show_more_comment.setVisibility(View.GONE);
                } else {
                    rv_comment_content.setVisibility(View.VISIBLE);
                    if (s.getCourseCheckCommentInfo().size() > 3) {
                        ll_show_more_comment.setVisibility(View.VISIBLE);
                    } else {
                        ll_show_more_comment.setVisibility(View.GONE);
                    }
                }
            }
            if (s.getCourseCheckLikeInfo().getUserNameArr().size() > 0) {
                String likeText = StringToListUtil.listToStr(s.getCourseCheckLikeInfo().getUserNameArr()) + "等" +
                        s.getCourseCheckLikeInfo().getUserNameArr().size() + "人觉得很赞";
                CommonUtils.setSpanColor(tv_thumb_people, likeText, StringToListUtil.listToStr(s.getCourseCheckLikeInfo().getUserNameArr()).length(), likeText.length());
            }
            if (s.getCourseCheckLikeInfo().getIs_my_like() == 1) {
                sll_thumb.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.bottom_select_true)).into(sll_thumb);
                iv_thumb.setBackgroundResource(R.mipmap.icon_dianzan_s);
                tv_thumb.setText("已赞");
                tv_thumb.setTextColor(getResources().getColor(R.color.bottom_select_true));
            } else {
                sll_thumb.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.thumb_no_select)).into(sll_thumb);
                iv_thumb.setBackgroundResource(R.mipmap.icon_dianzan_n);
                tv_thumb.setText("点赞");
                tv_thumb.setTextColor(getResources().getColor(R.color.textColor));
            }
            loadImage(s.getUserInfo().getWechat_avatar(), ifv_clock_icon);
            tv_user_name.setText(s.getUserInfo().getWechat_nickname());
            tv_have_done_clock.setText("已完成" + s.getUserInfo().getCourse_check_number() + "个练习");
            if (s.getContent().getText() != null && !TextUtils.isEmpty(s.getContent().getText())) {
                tv_clock_content.setVisibility(View.VISIBLE);
                tv_clock_content.setText(s.getContent().getText());
            } else {
                tv_clock_content.setVisibility(View.GONE);
            }
            tv_clock_date.setText(s.getCreate_time());
            //音频
            rv_clock_audio.setLayoutManager(new LinearLayoutManager(MainClockActivity.this));
            // Each full bind creates new nested adapters: SecondAudioAdapter for recordings and a
            // three-column grid of SecondVideoPicAdapter for pictures and videos.
            SecondAudioAdapter mSecondAudioAdapter = new SecondAudioAdapter(R.layout.item_audio_clock);
            rv_clock_audio.setAdapter(mSecondAudioAdapter);
            mSecondAudioAdapter.setNewInstance(s.getContent().getAudio());
            //图片视频
            rv_clock_video_pic.setLayoutManager(new GridLayoutManager(MainClockActivity.this, 3));
            SecondVideoPicAdapter mSecondVideoPicAdapter = new SecondVideoPicAdapter(R.layout.item_video_picture);
            rv_clock_video_pic.setAdapter(mSecondVideoPicAdapter);
            mSecondVideoPicAdapter.setNewInstance(s.getContent().getImageVideo());

            //评论
            LinearLayoutManager commentLayoutManager = new LinearLayoutManager(MainClockActivity.this, LinearLayoutManager.VERTICAL, false);
            rv_comment_content.setLayoutManager(commentLayoutManager);
            SecondCommentAdapter mSecondCommentAdapter = new SecondCommentAdapter(R.layout.item_user_comment,
                    s.getId(), holder.getAdapterPosition(), 1);
            rv_comment_content.setAdapter(mSecondCommentAdapter);
            // A full bind fills the comment list only while the row is collapsed, with up to three
            // comments; the payload redraw fills it in the expanded state.
            if (!s.isShow()) {
                if (s.getCourseCheckCommentInfo().size() > 3) {
                    mSecondCommentAdapter.setList(s.getCourseCheckCommentInfo().subList(0, 3));
                } else {
                    mSecondCommentAdapter.setList(s.getCourseCheckCommentInfo());
                }
            }
            //评论
            sll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the comment target before opening the dialog; mOnClickSend sends
                    // these fields with the text, and typeComment 1 makes the success callback
                    // update mListBeans.
                    course_check_id = s.getId();
                    return_user_id = 0;
                    currentCommentPos = holder.getAdapterPosition();
                    typeComment = 1;
                    mFeedCommentDialog = new FeedCommentDialog(MainClockActivity.this, dialogStatusListener, mOnClickSend);
                    mFeedCommentDialog.show();
                }
            });
            //查看更多
            ll_show_more_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the row's expand flag and asks for a comment-only redraw by setting
                    // refreshType 1 before the payload notify.
                    s.setShow(!s.isShow());
                    refreshType = 1;
                    ClockAdapter.this.notifyItemChanged(holder.getAdapterPosition(), 1);
                }
            });
            //点赞
            sll_thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The third argument 1 matches type 1 in courseCheckLikeInfo, which toggles
                    // the like in mListBeans at this position.
                    mCoursePresenter.courseCheckLikeInfo(s.getId(), holder.getAdapterPosition(), 1);
                }
            });
        }
    }

    /**
     * Lists a check-in's audio URLs. Nothing plays on bind; a row's player is created on its first
     * tap through initAudio with type 1, a network path.
     */
    private class SecondAudioAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SecondAudioAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            //播放/暂停
            CheckBox cb_pause_start = holder.getView(R.id.cb_pause_start);
            TextView tv_current_time = holder.getView(R.id.tv_current_time);
            TextView tv_total_time = holder.getView(R.id.tv_total_time);
            SeekBar music_seekBar = holder.getView(R.id.music_seekBar);
            cb_pause_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPlayStatusEntityList is indexed by adapter position. An entry exists when
                    // the position is below the list size; rows of other lists share positions, so
                    // it is this row's only while it holds this row's checkbox. Otherwise the
                    // player for this row is created by initAudio.
                    if (holder.getAdapterPosition() <= mPlayStatusEntityList.size() && holder.getAdapterPosition() != mPlayStatusEntityList.size()) {
                        //判断当前要播放的点之前有没有开启过的，有真，没有假
                        if (mPlayStatusEntityList.get(holder.getAdapterPosition()).isPlaying()
                                && mPlayStatusEntityList.get(holder.getAdapterPosition()).getCbPlayOrPause() == cb_pause_start) {
                            //有正在播放的，直接更改播放内容
                            mMediaPlayerUtils = mPlayStatusEntityList.get(holder.getAdapterPosition()).getMediaPlayerUtils();
                            // The checkbox has already toggled when the click arrives, and checked
                            // stands for paused, the same state onCompletion and the reset loops
                            // set; so a checked box pauses, and an unchecked one resumes a running
                            // player or starts it again.
                            if (cb_pause_start.isChecked()) {
                                mMediaPlayerUtils.pause();
                            } else {
                                //播放和暂停改变
                                if (mMediaPlayerUtils.isRunning()) {
                                    mMediaPlayerUtils.resume();
                                } else {
                                    ToastUtil.showToast("开始播放");
                                    mMediaPlayerUtils.start();
                                }
                            }
                            Log.i("列表音频", "我是当前正在播放的！" + holder.getAdapterPosition());
                        } else {
                            // Before another player is created, every entry still marked playing
                            // is paused and its row reset to progress 0, "00:00" and the checked
                            // (paused) state.
                            for (int i = 0; i < mPlayStatusEntityList.size(); i++) {
                                if (mPlayStatusEntityList.get(i).isPlaying()) {
                                    Log.i("列表音频", mPlayStatusEntityList.get(i).isPlaying() + "" + i);
                                    mPlayStatusEntityList.get(i).getMediaPlayerUtils().pause();
                                    mPlayStatusEntityList.get(i).getMusicSeekBar().setProgress(0);
                                    mPlayStatusEntityList.get(i).getCbPlayOrPause().setChecked(true);
                                    mPlayStatusEntityList.get(i).getTvCurrentTime().setText("00:00");
                                }
                            }
                            //没有在播放的，需要创建新的
                            initAudio(1, s, music_seekBar, tv_total_time, tv_current_time, cb_pause_start, holder.getAdapterPosition());
                        }
                    } else {
                        for (int i = 0; i < mPlayStatusEntityList.size(); i++) {
                            if (mPlayStatusEntityList.get(i).isPlaying()) {
                                mPlayStatusEntityList.get(i).getMediaPlayerUtils().pause();
                                mPlayStatusEntityList.get(i).getMusicSeekBar().setProgress(0);
                                mPlayStatusEntityList.get(i).getCbPlayOrPause().setChecked(true);
                                mPlayStatusEntityList.get(i).getTvCurrentTime().setText("00:00");
                            }
                        }
                        //没有在播放的，需要创建新的
                        initAudio(1, s, music_seekBar, tv_total_time, tv_current_time, cb_pause_start, holder.getAdapterPosition());
                        Log.i("列表音频", "我是没有被播放过的！" + holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Grid of a check-in's pictures and videos: server type 2 is a picture loaded directly,
     * anything else is a video shown by its snapshot cover, and tapping the cover opens
     * VideoPlayActivity.
     */
    private class SecondVideoPicAdapter extends BaseQuickAdapter<ClockUserInfoEntity.DataBean.ContentBean.ImageVideoBean, BaseViewHolder> {

        public SecondVideoPicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ClockUserInfoEntity.DataBean.ContentBean.ImageVideoBean s) {
            ImageView img_url = holder.getView(R.id.img_url);
            ImageView delete_picture = holder.getView(R.id.delete_picture);
            JzvdStdPlayNext video_player = holder.getView(R.id.video_player);
            RelativeLayout rl_h = holder.getView(R.id.rl_h);
            //展示介绍中的视频封面
            ImageView iv_video_cover_image = holder.getView(R.id.iv_video_cover_image);
            // This grid is read-only, so the player and delete views of the item layout stay
            // hidden.
            video_player.setVisibility(View.GONE);
            delete_picture.setVisibility(View.GONE);

            if (s.getType() == 2) {
                img_url.setVisibility(View.VISIBLE);
                rl_h.setVisibility(View.GONE);
                loadImage(s.getLinkurl(), img_url);
            } else {
                img_url.setVisibility(View.GONE);
                rl_h.setVisibility(View.VISIBLE);
                loadImage(s.getLinkurl() + "?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto", iv_video_cover_image);
            }
            delete_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainClockActivity.this, LookBigVideoActivity.class)
                            .putExtra("videoUrl", s.getLinkurl()));
                }
            });
            rl_h.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainClockActivity.this, VideoPlayActivity.class)
                            .putExtra("audioUrl", s.getLinkurl()));
                }
            });
            img_url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the browser on the pictures only: with items [picture A, video,
                    // picture B], tapping B opens the list [A, B] at position 1.
                    ArrayList<String> mImageUrls = new ArrayList<>();
                    for (int i = 0; i < getData().size(); i++) {
                        if (getData().get(i).getType() == 2) {
                            mImageUrls.add(getData().get(i).getLinkurl());
                        }
                    }
                    int position = 0;
                    //确定当前应该展示的图片
                    for (int i = 0; i < mImageUrls.size(); i++) {
                        if (s.getLinkurl().equals(mImageUrls.get(i))) {
                            position = i;
                            break;
                        }
                    }
                    MNImageBrowser.with(MainClockActivity.this)
                            //当前位置
                            .setCurrentPosition(position)
                            .setImageEngine(new GlideImageEngine())
                            //图片集合
                            .setImageList(mImageUrls)
                            //某一个ImageView
                            .show(img_url);
                }
            });
        }
    }

    /**
     * GridView adapter over mDataPath for the draft: pictures load through GlideUtil, local videos
     * show a frame read from the file and remote videos a URL thumbnail. A new view is inflated on
     * every call, so convertView is never reused.
     */
    private class UriAdapter extends BaseAdapter {
        private GlideUtil mGlideUtil;

        public UriAdapter() {
            mGlideUtil = new GlideUtil();
        }

        public void setData() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reads mDataPath at call time, so reassigning the field, as the nine-item trims do,
            // takes effect at the next notify.
            return mDataPath == null ? 0 : mDataPath.size();
        }

        @Override
        public Object getItem(int i) {
            return mDataPath.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflated with a null parent, so the item's root layout parameters are not taken from the
         * grid.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_picture, null);
            holder.imgUrl = convertView.findViewById(R.id.img_url);
            holder.deleteImg = convertView.findViewById(R.id.delete_picture);
            holder.videoPlayer = convertView.findViewById(R.id.video_player);

            if (position < mDataPath.size()) {
                if (mDataPath.get(position).getType() == 1) {
                    //照片
                    holder.imgUrl.setVisibility(View.VISIBLE);
                    holder.videoPlayer.setVisibility(View.GONE);
                    mGlideUtil.attach(holder.imgUrl).loadRectangleWithNull(mDataPath.get(position).getSourceUrl(), MainClockActivity.this);
                } else {
                    //视频
                    holder.imgUrl.setVisibility(View.GONE);
                    holder.videoPlayer.setVisibility(View.VISIBLE);
                    // Classify type 2 is a file on this device, whose frame is read with
                    // MediaMetadataRetriever; 1 is a restored remote URL whose thumbnail is
                    // requested from the server.
                    if (mDataPath.get(position).getClassifyType() == 2) {
                        initVideo(mDataPath.get(position).getSourceUrl(), holder.videoPlayer);
                    } else {
                        initVideoNetOne(mDataPath.get(position).getSourceUrl(), holder.videoPlayer);
                    }
                }
                Log.i("uri", mDataPath.get(position).getSourceUrl());
            } else {
                //添加图片
                holder.imgUrl.setImageResource(R.mipmap.ic_launcher);
                holder.deleteImg.setVisibility(View.GONE);
            }
            // Delete removes by the position captured at bind, and the notify reruns getView so
            // later items get their new positions; removing a video first releases every Jzvd
            // player.
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDataPath.get(position).getType() == 2) {
                        JzvdStd.releaseAllVideos();
                    }
                    mDataPath.remove(position);
                    UriAdapter.this.notifyDataSetChanged();
                }
            });
            if (position < mDataPath.size()) {
                holder.imgUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            //图片
            ImageView imgUrl;
            ImageView deleteImg;
            //视频
            JzvdStdPlayNext videoPlayer;
        }
    }

    /**
     * Prepares a Jzvd player for a remote URL, with a frame-grab query on the same URL as
     * thumbnail; the playing listener destroys the shared audio player.
     */
    private void initVideoNet(String videoUrl, JzvdStdPlayNext videoPlayer) {
        //初始化视频
        videoPlayer.setUp(videoUrl, "", JzvdStdPlayNext.SCREEN_NORMAL);
        loadImage(videoUrl + "?vframe/jpg/offset/7/w/600/h/340", videoPlayer.thumbImageView);
        videoPlayer.setOnCompletionListener(new JzvdStdPlayNext.CompletionListener() {
            @Override
            public void onPlayCompletion() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);
            }
        });
        //视频开始播放的时候，停用音频
        videoPlayer.setOnVideoPlayingListener(new JzvdStdPlayNext.VideoPlayingListener() {
            @Override
            public void onVideoPlaying() {
                if (mMediaPlayerUtils != null) {
                    mMediaPlayerUtils.destory();
                }
            }
        });
    }

    /**
     * Same setup as initVideoNet without a completion listener; used for restored remote videos in
     * the draft grid.
     */
    private void initVideoNetOne(String videoUrl, JzvdStdPlayNext videoPlayer) {
        //初始化视频
        videoPlayer.setUp(videoUrl, "", JzvdStdPlayNext.SCREEN_NORMAL);
        loadImage(videoUrl + "?vframe/jpg/offset/7/w/600/h/340", videoPlayer.thumbImageView);
        //视频开始播放的时候，停用音频
        videoPlayer.setOnVideoPlayingListener(new JzvdStdPlayNext.VideoPlayingListener() {
            @Override
            public void onVideoPlaying() {
                if (mMediaPlayerUtils != null) {
                    mMediaPlayerUtils.destory();
                }
            }
        });
    }

    /**
     * For local files the thumbnail is a frame read synchronously by getVideoThumb on the calling
     * thread, which during getView is the UI thread.
     */
    private void initVideo(String videoUrl, JzvdStd videoPlayer) {
        //初始化视频
        videoPlayer.setUp(videoUrl, "",
                JzvdStd.SCREEN_NORMAL);
        videoPlayer.thumbImageView.setImageBitmap(getVideoThumb(videoUrl));
    }

    /**
     * Same layout and payload rules as ClockAdapter, for the single own check-in from
     * ClockMainInfoEntity; its taps set typeComment 2 and like type 2, so callbacks update mData.
     */
    private class MyClockAdapter extends BaseQuickAdapter<ClockMainInfoEntity.MyCourseCheckBean, BaseViewHolder> {

        public MyClockAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ClockMainInfoEntity.MyCourseCheckBean s, List<?> payloads) {
            super.convert(holder, s, payloads);
            //音频
            RecyclerView rv_clock_audio = holder.getView(R.id.rv_clock_audio);
            //视频
            RecyclerView rv_clock_video_pic = holder.getView(R.id.rv_clock_video_pic);
            //评论
            RecyclerView rv_comment_content = holder.getView(R.id.rv_comment_content);
            //头像
            ImageFilterView ifv_clock_icon = holder.getView(R.id.ifv_clock_icon);
            //提交打卡内容
            TextView tv_clock_content = holder.getView(R.id.tv_clock_content);
            //点赞
            ShapeLinearLayout sll_thumb = holder.getView(R.id.sll_thumb);
            ImageView iv_thumb = holder.getView(R.id.iv_thumb);
            TextView tv_thumb = holder.getView(R.id.tv_thumb);
            //点赞的人
            TextView tv_thumb_people = holder.getView(R.id.tv_thumb_people);
            //评论
            ShapeLinearLayout sll_comment = holder.getView(R.id.sll_comment);
            //查看更多
            LinearLayout ll_show_more_comment = holder.getView(R.id.ll_show_more_comment);
            TextView tv_show_more_comment = holder.getView(R.id.tv_show_more_comment);
            ImageView iv_show_more_comment = holder.getView(R.id.iv_show_more_comment);
            LinearLayout ll_thumb_text = holder.getView(R.id.ll_thumb_text);
            //线
            View have_comment_line = holder.getView(R.id.have_comment_line);
            ShapeLinearLayout sll_thumb_comment = holder.getView(R.id.sll_thumb_comment);
            if (payloads.isEmpty()) {
                convert(holder, s);
            } else {
                if (s.getCourseCheckLikeInfo().getUserNameArr().size() == 0 && s.getCourseCheckCommentInfo().size() == 0) {
                    sll_thumb_comment.setVisibility(View.GONE);
                } else {
                    sll_thumb_comment.setVisibility(View.VISIBLE);
                    if (s.getCourseCheckLikeInfo().getUserNameArr().size() == 0) {
                        ll_thumb_text.setVisibility(View.GONE);
                        have_comment_line.setVisibility(View.GONE);
                    } else {
                        ll_thumb_text.setVisibility(View.VISIBLE);
                        have_comment_line.setVisibility(View.VISIBLE);
                    }
                    //判断有没有评论
                    if (s.getCourseCheckCommentInfo().size() == 0) {
                        rv_comment_content.setVisibility(View.GONE);
                        ll_show_more_comment.setVisibility(View.GONE);
                    } else {
                        rv_comment_content.setVisibility(View.VISIBLE);
                        if (s.getCourseCheckCommentInfo().size() > 3) {
                            ll_show_more_comment.setVisibility(View.VISIBLE);
                        } else {
                            ll_show_more_comment.setVisibility(View.GONE);
                        }
                    }
                }
                // On an expand or new comment the rows use SecondMyCommentAdapter directly on the
                // ClockMainInfoEntity beans, whereas the full bind converts them and uses
                // SecondCommentAdapter.
                if (refreshType == 1) {
                    //评论
                    LinearLayoutManager commentLayoutManager = new LinearLayoutManager(MainClockActivity.this, LinearLayoutManager.VERTICAL, false);
                    rv_comment_content.setLayoutManager(commentLayoutManager);
                    SecondMyCommentAdapter mSecondMyCommentAdapter = new SecondMyCommentAdapter(R.layout.item_user_comment,
                            s.getId(), holder.getAdapterPosition());
                    rv_comment_content.setAdapter(mSecondMyCommentAdapter);
                    if (!s.isShow()) {
                        if (s.getCourseCheckCommentInfo().size() > 3) {
                            mSecondMyCommentAdapter.setList(s.getCourseCheckCommentInfo().subList(0, 3));
                        } else {
                            mSecondMyCommentAdapter.setList(s.getCourseCheckCommentInfo());
                        }
                        tv_show_more_comment.setText("展开更多评论");
                        iv_show_more_comment.setBackgroundResource(R.mipmap.zhankai);
                    } else {
                        mSecondMyCommentAdapter.setList(s.getCourseCheckCommentInfo());
                        tv_show_more_comment.setText("收起更多评论");
                        iv_show_more_comment.setBackgroundResource(R.mipmap.shouqi);
                    }
                } else if (refreshType == 2) {
                    //点赞
                    if (s.getCourseCheckLikeInfo().getIs_my_like() == 1) {
                        sll_thumb.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.bottom_select_true)).into(sll_thumb);
                        iv_thumb.setBackgroundResource(R.mipmap.icon_dianzan_s);
                        tv_thumb.setText("已赞");
                        tv_thumb.setTextColor(getResources().getColor(R.color.bottom_select_true));
                    } else {
                        sll_thumb.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.thumb_no_select)).into(sll_thumb);
                        iv_thumb.setBackgroundResource(R.mipmap.icon_dianzan_n);
                        tv_thumb.setText("点赞");
                        tv_thumb.setTextColor(getResources().getColor(R.color.textColor));
                    }
                    if (s.getCourseCheckLikeInfo().getUserNameArr().size() > 0) {
                        String likeText = StringToListUtil.listToStr(s.getCourseCheckLikeInfo().getUserNameArr()) + "等" +
                                s.getCourseCheckLikeInfo().getUserNameArr().size() + "人觉得很赞";
                        CommonUtils.setSpanColor(tv_thumb_people, likeText, StringToListUtil.listToStr(s.getCourseCheckLikeInfo().getUserNameArr()).length(), likeText.length());
                    }
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, ClockMainInfoEntity.MyCourseCheckBean s) {
            //音频
            RecyclerView rv_clock_audio = holder.getView(R.id.rv_clock_audio);
            //视频
            RecyclerView rv_clock_video_pic = holder.getView(R.id.rv_clock_video_pic);
            //评论
            RecyclerView rv_comment_content = holder.getView(R.id.rv_comment_content);
            //头像
            ImageFilterView ifv_clock_icon = holder.getView(R.id.ifv_clock_icon);
            //用户名
            TextView tv_user_name = holder.getView(R.id.tv_user_name);
            //已完成练习数
            TextView tv_have_done_clock = holder.getView(R.id.tv_have_done_clock);
            //点赞
            ShapeLinearLayout sll_thumb = holder.getView(R.id.sll_thumb);
            ImageView iv_thumb = holder.getView(R.id.iv_thumb);
            TextView tv_thumb = holder.getView(R.id.tv_thumb);
            //点赞的人
            TextView tv_thumb_people = holder.getView(R.id.tv_thumb_people);
            //提交打卡内容
            TextView tv_clock_content = holder.getView(R.id.tv_clock_content);
            //打卡时间
            TextView tv_clock_date = holder.getView(R.id.tv_clock_date);
            //评论
            ShapeLinearLayout sll_comment = holder.getView(R.id.sll_comment);
            //查看更多评论
            LinearLayout ll_show_more_comment = holder.getView(R.id.ll_show_more_comment);
            LinearLayout ll_thumb_text = holder.getView(R.id.ll_thumb_text);
            //线
            View have_comment_line = holder.getView(R.id.have_comment_line);
            ShapeLinearLayout sll_thumb_comment = holder.getView(R.id.sll_thumb_comment);
            //线
            View v_list_line = holder.getView(R.id.v_list_line);
            //精华
            ImageView iv_jx = holder.getView(R.id.iv_jx);
            if (s.getIs_selected() == 1) {
                iv_jx.setVisibility(View.VISIBLE);
            } else {
                iv_jx.setVisibility(View.GONE);
            }
            if (holder.getAdapterPosition() == getData().size() - 1) {
                v_list_line.setVisibility(View.GONE);
            } else {
                v_list_line.setVisibility(View.VISIBLE);
            }
            //判断有没有赞和评论
            if (s.getCourseCheckLikeInfo().getUserNameArr().size() == 0 && s.getCourseCheckCommentInfo().size() == 0) {
                // Unlike ClockAdapter, the divider have_comment_line is also hidden here when
                // there are neither likes nor comments.
                sll_thumb_comment.setVisibility(View.GONE);
                have_comment_line.setVisibility(View.GONE);
            } else {
                sll_thumb_comment.setVisibility(View.VISIBLE);
                if (s.getCourseCheckLikeInfo().getUserNameArr().size() == 0) {
                    ll_thumb_text.setVisibility(View.GONE);
                    have_comment_line.setVisibility(View.GONE);
                } else {
                    ll_thumb_text.setVisibility(View.VISIBLE);
                    have_comment_line.setVisibility(View.VISIBLE);
                }
                //判断有没有评论
                if (s.getCourseCheckCommentInfo().size() == 0) {
                    rv_comment_content.setVisibility(View.GONE);
                    ll_show_more_comment.setVisibility(View.GONE);
                } else {
                    rv_comment_content.setVisibility(View.VISIBLE);
                    if (s.getCourseCheckCommentInfo().size() > 3) {
                        ll_show_more_comment.setVisibility(View.VISIBLE);
                    } else {
                        ll_show_more_comment.setVisibility(View.GONE);
                    }
                }
            }
            //点赞
            if (s.getCourseCheckLikeInfo().getIs_my_like() == 1) {
                sll_thumb.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.bottom_select_true)).into(sll_thumb);
                iv_thumb.setBackgroundResource(R.mipmap.icon_dianzan_s);
                tv_thumb.setText("已赞");
                tv_thumb.setTextColor(getResources().getColor(R.color.bottom_select_true));
            } else {
                sll_thumb.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.thumb_no_select)).into(sll_thumb);
                iv_thumb.setBackgroundResource(R.mipmap.icon_dianzan_n);
                tv_thumb.setText("点赞");
                tv_thumb.setTextColor(getResources().getColor(R.color.textColor));
            }
            loadImage(s.getUserInfo().getWechat_avatar(), ifv_clock_icon);
            tv_user_name.setText(s.getUserInfo().getWechat_nickname());
            tv_have_done_clock.setText("已完成" + s.getUserInfo().getCourse_check_number() + "个练习");
            //打卡内容
            if (s.getContent().getText() != null && !TextUtils.isEmpty(s.getContent().getText())) {
                tv_clock_content.setVisibility(View.VISIBLE);
                tv_clock_content.setText(s.getContent().getText());
            } else {
                tv_clock_content.setVisibility(View.GONE);
            }
            //打卡时间
            tv_clock_date.setText(s.getCreate_time());
            //评论
            sll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    course_check_id = s.getId();
                    // A return_user_id of 0 marks a top-level comment, as in ClockAdapter.
                    return_user_id = 0;
                    currentCommentPos = holder.getAdapterPosition();
                    typeComment = 2;
                    mFeedCommentDialog = new FeedCommentDialog(MainClockActivity.this, dialogStatusListener, mOnClickSend);
                    mFeedCommentDialog.show();
                }
            });
            //查看更多
            ll_show_more_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    s.setShow(!s.isShow());
                    refreshType = 1;
                    MyClockAdapter.this.notifyItemChanged(holder.getAdapterPosition(), 1);
                }
            });
            //点赞
            sll_thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 makes courseCheckLikeInfo toggle the like in mData, the one-item list
                    // of the own check-in.
                    mCoursePresenter.courseCheckLikeInfo(s.getId(), holder.getAdapterPosition(), 2);
                }
            });
            //获取字符串长度和名字数量
            if (s.getCourseCheckLikeInfo().getUserNameArr().size() > 0) {
                Log.i("数量", s.getCourseCheckLikeInfo().getUserNameArr().size() + "");
                String likeText = StringToListUtil.listToStr(s.getCourseCheckLikeInfo().getUserNameArr()) + "等" + s.getCourseCheckLikeInfo().getUserNameArr().size() + "人觉得很赞";
                CommonUtils.setSpanColor(tv_thumb_people, likeText, StringToListUtil.listToStr(s.getCourseCheckLikeInfo().getUserNameArr()).length(), likeText.length());
            }
            //音频
            rv_clock_audio.setLayoutManager(new LinearLayoutManager(MainClockActivity.this));
            SecondAudioAdapter mSecondAudioAdapter = new SecondAudioAdapter(R.layout.item_audio_clock);
            rv_clock_audio.setAdapter(mSecondAudioAdapter);
            mSecondAudioAdapter.setNewInstance(s.getContent().getAudio());
            //图片视频
            rv_clock_video_pic.setLayoutManager(new GridLayoutManager(MainClockActivity.this, 3));
            SecondVideoPicAdapter mSecondVideoPicAdapter = new SecondVideoPicAdapter(R.layout.item_video_picture);
            rv_clock_video_pic.setAdapter(mSecondVideoPicAdapter);
            // Copies each item's type and link into ClockUserInfoEntity beans so
            // SecondVideoPicAdapter, typed on that class, can show them; a null list gives an
            // empty grid.
            List<ClockUserInfoEntity.DataBean.ContentBean.ImageVideoBean> mList = new ArrayList<>();
            if (s.getContent().getImageVideo() != null) {
                for (int i = 0; i < s.getContent().getImageVideo().size(); i++) {
                    ClockUserInfoEntity.DataBean.ContentBean.ImageVideoBean mImageVideoBeanOne = new ClockUserInfoEntity.DataBean.ContentBean.ImageVideoBean();
                    mImageVideoBeanOne.setType(s.getContent().getImageVideo().get(i).getType());
                    mImageVideoBeanOne.setLinkurl(s.getContent().getImageVideo().get(i).getLinkurl());
                    mList.add(mImageVideoBeanOne);
                }
            }
            mSecondVideoPicAdapter.setNewInstance(mList);
            //评论
            LinearLayoutManager commentLayoutManager = new LinearLayoutManager(MainClockActivity.this, LinearLayoutManager.VERTICAL, false);
            rv_comment_content.setLayoutManager(commentLayoutManager);
            SecondCommentAdapter mSecondCommentAdapter = new SecondCommentAdapter(R.layout.item_user_comment,
                    s.getId(), holder.getAdapterPosition(), 2);
            rv_comment_content.setAdapter(mSecondCommentAdapter);
            // Comments are converted the same way for SecondCommentAdapter with listType 2. All
            // comments are copied before the cut to three, and the reply-to user is set only when
            // the source has one.
            if (!s.isShow()) {
                List<ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean> mListOne = new ArrayList<>();
                for (int i = 0; i < s.getCourseCheckCommentInfo().size(); i++) {
                    ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean mCommentBean = new ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean();
                    mCommentBean.setContent(s.getCourseCheckCommentInfo().get(i).getContent());
                    mCommentBean.setCreate_time(s.getCourseCheckCommentInfo().get(i).getCreate_time());
                    mCommentBean.setUser_id(s.getCourseCheckCommentInfo().get(i).getUser_id());
                    mCommentBean.setReturn_user_id(s.getCourseCheckCommentInfo().get(i).getReturn_user_id());

                    ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean.CommentUserInfoBean mCommentUserInfoBeanOne = new ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean.CommentUserInfoBean();
                    mCommentUserInfoBeanOne.setName(s.getCourseCheckCommentInfo().get(i).getCommentUserInfo().getName());
                    mCommentUserInfoBeanOne.setWechat_avatar(s.getCourseCheckCommentInfo().get(i).getCommentUserInfo().getWechat_avatar());
                    mCommentBean.setCommentUserInfo(mCommentUserInfoBeanOne);
                    //回复别人的评论时才有数据，否则为null
                    if (s.getCourseCheckCommentInfo().get(i).getReturnUserInfo() != null) {
                        ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean.ReturnUserInfoBean mReturnUserInfoBeanOne = new ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean.ReturnUserInfoBean();
                        mReturnUserInfoBeanOne.setName(s.getCourseCheckCommentInfo().get(i).getReturnUserInfo().getName());
                        mCommentBean.setReturnUserInfo(mReturnUserInfoBeanOne);
                    }
                    mListOne.add(mCommentBean);
                }
                if (mListOne.size() > 3) {
                    mSecondCommentAdapter.setList(mListOne.subList(0, 3));
                } else {
                    mSecondCommentAdapter.setList(mListOne);
                }
            }
        }
    }

    /**
     * Renders the own check-in's comments after a payload redraw: a comment with a reply-to user
     * shows "name：" and the text in the reply layout, otherwise a plain line.
     */
    private class SecondMyCommentAdapter extends BaseQuickAdapter<ClockMainInfoEntity.MyCourseCheckBean.CourseCheckCommentInfoBean, BaseViewHolder> {

        private final int child_course_check_id;
        private final int child_currentCommentPos;

        /**
         * Keeps my check's id and row, so a reply made here goes to my check (typeComment 2).
         */
        public SecondMyCommentAdapter(int layoutResId, int course_check_id, int currentCommentPos) {
            super(layoutResId);
            this.child_course_check_id = course_check_id;
            this.child_currentCommentPos = currentCommentPos;
        }

        @Override
        protected void convert(BaseViewHolder holder, ClockMainInfoEntity.MyCourseCheckBean.CourseCheckCommentInfoBean s) {
            ImageFilterView ifv_icon = holder.getView(R.id.ifv_icon);
            TextView tv_comment_user_name = holder.getView(R.id.tv_comment_user_name);
            TextView tv_comment_or_replay = holder.getView(R.id.tv_comment_or_replay);
            LinearLayout ll_reply = holder.getView(R.id.ll_reply);
            TextView tv_replay_name = holder.getView(R.id.tv_replay_name);
            TextView tv_replay_content = holder.getView(R.id.tv_replay_content);
            if (s.getReturnUserInfo() == null) {
                //正常评论
                ll_reply.setVisibility(View.GONE);
                tv_comment_or_replay.setVisibility(View.VISIBLE);
                tv_comment_or_replay.setText(s.getContent());
            } else {
                ll_reply.setVisibility(View.VISIBLE);
                tv_comment_or_replay.setVisibility(View.GONE);
                tv_replay_content.setText(s.getContent());
                tv_replay_name.setText(s.getReturnUserInfo().getName() + "：");
            }
            loadImage(s.getCommentUserInfo().getWechat_avatar(), ifv_icon);
            tv_comment_user_name.setText(s.getCommentUserInfo().getName());
            // Tapping a comment prepares a reply: return_user_id becomes the tapped comment's
            // author, and the check-in id and row come from the constructor.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发表评论--回复
                    return_user_id = s.getUser_id();
                    course_check_id = child_course_check_id;
                    currentCommentPos = child_currentCommentPos;
                    typeComment = 2;
                    mFeedCommentDialog = new FeedCommentDialog(MainClockActivity.this, dialogStatusListener, mOnClickSend);
                    mFeedCommentDialog.show();
                }
            });
        }
    }

    /**
     * Comment rows for either list, typed on ClockUserInfoEntity beans; MyClockAdapter's full bind
     * converts its beans to this type to reuse it with listType 2.
     */
    private class SecondCommentAdapter extends BaseQuickAdapter<ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean, BaseViewHolder> {

        private final int listType;
        private final int child_course_check_id;
        private final int child_currentCommentPos;

        /**
         * The constructor keeps the parent check id and row position in this adapter. convert
         * copies them into each comment bean, so a tap on a reply knows which check and row it
         * belongs to; listType (as typeComment: 1 the list, 2 my check) tells which list.
         */
        public SecondCommentAdapter(int layoutResId, int course_check_id, int currentCommentPos, int listType) {
            super(layoutResId);
            this.child_course_check_id = course_check_id;
            this.child_currentCommentPos = currentCommentPos;
            this.listType = listType;
        }

        /**
         * Stamps each comment with the parent ids this adapter was created with. These ids are
         * read back when the comment is tapped.
         */
        @Override
        protected void convert(BaseViewHolder holder, ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean s) {
            s.setCourse_check_id(child_course_check_id);
            s.setCurrentCommentPos(child_currentCommentPos);
            ImageFilterView ifv_icon = holder.getView(R.id.ifv_icon);
            TextView tv_comment_user_name = holder.getView(R.id.tv_comment_user_name);
            TextView tv_comment_or_replay = holder.getView(R.id.tv_comment_or_replay);
            LinearLayout ll_reply = holder.getView(R.id.ll_reply);
            TextView tv_replay_name = holder.getView(R.id.tv_replay_name);
            TextView tv_replay_content = holder.getView(R.id.tv_replay_content);
            if (s.getReturnUserInfo() == null) {
                //正常评论
                ll_reply.setVisibility(View.GONE);
                tv_comment_or_replay.setVisibility(View.VISIBLE);
                tv_comment_or_replay.setText(s.getContent());
            } else {
                ll_reply.setVisibility(View.VISIBLE);
                tv_comment_or_replay.setVisibility(View.GONE);
                tv_replay_content.setText(s.getContent());
                tv_replay_name.setText(s.getReturnUserInfo().getName() + "：");
            }
            loadImage(s.getCommentUserInfo().getWechat_avatar(), ifv_icon);
            tv_comment_user_name.setText(s.getCommentUserInfo().getName());
            // The tap reads the ids back from the bean, where convert stored them, and sets
            // typeComment from listType so the success callback updates the right list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发表评论--回复
                    return_user_id = s.getUser_id();
                    course_check_id = s.getCourse_check_id();
                    currentCommentPos = s.getCurrentCommentPos();
                    typeComment = listType;
                    mFeedCommentDialog = new FeedCommentDialog(MainClockActivity.this, dialogStatusListener, mOnClickSend);
                    mFeedCommentDialog.show();
                }
            });
        }
    }

    /**
     * Releases every Jzvd video whenever the screen leaves the foreground, including when a picker
     * or VideoPlayActivity opens on top.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JzvdStdPlayNext.releaseAllVideos();
    }

    /**
     * Empties, detaches and destroys the last WebView before super.onDestroy, then stops the
     * presenter and destroys the audio player if one exists.
     */
    @Override
    protected void onDestroy() {
        //播放器
        if (commonWeb != null) {
            // An empty page and cleared history leave the WebView idle before it is detached from
            // its parent and destroyed.
            commonWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            commonWeb.clearHistory();
            ((ViewGroup) commonWeb.getParent()).removeView(commonWeb);
            commonWeb.destroy();
            commonWeb = null;
        }
        super.onDestroy();
        mCoursePresenter.onStop();
        //音频
        if (mMediaPlayerUtils != null) {
            mMediaPlayerUtils.destory();
        }
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when a Jzvd player consumed the back press, and then the activity
        // stays open.
        if (JzvdStdPlayNext.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /*** 获取视频第一帧* @param filePath 传递视频路径*/
    private Bitmap getVideoThumb(String filePath) {
        // MediaMetadataRetriever 是android中定义好的一个类，提供了统一
        // 的接口，用于从输入的媒体文件中取得帧和元数据；
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        //方法用于设置数据源，
        // 方法的参数 就是一个文件路径(可以是 asset 目录下的视频路径)
        media.setDataSource(filePath);
        // getFrameAtTime() 方法：是检索方法中的帧，
        // 即视频第一帧的视频图片
        mVideoThumb = media.getFrameAtTime();
        // The frame is already held in mVideoThumb when the retriever is released; release is
        // wrapped because it is declared to throw IOException.
        try {
            media.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mVideoThumb;
    }

    /**
     * Writes mVideoThumb as a PNG at quality 100, named by the current time, at the root of
     * external storage, and records the path in savePath. It relies on getVideoThumb having set
     * the bitmap first.
     */
    public void saveimg() {
        FileOutputStream fos = null;
        //系统sdcard目录并加上分隔符
        String sdRoot = Environment.getExternalStorageDirectory() + File.separator;
        savePath = sdRoot + System.currentTimeMillis() + ".png";//图片名字
        File fileDir = new File(savePath);
        try {
            //打开文件输出流
            fos = new FileOutputStream(fileDir);
            //调用Bitmap.compress方法，保存为PNG
            //质量参数为100(0-100)
            mVideoThumb.compress(Bitmap.CompressFormat.PNG, 100, fos);
            Log.i("cover_path", savePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //评论弹出键盘监听者
    private FeedCommentDialog.onDialogStatus dialogStatusListener = new FeedCommentDialog.onDialogStatus() {
        // Remembers the last keyboard state so that repeated reports of the same state are
        // ignored.
        private boolean lastVisibleStatue = false;

        @Override
        public void onStatus(boolean visibleStatue, int softInputHeight) {
            if (lastVisibleStatue == visibleStatue) return;

            lastVisibleStatue = visibleStatue;

            if (visibleStatue) {
                //打开软键盘
                int selectedItemOffset = selectedItemRect.bottom;
            }
        }
    };
    //评论弹出框发送监听
    private FeedCommentDialog.onClickSend mOnClickSend = new FeedCommentDialog.onClickSend() {
        // Empty text only shows a toast and sends nothing; otherwise the fields set by the last
        // comment tap choose the check-in, the reply target and the row passed back to the success
        // callback.
        @Override
        public void onCLickSendListener(String text) {
            Log.i("content", text);
            if (text.isEmpty()) {
                ToastUtil.showToast("请先输入评论内容吧！");
            } else {
                mCoursePresenter.courseCheckCommentInfoAdd(course_check_id, return_user_id, text, currentCommentPos);
            }
        }
    };
    private Rect selectedItemRect = new Rect();

    //音频打卡
    public void popAudioClock() {
        // Builds the bottom recording dialog on each call. Its buttons move through record, stop,
        // play or stop playback, then re-record or add to the draft; onShow creates the recorder
        // config (mic, 22050 Hz, mono, 16-bit PCM) and onDismiss stops the recorder.
        mAnyLayerAudio = AnyLayer.dialog(this)
                .contentView(R.layout.pop_audio_clock)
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
                    public void onShow(Layer layer) {
                        // idealRecorder is assigned only here, when the dialog shows, and
                        // stopRecord uses it.
                        idealRecorder = IdealRecorder.getInstance();
                        recordConfig = new IdealRecorder.RecordConfig(
                                MediaRecorder.AudioSource.MIC,
                                22050,
                                AudioFormat.CHANNEL_IN_MONO,
                                AudioFormat.ENCODING_PCM_16BIT);
                        // The timer label is taken from this dialog's layout on each show, so the
                        // interval observer writes into the dialog currently open.
                        tvRecordTime = layer.getView(R.id.tv_audio_time);
                        ImageView ivClose = layer.getView(R.id.iv_close);
                        ImageView iv_start_audio = layer.getView(R.id.iv_start_audio);

                        ImageView iv_end_audio = layer.getView(R.id.iv_end_audio);
                        ImageView iv_start_play = layer.getView(R.id.iv_start_play);
                        ImageView iv_stop_play = layer.getView(R.id.iv_stop_play);
                        TextView tv_audio_state = layer.getView(R.id.tv_audio_state);
                        RelativeLayout rl_record_done = layer.getView(R.id.rl_record_done);
                        ShapeTextView stv_again_record = layer.getView(R.id.stv_again_record);
                        ShapeTextView stv_commit_audio = layer.getView(R.id.stv_commit_audio);
                        //开始录音
                        iv_start_audio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Recording starts only after permissions are granted inside
                                // checkPermission; the buttons switch to the recording state
                                // immediately either way.
                                checkPermission();
                                iv_start_audio.setVisibility(View.GONE);
                                iv_end_audio.setVisibility(View.VISIBLE);
                                iv_start_play.setVisibility(View.GONE);
                                iv_stop_play.setVisibility(View.GONE);
                                mGlideUtil.attach(iv_end_audio).injectGifImage("file:///android_asset/recording.gif");
                                tv_audio_state.setText("点击结束录音");
                            }
                        });
                        //结束录音
                        iv_end_audio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stopRecord();
                                iv_start_audio.setVisibility(View.GONE);
                                iv_end_audio.setVisibility(View.GONE);
                                iv_start_play.setVisibility(View.VISIBLE);
                                iv_stop_play.setVisibility(View.GONE);
                                rl_record_done.setVisibility(View.VISIBLE);
                                tv_audio_state.setText("点击开始播放");
                            }
                        });
                        //开始播放
                        iv_start_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Playback first stops the recorder, then plays mFileUri as a
                                // local path (type 2) through initAudio with throwaway views at
                                // position 0 of mPlayStatusEntityList.
                                stopRecord();
                                iv_start_audio.setVisibility(View.GONE);
                                iv_end_audio.setVisibility(View.GONE);
                                iv_start_play.setVisibility(View.GONE);
                                iv_stop_play.setVisibility(View.VISIBLE);
                                mGlideUtil.attach(iv_stop_play).injectGifImage("file:///android_asset/playing.gif");
                                rl_record_done.setVisibility(View.VISIBLE);
                                tv_audio_state.setText("点击结束播放");
                                initAudio(2, mFileUri, new SeekBar(MainClockActivity.this), new TextView(MainClockActivity.this),
                                        new TextView(MainClockActivity.this), new CheckBox(MainClockActivity.this), 0);
                            }
                        });
                        //结束播放
                        iv_stop_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stopRecord();
                                iv_start_audio.setVisibility(View.GONE);
                                iv_end_audio.setVisibility(View.GONE);
                                iv_start_play.setVisibility(View.VISIBLE);
                                iv_stop_play.setVisibility(View.GONE);
                                rl_record_done.setVisibility(View.VISIBLE);
                                tv_audio_state.setText("点击开始播放");
                            }
                        });
                        //重新录制
                        stv_again_record.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Re-record only resets the buttons; the earlier mFileUri stays
                                // until a new recording is saved.
                                iv_start_audio.setVisibility(View.VISIBLE);
                                iv_end_audio.setVisibility(View.GONE);
                                iv_start_play.setVisibility(View.GONE);
                                iv_stop_play.setVisibility(View.GONE);
                                rl_record_done.setVisibility(View.GONE);
                                tv_audio_state.setText("点击开始录音");
                            }
                        });
                        //添加到列表中
                        stv_commit_audio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Adds the last saved recording as a new local entry (type 2), so
                                // submit uploads it. mFileUri is set only in onFileSaveSuccess;
                                // before any recording is saved there is nothing to add.
                                layer.dismiss();
                                if (mFileUri != null) {
                                    ToastUtil.showToast("录音上传成功！");
                                    localAudioList.add(new LocalAudioEntity(2, 1, mFileUri));
                                    mUploadAdapter.setList(localAudioList);
                                }
                            }
                        });
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {
                        // Dismissing the dialog by any route stops the recorder.
                        stopRecord();
                    }
                });
        mAnyLayerAudio.show();
    }

    private Layer mAnyLayerAudio;
    /**
     * Path of the last saved recording; set in onFileSaveSuccess and kept across dialogs until the
     * next save.
     */
    private String mFileUri;
    /**
     * Recordings attached to the draft: type 1 is a restored remote URL, type 2 a new local file;
     * submit uploads only type 2 when editing.
     */
    private List<LocalAudioEntity> localAudioList = new ArrayList<>();
    private IdealRecorder idealRecorder;
    private IdealRecorder.RecordConfig recordConfig;
    /**
     * Label of the currently open dialog that the recording timer writes to each second.
     */
    private TextView tvRecordTime;

    /**
     * Asks for microphone and external-storage permission together; only onGranted starts
     * recording, while a denial shows a toast.
     */
    private void checkPermission() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                readyRecord();
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showToast("请授权,否则无法录音");
                SnackbarUtils.dismiss();
            }
        });
    }

    private void readyRecord() {
        record();
    }

    /**
     * Requires idealRecorder, which is assigned when the audio dialog shows.
     */
    private void stopRecord() {
        idealRecorder.stop();
    }

    /**
     * Each take gets a file named "recode" plus the current milliseconds and ".wav" under
     * FileUtils' cache path, so successive takes get distinct names.
     */
    private void record() {
        fileName = "recode" + System.currentTimeMillis() + ".wav";
        idealRecorder.setRecordFilePath(FileUtils.getCacheFilePath(fileName));
        //设置录音配置,要在 idealRecorder.start() 之前设置
        idealRecorder.setRecordConfig(recordConfig).setMaxRecordTime(Integer.MAX_VALUE).setVolumeInterval(200);
        //设置录音事件监听
        idealRecorder.setStatusListener(statusListener);

        //开始录音
        idealRecorder.start();
    }

    /**
     * Recording timer state: the interval observable, its subscription, which is disposed when
     * recording stops, and the elapsed milliseconds shown.
     */
    private Observable<Long> observable;
    private Disposable mDisposable;
    private long currentMilliseconds = 0;
    private String timeText = "";
    /**
     * Recorder events: start launches the one-second timer, stop resets the elapsed time and
     * disposes the timer, and a saved file updates mFileUri for playback and for adding to the
     * draft.
     */
    private StatusListener statusListener = new StatusListener() {

        @Override
        public void onStartRecording() {
            countDownTimer();
        }

        @Override
        public void onVoiceVolume(int volume) {
        }

        @Override
        public void onRecordData(short[] data, int length) {
            for (int i = 0; i < length; i += 60) {
            }
        }

        @Override
        public void onRecordError(int code, String errorMsg) {
        }

        @Override
        public void onStopRecording() {
            // Resetting here makes the next recording's timer start again from zero.
            currentMilliseconds = 0;
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
                Log.d("订阅", "onDestroy: dispose");
            }
        }

        @Override
        public void onFileSaveFailed(String error) {
            ToastUtil.showToast("文件保存失败");
        }

        @Override
        public void onFileSaveSuccess(String fileUri) {
            mFileUri = null;
            mFileUri = fileUri;
            Log.i("uri", "文件路径：" + fileUri);
        }
    };

    /**
     * Counts elapsed recording time upward: the interval emits at once and then every second on
     * the main thread, adding 1000 ms per tick, so the first tick already shows one second and
     * after the third tick currentMilliseconds is 3000.
     */
    private void countDownTimer() {
        observable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept so onStopRecording can cancel the ticks.
                mDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                currentMilliseconds += 1000;
                timeText = DateUtils.getFormatHMSText(currentMilliseconds);
                tvRecordTime.setText(DateUtils.getFormatHMS(currentMilliseconds));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows the draft's recordings with delete buttons; type 2 entries are local files and type 1
     * entries restored URLs.
     */
    private class UploadAdapter extends BaseQuickAdapter<LocalAudioEntity, BaseViewHolder> {

        public UploadAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, LocalAudioEntity entity) {
            ImageView iv_delete_audio = holder.getView(R.id.iv_delete_audio);
            CheckBox cb_pause_start = holder.getView(R.id.cb_pause_start);
            TextView tv_current_time = holder.getView(R.id.tv_current_time);
            TextView tv_total_time = holder.getView(R.id.tv_total_time);
            SeekBar music_seekBar = holder.getView(R.id.music_seekBar);
            // Binding a row calls initAudio, which shows the progress dialog and starts that row's
            // clip; since initAudio destroys the previous player, after several binds the last
            // bound row's player is the one held.
            initAudio(entity.getType(), entity.getPlayPath(), music_seekBar, tv_total_time, tv_current_time, cb_pause_start, holder.getAdapterPosition());
            iv_delete_audio.setVisibility(View.VISIBLE);
            iv_delete_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete destroys whatever player is current, then removes this row by its
                    // adapter position and resets the list.
                    if (mMediaPlayerUtils != null) {
                        mMediaPlayerUtils.destory();
                    }
                    localAudioList.remove(holder.getAdapterPosition());
                    mUploadAdapter.setList(localAudioList);
                }
            });
        }
    }

    /**
     * The single live audio player for the screen; replaced in initAudio and destroyed when a
     * video starts, a recording is deleted or the activity is destroyed.
     */
    private MediaPlayerUtils mMediaPlayerUtils;
    private String TAG = MainClockActivity.class.getCanonicalName();

    /**
     * Creates and starts a player for stringUrl, type 1 a network URL and 2 a local file path,
     * bound to the given row controls: the seek bar range is set when playback starts, progress
     * updates move the bar and time label, and dragging seeks. A null URL returns before anything
     * is shown, and any playback error finishes the whole activity after a toast.
     */
    private void initAudio(int type, String stringUrl, SeekBar mMusicSeekBar, TextView mTvTotalTime, TextView mTvCurrentTime, CheckBox mCbPlayOrPause, int pos) {
        if (stringUrl == null) {
            return;
        }
        mCustomDialogOne.show();
        // One clip plays at a time: the previous player is released before the new one is made.
        if (mMediaPlayerUtils != null) {
            mMediaPlayerUtils.destory();
        }
        mMediaPlayerUtils = new MediaPlayerUtils();
        mMediaPlayerUtils.setLooping(false);
        if (type == 1) {
            mMediaPlayerUtils.setNetPath(stringUrl);
        } else {
            mMediaPlayerUtils.setPathPlay(stringUrl);
        }
        mMediaPlayerUtils.setMediaPlayFunctionListener(new MediaPlayFunctionListener() {
            @Override
            public void prepared() {
                Log.i(TAG, "准备完毕自动开始播放");
                //准备好时触发
                mCustomDialogOne.dismiss();
            }

            @Override
            public void start() {
                //播放的时候触发
                if (type == 2) {
                    // Local files take their length from getDuration and network ones from
                    // getTotalTime; the label divides by 1000 before formatting, so 95000 becomes
                    // calculateTime(95).
                    mMusicSeekBar.setMax(mMediaPlayerUtils.getDuration(stringUrl));
                    int duration = mMediaPlayerUtils.getDuration(stringUrl) / 1000;
                    Log.i("time", "" + duration);
                    mTvTotalTime.setText(mMediaPlayerUtils.calculateTime(duration));
                } else {
                    mMusicSeekBar.setMax(mMediaPlayerUtils.getTotalTime(stringUrl));
                    int duration = mMediaPlayerUtils.getTotalTime(stringUrl) / 1000;
                    Log.i("time", "" + duration);
                    mTvTotalTime.setText(mMediaPlayerUtils.calculateTime(duration));
                }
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
        mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
            @Override
            public void onError(MediaPlayer mediaPlayer, int what, int extra) {
                Log.e(TAG, "播放错误");
                //发生错误的时候触发
                ToastUtil.showToast("音频加载出现问题，请稍后重试！");
                mCustomDialogOne.dismiss();
                finish();
            }

            // Marks the row's checkbox checked, the state the list treats as paused, so the next
            // tap starts again.
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Log.i(TAG, "播放完成");
                //播放完成的时候触发
                mCbPlayOrPause.setChecked(true);
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                Log.i(TAG, String.valueOf(i));
            }

            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                Log.i(TAG, "调整了进度");
                //播放时拖动进度条调整完成的时候触发

            }

            @Override
            public void onSeekBarProgress(int progress) {
                //播放的进度条更新的时候触发
                Log.i(TAG, "progress：" + progress);
                mMusicSeekBar.setProgress(progress);
                mTvCurrentTime.setText(mMediaPlayerUtils.calculateTime(progress / 1000));
            }
        });
        mMusicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, to the bar's final position; moving the thumb
                // sends nothing.
                mMediaPlayerUtils.seekTo(seekBar.getProgress());
            }
        });
        // Keeps one PlayStatusEntity per row position. A new position appends an entry, and an
        // existing one is replaced with this row's controls and player. Either way only the entry
        // at pos stays marked as playing.
        if (pos > mPlayStatusEntityList.size() || pos == mPlayStatusEntityList.size()) {
            //集合中没有数据，新添加播放源
            for (int i = 0; i < mPlayStatusEntityList.size(); i++) {
                // With two entries and pos 2, both are cleared and a third playing entry is added.
                // A pos beyond the size also appends, so the entry lands at the list's end rather
                // than at pos.
                mPlayStatusEntityList.get(i).setPlaying(false);
            }
            mPlayStatusEntityList.add(new PlayStatusEntity(mMusicSeekBar, mTvTotalTime, mTvCurrentTime, mCbPlayOrPause, mMediaPlayerUtils, true));
        } else {
            //有数据更改数据就可以
            for (int i = 0; i < mPlayStatusEntityList.size(); i++) {
                // With entries 0, 1 and 2 and pos 1, entry 1 is replaced by a new playing entry
                // holding this row's controls and player, and entries 0 and 2 are cleared.
                if (i == pos) {
                    mPlayStatusEntityList.set(i, new PlayStatusEntity(mMusicSeekBar, mTvTotalTime, mTvCurrentTime, mCbPlayOrPause, mMediaPlayerUtils, true));
                    Log.i("列表音频", "这里已经设置成正在播放的了！" + pos);
                } else {
                    mPlayStatusEntityList.get(i).setPlaying(false);
                }
            }
        }
        // Playback starts right away, and every Jzvd video is released so video and audio do not
        // play together.
        mMediaPlayerUtils.start();
        JzvdStd.releaseAllVideos();
    }

}
