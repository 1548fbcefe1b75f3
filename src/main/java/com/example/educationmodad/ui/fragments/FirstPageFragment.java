/*
 * Builds the home tab: a five-column grid of top-level menu entries, a banner carousel, and below
 * them either a list of description blocks (web page, image, video cover, audio player) or a
 * horizontal sub-category strip with a course list. CoursePresenter fetches all data and answers
 * through the CourseView callbacks. Each adapter's convert method then issues new presenter
 * requests for whichever row is marked selected, so changing a selection and calling
 * notifyDataSetChanged is what drives loading. The fields currentFirstPos, currentPos and menuId
 * carry the selection between the grid, the strip and the course list. initView must run first
 * because it creates the presenter every adapter calls, and onDestroy tears down the last web view
 * and every audio player.
 */
package com.example.educationmodad.ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseFragment;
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
import com.example.educationmodad.ui.activities.course.CourseDetailActivity;
import com.example.educationmodad.ui.activities.course.VideoPlayActivity;
import com.example.educationmodad.ui.widgets.JzvdStdPlayNext;
import com.example.educationmodad.utils.BannerGlideImageLoader;
import com.example.educationmodad.utils.CommonUtils;
import com.example.educationmodad.utils.EasyWebViewUtil;
import com.example.educationmodad.utils.GlideApp;
import com.example.educationmodad.utils.GlideImageEngine;
import com.example.educationmodad.utils.ToastUtil;
import com.example.educationmodad.utils.audioplay.MediaPlayFunctionListener;
import com.example.educationmodad.utils.audioplay.MediaPlayInfoListener;
import com.example.educationmodad.utils.audioplay.MediaPlayerUtils;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the CourseView for its own presenter; only the menu, sub-category, course list, banner,
 * version and home config callbacks do any work here.
 */
public class FirstPageFragment extends BaseFragment implements CourseView {

    @BindView(R.id.rv_classify)
    RecyclerView mRvClassify;
    @BindView(R.id.rv_qm)
    RecyclerView mRvQm;
    @BindView(R.id.rv_introduce)
    RecyclerView rv_introduce;
    @BindView(R.id.rv_first_icon)
    RecyclerView mRvFirstIcon;
    @BindView(R.id.sll_xm_description)
    ShapeLinearLayout sll_xm_description;
    @BindView(R.id.ll_other_classify)
    LinearLayout ll_other_classify;

    /**
     * Index of the selected row in the sub-category strip; a grid click resets it to 0, so a newly
     * chosen menu starts on its first sub-category.
     */
    private int currentPos = 0;

    private TopClassAdapter mTopClassAdapter;
    private FirstIconAdapter mFirstIconAdapter;
    private EnlightenAdapter mEnlightenAdapter;
    private CourseDescAdapter mCourseDescAdapter;
    /**
     * Lets the description list be filled only once. The type-1 grid row requests home config
     * again on every rebind, and the later answers are ignored.
     */
    private boolean isFirst = true;

    private CoursePresenter mCoursePresenter;
    /**
     * Id of the last type-2 grid item, used to fetch courses straight for that menu when it turns
     * out to have no sub-categories.
     */
    private int menuId;
    /**
     * Adapter position of the selected grid item; it starts at 0, so the first menu entry is
     * treated as selected on the first bind.
     */
    private int currentFirstPos;
    @BindView(R.id.banner)
    Banner mBanner;

    @Override
    public int initLayout() {
        return R.layout.fragment_first_page;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The presenter is created, started and attached before any request below, because the
        // callbacks land on this fragment.
        mCoursePresenter = new CoursePresenter(getActivity());
        mCoursePresenter.onCreate();
        mCoursePresenter.attachView(this);
        LinearLayoutManager introduceLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_introduce.setLayoutManager(introduceLayoutManager);
        mCourseDescAdapter = new CourseDescAdapter(R.layout.item_course_desc);
        rv_introduce.setAdapter(mCourseDescAdapter);

        LinearLayoutManager classifyLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvClassify.setLayoutManager(classifyLayoutManager);
        mTopClassAdapter = new TopClassAdapter(R.layout.item_top_classify);
        mRvClassify.setAdapter(mTopClassAdapter);

        LinearLayoutManager courseListLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvQm.setLayoutManager(courseListLayoutManager);
        mEnlightenAdapter = new EnlightenAdapter(R.layout.item_qm);
        mRvQm.setAdapter(mEnlightenAdapter);

        // Five menu icons per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        mRvFirstIcon.setLayoutManager(gridLayoutManager);
        mFirstIconAdapter = new FirstIconAdapter(R.layout.item_menu);
        mRvFirstIcon.setAdapter(mFirstIconAdapter);
        // Only the menu list, banner and version check are requested here; everything else follows
        // from binding the grid rows once the menu list arrives.
        mCoursePresenter.firstClassifyListInfo();
        initBanner();
        mCoursePresenter.uploadVersion();
    }

    @Override
    public void firstClassifyListInfoSuccess(List<FirstClassifyEntity> dataBeanList) {
        // Setting the data binds the grid, and the row at currentFirstPos then requests either
        // home config or its sub-categories.
        mFirstIconAdapter.setNewInstance(dataBeanList);
    }

    @Override
    public void getCourseFirstClassifySuccess(List<CourseFirstClassifyEntity> dataBeanList) {
        // A non-empty strip loads courses when its selected row binds. With an empty list no row
        // binds, so page 1 is requested for menuId itself.
        mTopClassAdapter.setNewInstance(dataBeanList);
        if (dataBeanList.size() == 0) {
            mCoursePresenter.getCourseInfoListData(menuId, 1);
        }
    }

    @Override
    public void getCourseInfoListDataSuccess(CourseSecondListEntity courseSecondListEntity) {
        //综合课程
        mEnlightenAdapter.setEmptyView(R.layout.layout_empty_no_data_one);
        // The empty view makes an empty course list show a placeholder layout instead of a blank
        // area.
        mEnlightenAdapter.setNewInstance(courseSecondListEntity.getData());
    }

    @Override
    public void getFirstBannerListSuccess(List<BannerEntity> bannerEntityList) {
        // Only each banner's link_url is kept, and it serves as the image source. The click
        // handler below does nothing.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < bannerEntityList.size(); i++) {
            list.add(bannerEntityList.get(i).getLink_url());
        }
        // Auto-plays, showing each slide for 2000 ms.
        mBanner.setImageLoader(new BannerGlideImageLoader())
                .setImages(list)
                .isAutoPlay(true)//自动轮播
                .setDelayTime(2000)//每张轮播时间
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                    }
                }).start();
    }

    @Override
    public void uploadVersionSuccess(AppUploadEntity entity) {
        // The update check runs only when the server reports a version code above 1. The URL,
        // version and force flag come from the entity; no checksum is given, so the downloaded
        // file goes on to the installer.
        if (entity.getVersion_code() > 1) {
            DownloadInfo downloadInfo = new DownloadInfo()
                    .setApkUrl(entity.getDownurl())
                    .setProdVersionCode(entity.getVersion_code())
                    .setProdVersionName(entity.getVersion_name())
                    .setForceUpdateFlag(entity.getIs_force_update())
                    .setUpdateLog(entity.getUpdate_log());
            AppUpdateUtils.getInstance().checkUpdate(downloadInfo);
        }
    }

    @Override
    public void getHomeConfigInfoSuccess(FirstInfoEntity entity) {
        // Fills the description list the first time only; see isFirst.
        if (isFirst) {
            isFirst = false;
            mCourseDescAdapter.setNewInstance(entity.getValue());
        }
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    /**
     * Renders one description block per item, chosen by type: 1 is a web page, 2 an image, 3 a
     * video cover, 4 an audio player. Any other type changes no visibility, so the row keeps
     * whatever the layout or a recycled row last set.
     */
    public class CourseDescAdapter extends BaseQuickAdapter<FirstInfoEntity.ValueBean, BaseViewHolder> {

        public CourseDescAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, FirstInfoEntity.ValueBean item) {
            TextView tv_text_desc = holder.getView(R.id.tv_text_desc);
            ImageView iv_pic = holder.getView(R.id.iv_pic);
            LinearLayout ll_video_content = holder.getView(R.id.ll_video_content);
            LinearLayout ll_audio_content = holder.getView(R.id.ll_audio_content);
            JzvdStdPlayNext video_player = holder.getView(R.id.video_player);
            CheckBox cb_pause_start = holder.getView(R.id.cb_pause_start);
            TextView tv_current_time = holder.getView(R.id.tv_current_time);
            SeekBar musicSeekBar = holder.getView(R.id.music_seekBar);
            TextView tv_total_time = holder.getView(R.id.tv_total_time);
            LinearLayout ll_add_web = holder.getView(R.id.ll_add_web);
            ImageView iv_video_cover_image = holder.getView(R.id.iv_video_cover_image);
            ImageView iv_video_cover_image_h = holder.getView(R.id.iv_video_cover_image_h);
            RelativeLayout rl_v = holder.getView(R.id.rl_v);
            RelativeLayout rl_h = holder.getView(R.id.rl_h);
            if (item.getType() == 1) {
                tv_text_desc.setVisibility(View.GONE);
                iv_pic.setVisibility(View.GONE);
                ll_video_content.setVisibility(View.GONE);
                ll_audio_content.setVisibility(View.GONE);
                // Clearing first stops a recycled row from stacking several web views.
                ll_add_web.removeAllViews();
                // Each type-1 row builds a new WebView and stores it in commonWeb, so onDestroy
                // only reaches the most recently built one.
                commonWeb = EasyWebViewUtil.initWeb(item.getContent(), getActivity(), mCustomDialogOne);
                ll_add_web.addView(commonWeb);
            } else if (item.getType() == 2) {
                tv_text_desc.setVisibility(View.GONE);
                iv_pic.setVisibility(View.VISIBLE);
                ll_video_content.setVisibility(View.GONE);
                ll_audio_content.setVisibility(View.GONE);

                // The bitmap load only measures the image. Its width becomes the screen width
                // minus 58 dp, and its height is the bitmap height multiplied by
                // CommonUtils.resultCF of that width and the bitmap width.
                Glide.with(getActivity()).asBitmap().load(item.getContent()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int drawableWidth = resource.getWidth();
                        int drawableHeight = resource.getHeight();
                        Log.i("网络图片宽高", drawableWidth + "--" + drawableHeight);
                        ViewGroup.LayoutParams layoutParams = iv_pic.getLayoutParams();
                        layoutParams.width = MyApplication.screenWidth - MyApplication.getPxFromDp(58);
                        layoutParams.height = (int) (drawableHeight * CommonUtils.resultCF(MyApplication.screenWidth - MyApplication.getPxFromDp(58), drawableWidth));
                        Log.i("网络图片宽高D", layoutParams.width + "--" + layoutParams.height + "---" + CommonUtils.resultCF(MyApplication.screenWidth - MyApplication.getPxFromDp(30), drawableWidth));
                        iv_pic.setLayoutParams(layoutParams);
                    }
                });
                // A second request does the actual display at the image's original size, inside
                // the bounds set by the measuring load.
                GlideApp.with(getActivity())
                        .load(item.getContent())
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .centerCrop()
                        .fitCenter()
                        .into(iv_pic);
            } else if (item.getType() == 3) {
                tv_text_desc.setVisibility(View.GONE);
                iv_pic.setVisibility(View.GONE);
                ll_video_content.setVisibility(View.VISIBLE);
                ll_audio_content.setVisibility(View.GONE);
                // A videoType of 1 uses the rl_h container and its cover; any other value uses
                // rl_v. The appended query asks the storage service for a JPEG frame at time 0 to
                // serve as the cover.
                if (item.getVideoType() == 1) {
                    rl_v.setVisibility(View.GONE);
                    rl_h.setVisibility(View.VISIBLE);
                    loadImage(item.getContent() + "?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto", iv_video_cover_image_h);
                } else {
                    rl_v.setVisibility(View.VISIBLE);
                    rl_h.setVisibility(View.GONE);
                    loadImage(item.getContent() + "?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto", iv_video_cover_image);
                }
            } else if (item.getType() == 4) {
                tv_text_desc.setVisibility(View.GONE);
                iv_pic.setVisibility(View.GONE);
                ll_video_content.setVisibility(View.GONE);
                ll_audio_content.setVisibility(View.VISIBLE);
                // Each audio row calls initAudio, which builds that row's own player and adds it
                // to mMediaPlayerUtilsList.
                initAudio(item.getContent(), musicSeekBar, tv_total_time, tv_current_time, cb_pause_start);
            }
            // Both cover listeners are set on every row whatever its type. They pass the content
            // URL to VideoPlayActivity under the extra "audioUrl".
            iv_video_cover_image_h.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), VideoPlayActivity.class)
                            .putExtra("audioUrl", item.getContent())
                    );
                }
            });
            iv_video_cover_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), VideoPlayActivity.class)
                            .putExtra("audioUrl", item.getContent())
                    );
                }
            });
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects every type-2 content URL in list order and opens the
                    // browser at the first one equal to this item. For example, with types
                    // [1, 2, 3, 2] and this item being the second image, urlList has two
                    // entries and pos is 1. If URLs repeat, the first match wins.
                    ArrayList<String> urlList = new ArrayList<>();
                    int pos = 0;
                    for (int k = 0; k < CourseDescAdapter.this.getData().size(); k++) {
                        if (CourseDescAdapter.this.getData().get(k).getType() == 2) {
                            urlList.add(CourseDescAdapter.this.getData().get(k).getContent());
                        }
                    }
                    for (int j = 0; j < urlList.size(); j++) {
                        if (item.getContent().equals(urlList.get(j))) {
                            pos = j;
                            break;
                        }
                    }
                    MNImageBrowser.with(getActivity())
                            .setCurrentPosition(pos)
                            .setImageEngine(new GlideImageEngine())
                            .setImageList(urlList)
                            .show(iv_pic);
                }
            });
        }
    }

    /**
     * Shows each menu entry's title and icon, and applies the selected entry to the lower half of
     * the page.
     */
    private class FirstIconAdapter extends BaseQuickAdapter<FirstClassifyEntity, BaseViewHolder> {
        public FirstIconAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, FirstClassifyEntity item) {
            ImageFilterView ifv_menu_icon = holder.getView(R.id.ifv_menu_icon);
            TextView tv_menu_name = holder.getView(R.id.tv_menu_name);
            tv_menu_name.setText(item.getTitle());
            loadImage(item.getIcon_url(), ifv_menu_icon);
            // Runs on every bind of the selected row, including rebinds from notifyDataSetChanged.
            // Type 1 shows the description and requests home config. Type 2 shows the strip,
            // records menuId, requests sub-categories and empties the course list at once, so old
            // courses are not shown while the new ones load.
            if (currentFirstPos == holder.getAdapterPosition()) {
                if (item.getType() == 1) {
                    ll_other_classify.setVisibility(View.GONE);
                    sll_xm_description.setVisibility(View.VISIBLE);
                    mCoursePresenter.getHomeConfigInfo();
                } else if (item.getType() == 2) {
                    ll_other_classify.setVisibility(View.VISIBLE);
                    sll_xm_description.setVisibility(View.GONE);
                    menuId = item.getId();
                    mCoursePresenter.getCourseFirstClassify(item.getId());
                    List<CourseSecondListEntity.DataBean> list = new ArrayList<>();
                    mEnlightenAdapter.setNewInstance(list);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full refresh rebinds the grid, which reruns the selection branch above
                    // for the new position.
                    currentPos = 0;
                    currentFirstPos = holder.getAdapterPosition();
                    FirstIconAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    private void initBanner() {
        mCoursePresenter.getFirstBannerList();
    }

    /**
     * Draws the sub-category strip. The selected row is drawn at 16 dp in bold with its indicator
     * shown, and other rows at 14 dp in normal weight.
     */
    private class TopClassAdapter extends BaseQuickAdapter<CourseFirstClassifyEntity, BaseViewHolder> {
        public TopClassAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, CourseFirstClassifyEntity item) {
            TextView tv_title = holder.getView(R.id.tv_title);
            ShapeTextView stv_indicator = holder.getView(R.id.stv_indicator);
            tv_title.setText(item.getTitle());
            if (holder.getAdapterPosition() == currentPos) {
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tv_title.setTextColor(getResources().getColor(R.color.textColor));
                tv_title.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                stv_indicator.setVisibility(View.VISIBLE);
                // Binding the selected row is what requests page 1 of its course list, so every
                // rebind repeats the request.
                mCoursePresenter.getCourseInfoListData(item.getId(), 1);
            } else {
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv_title.setTextColor(getResources().getColor(R.color.textColorOne));
                tv_title.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                stv_indicator.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting a row and refreshing causes the new selected row to bind and load
                    // its courses.
                    currentPos = holder.getAdapterPosition();
                    TopClassAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Shows course cards; a tap opens CourseDetailActivity with the course id under the extra
     * "id".
     */
    private class EnlightenAdapter extends BaseQuickAdapter<CourseSecondListEntity.DataBean, BaseViewHolder> {
        public EnlightenAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, CourseSecondListEntity.DataBean item) {
            ImageView iv_course_pic = holder.getView(R.id.iv_course_pic);
            TextView tv_course_name = holder.getView(R.id.tv_course_name);
            loadImage(item.getCover_image(), iv_course_pic);
            tv_course_name.setText(item.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), CourseDetailActivity.class)
                            .putExtra("id", item.getId())
                    );
                }
            });
        }
    }

    /**
     * This screen takes no action on the remaining CourseView callbacks.
     */
    @Override
    public void saveMyClockInfoSuccess() {
    }

    @Override
    public void courseSectionInfoDetailsSuccess(ClockMainInfoEntity dataBean) {
    }

    @Override
    public void courseCheckCommentInfoAddSuccess(List<ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean> entityList, int position) {
    }

    @Override
    public void courseCheckLikeInfo(int position, int type) {
    }

    @Override
    public void courseSharePosterInfoSuccess(ShareHBEntity entity) {
    }

    @Override
    public void getClockInfoListSuccess(ClockUserInfoEntity entity) {
    }

    @Override
    public void uploadFilesSuccess(List<String> imagesUrl) {
    }

    @Override
    public void getMyCourseInfoListSuccess(MyCourseListEntity myCourseListEntity) {
    }

    @Override
    public void getCourseInfoDetailsSuccess(CourseDetailEntity entity) {
    }

    @Override
    public void getOSSParamsSuccess(OssParamsEntity ossParamsEntity, List<String> filePaths) {
    }

    /**
     * Every player built by initAudio, one for each audio row bound; onDestroy releases them all.
     */
    private List<MediaPlayerUtils> mMediaPlayerUtilsList = new ArrayList<>();
    private String TAG = MainClockActivity.class.getCanonicalName();//日志tag

    private void initAudio(String audioUrl, SeekBar musicSeekBar, TextView tv_total_time, TextView tv_current_time, CheckBox cb_pause_start) {
        // A null URL returns before any player is built. The listeners below use this row's own
        // player, so each audio row plays and seeks its own track.
        if (audioUrl == null) {
            return;
        }
        MediaPlayerUtils mediaPlayerUtils = new MediaPlayerUtils();
        mMediaPlayerUtilsList.add(mediaPlayerUtils);
        mediaPlayerUtils.setLooping(false);//设置不循环
        mediaPlayerUtils.setNetPath(audioUrl);
        //设置监听
        mediaPlayerUtils.setMediaPlayFunctionListener(new MediaPlayFunctionListener() {
            @Override
            public void prepared() {
                Log.i(TAG, "准备完毕自动开始播放");
            }

            @Override
            public void start() {
                // The seek bar's maximum is the duration as getDuration returns it. The label uses
                // that value divided by 1000, so 185000 becomes 185 before it is formatted by
                // calculateTime.
                musicSeekBar.setMax(mediaPlayerUtils.getDuration(audioUrl));
                Log.i("time", "" + (mediaPlayerUtils.getDuration(audioUrl) / 1000));
                tv_total_time.setText(mediaPlayerUtils.calculateTime((mediaPlayerUtils.getDuration(audioUrl) / 1000)));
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
        //播放音频出现的一系列问题都会在回掉中反馈processing
        mediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
            @Override
            public void onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "播放错误");
                ToastUtil.showToast("音频加载出现问题，请稍后重试！");
                mCustomDialogOne.dismiss();
                // A load error dismisses the progress dialog and sets this row's box back to
                // paused; the home page stays open.
                cb_pause_start.setChecked(true);
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.i(TAG, "播放完成");
                // A checked box means paused, so on completion the box is checked again, ready to
                // start playback.
                cb_pause_start.setChecked(true);
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                Log.i(TAG, String.valueOf(percent));
            }

            @Override
            public void onSeekComplete(MediaPlayer mp) {
                Log.i(TAG, "调整了进度");
            }

            @Override
            public void onSeekBarProgress(int progress) {
                Log.i(TAG, "progress：" + progress);
                // Progress is in the same units as the seek bar maximum. Integer division by 1000
                // drops the remainder, so 61999 shows as 61.
                musicSeekBar.setProgress(progress);
                tv_current_time.setText(mediaPlayerUtils.calculateTime((progress / 1000)));
            }
        });

        //状态开始或暂停
        cb_pause_start.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果是正在播放状态，则执行暂停操作，否则执行播放或暂停恢复操作
                if (isChecked) {
                    // Checking the box pauses playback.
                    mediaPlayerUtils.pause();
                } else {
                    //如果处于暂停状态
                    if (mediaPlayerUtils.isRunning()) {
                        mediaPlayerUtils.resume();
                    } else {
                        ToastUtil.showToast("开始播放");
                        JzvdStd.releaseAllVideos();
                        mediaPlayerUtils.start();//否则执行重新播放操作
                    }
                }
            }
        });
        //滑动进度条
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the finger lifts, using the seek bar position, which
                // is on the duration scale set in start().
                mediaPlayerUtils.seekTo(seekBar.getProgress());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private WebView commonWeb;

    @Override
    public void onDestroy() {
        // The last web view is cleared of content and history, detached from its parent and then
        // destroyed. The field is nulled so it cannot be reused.
        if (commonWeb != null) {
            commonWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            commonWeb.clearHistory();
            ((ViewGroup) commonWeb.getParent()).removeView(commonWeb);
            commonWeb.destroy();
            commonWeb = null;
        }
        super.onDestroy();
        // Every audio row's player is released after the fragment's own teardown.
        for (int i = 0; i < mMediaPlayerUtilsList.size(); i++) {
            mMediaPlayerUtilsList.get(i).destory();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCoursePresenter.onStop();
    }
}
