/*
 * Builds the user's achievements screen with three panes the user switches between: a paged
 * study-record list, a medal list grouped by title (the xzq pane), and a paged integral log with a
 * running total. MinePresenter fetches the data and calls back into the MineView methods here.
 * Those callbacks append each page to a list kept in a field and hand the whole list to the pane's
 * adapter. Each paged pane keeps a page counter and a total that its refresh and load-more
 * listeners compare. Study-record rows nest their own adapters for audio clips, images or videos,
 * and comments; a row's comment list expands or collapses through a partial rebind. Audio playback
 * across rows is coordinated through mPlayStatusEntityList, so that starting one clip stops any
 * other clip still flagged as playing.
 */
package com.example.educationmodad.ui.activities.mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.service.model.AppUploadEntity;
import com.example.educationmodad.service.model.ClockUserInfoEntity;
import com.example.educationmodad.service.model.IntegralEntity;
import com.example.educationmodad.service.model.MyPersonalEntity;
import com.example.educationmodad.service.model.MyPrizeEntity;
import com.example.educationmodad.service.model.MyShareUserListEntity;
import com.example.educationmodad.service.model.OssParamsEntity;
import com.example.educationmodad.service.model.PlayStatusEntity;
import com.example.educationmodad.service.presenter.MinePresenter;
import com.example.educationmodad.service.view.MineView;
import com.example.educationmodad.ui.activities.clock.LookBigVideoActivity;
import com.example.educationmodad.ui.activities.clock.MainClockActivity;
import com.example.educationmodad.ui.widgets.JzvdStdPlayNext;
import com.example.educationmodad.utils.CommonUtils;
import com.example.educationmodad.utils.GlideImageEngine;
import com.example.educationmodad.utils.StringToListUtil;
import com.example.educationmodad.utils.ToastUtil;
import com.example.educationmodad.utils.audioplay.MediaPlayFunctionListener;
import com.example.educationmodad.utils.audioplay.MediaPlayInfoListener;
import com.example.educationmodad.utils.audioplay.MediaPlayerUtils;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MineView so the presenter's results arrive here; only the integral, study-log and
 * medal callbacks do any work on this screen.
 */
public class MyAchievementActivity extends BaseActivity implements MineView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_study_record)
    TextView mTvStudyRecord;
    @BindView(R.id.indicator_study_record)
    ShapeTextView mIndicatorStudyRecord;
    @BindView(R.id.tv_xzq)
    TextView mTvXzq;
    @BindView(R.id.indicator_xzq)
    ShapeTextView mIndicatorXzq;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.indicator_integral)
    ShapeTextView mIndicatorIntegral;
    @BindView(R.id.rv_study_record)
    RecyclerView mRvStudyRecord;
    @BindView(R.id.rv_xzq)
    RecyclerView mRvXzq;
    @BindView(R.id.rv_integral)
    RecyclerView mRvIntegral;

    /**
     * Created, started and given this view in init before any request is made, and stopped in
     * onDestroy.
     */
    private MinePresenter mMinePresenter;
    private StudyRecordAdapter mStudyRecordAdapter;
    private XzqAdapter mXzqAdapter;
    private IntegralAdapter mIntegralAdapter;
    /**
     * Backing list for the integral pane: cleared on refresh, extended by each page that arrives,
     * and passed whole to the adapter after every response.
     */
    private List<IntegralEntity.ListInfoBean.DataBean> mIntegralEntityList;
    @BindView(R.id.smartLayout_integral)
    SmartRefreshLayout smartLayout_integral;
    /**
     * The page last requested for the integral log; a refresh resets it to 1 and each load-more
     * adds one before comparing it with totalPageIntegral.
     */
    private int pageIntegral = 1;
    /**
     * Set from each integral response and compared with the page number, so it acts as a page
     * count; its starting value of 1 means a load-more before any response goes to page 2 and
     * stops without a request.
     */
    private int totalPageIntegral = 1;
    /**
     * The most recently used audio player: set to the newest one in initAudio, or to the tapped
     * row's player when that row is toggled. onDestroy releases whichever player it holds.
     */
    private MediaPlayerUtils mMediaPlayerUtils;
    @BindView(R.id.smartLayout_record)
    SmartRefreshLayout smartLayout_record;
    @BindView(R.id.sll_integral)
    ShapeLinearLayout sll_integral;
    @BindView(R.id.tv_total_integral)
    TextView tv_total_integral;

    /**
     * Page counter and page count for the study-record pane, kept the same way as the integral
     * pair above.
     */
    private int pageRecord = 1;
    private int totalPageRecord = 1;
    /**
     * Backing list for the study-record pane; the adapter's rows are the items in it, and the
     * show-more click changes an item's isShow flag in place.
     */
    private List<ClockUserInfoEntity.DataBean> mListBeans;
    /**
     * Starts at 0; the show-more click sets it to 1. The partial bind rebuilds a row's comment
     * list only when it is 1.
     */
    private int refreshType = 0;
    /**
     * One entry per audio row that has started playing, holding that row's seek bar, time labels,
     * checkbox and player plus a playing flag. It is shared by every SecondAudioAdapter, so rows
     * of different records are coordinated together.
     */
    private List<PlayStatusEntity> mPlayStatusEntityList;
    private String TAG = MainClockActivity.class.getCanonicalName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_achievement;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("我的成就");
        mIntegralEntityList = new ArrayList<>();
        mListBeans = new ArrayList<>();
        mPlayStatusEntityList=new ArrayList<>();
        // The presenter must have this view attached before the requests below, because its
        // results come back through the MineView callbacks.
        mMinePresenter = new MinePresenter(this);
        mMinePresenter.onCreate();
        mMinePresenter.attachView(this);
        //学习记录
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Each of the three panes gets its own vertical list and adapter here, before any data is
        // requested, so the success callbacks always find an adapter to fill.
        mRvStudyRecord.setLayoutManager(linearLayoutManager);
        mStudyRecordAdapter = new StudyRecordAdapter(R.layout.item_study_record);
        mRvStudyRecord.setAdapter(mStudyRecordAdapter);

        //xzq
        LinearLayoutManager xzqLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvXzq.setLayoutManager(xzqLayoutManager);
        mXzqAdapter = new XzqAdapter(R.layout.item_xzq);
        mRvXzq.setAdapter(mXzqAdapter);
        //integral
        LinearLayoutManager integralLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvIntegral.setLayoutManager(integralLayoutManager);
        mIntegralAdapter = new IntegralAdapter(R.layout.item_integral);
        mRvIntegral.setAdapter(mIntegralAdapter);
        // The medal list is requested once with no paging; its result replaces the xzq adapter's
        // data in getUserMedalListSuccess.
        mMinePresenter.getUserMedalList();
        //潜龙币记录列表
        getIntegralData();
        //获取用户学习列表记录数据
        getUserStudyData();
    }

    /**
     * Wires the study-record pane's pull-to-refresh and load-more. No request is made directly:
     * the first page is requested from the refresh listener, so the first load relies on
     * autoRefresh reaching onRefresh after the listener below is set.
     */
    private void getUserStudyData() {
        //学习记录刷新加载
        smartLayout_record.autoRefresh();
        smartLayout_record.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page and clearing the list before the request means the success
                // callback, which appends, rebuilds the pane from page one.
                pageRecord = 1;
                mListBeans.clear();
                mMinePresenter.getUserStudyLogList(pageRecord);
            }
        });
        smartLayout_record.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the check. With totalPageRecord 3, load-more asks
                // for pages 2 and 3, then 4 is past the total, so the spinner is closed without a
                // request. Later load-mores keep counting up with no request until a refresh
                // resets the counter to 1.
                pageRecord++;
                if (pageRecord > totalPageRecord) {
                    smartLayout_record.finishLoadMore();
                } else {
                    mMinePresenter.getUserStudyLogList(pageRecord);
                }

            }
        });
    }

    /**
     * Same scheme as getUserStudyData for the integral pane: autoRefresh leads to the refresh
     * listener, which requests page 1, and load-more requests further pages until the page count
     * is passed.
     */
    private void getIntegralData() {
        //潜龙币刷新加载
        smartLayout_integral.autoRefresh();
        smartLayout_integral.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIntegral = 1;
                mIntegralEntityList.clear();
                mMinePresenter.getUserIntegralLogList(pageIntegral);
            }
        });
        smartLayout_integral.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIntegral++;
                if (pageIntegral > totalPageIntegral) {
                    smartLayout_integral.finishLoadMore();
                } else {
                    mMinePresenter.getUserIntegralLogList(pageIntegral);
                }

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_click_study_record, R.id.ll_click_xzq, R.id.ll_click_integral})
    public void onViewClicked(View view) {
        // Each tab case makes its own title bold, shows its indicator and shows its content pane.
        // It sets the other two titles to normal, hides their indicators with INVISIBLE so the tab
        // row keeps its spacing, and removes their panes with GONE. A pane that is not shown still
        // holds its loaded data.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_click_study_record:
                mTvStudyRecord.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                mIndicatorStudyRecord.setVisibility(View.VISIBLE);
                mTvXzq.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorXzq.setVisibility(View.INVISIBLE);
                mTvIntegral.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorIntegral.setVisibility(View.INVISIBLE);
                smartLayout_record.setVisibility(View.VISIBLE);
                mRvXzq.setVisibility(View.GONE);
                sll_integral.setVisibility(View.GONE);
                break;
            case R.id.ll_click_xzq:
                mTvStudyRecord.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorStudyRecord.setVisibility(View.INVISIBLE);
                mTvXzq.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                mIndicatorXzq.setVisibility(View.VISIBLE);
                mTvIntegral.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorIntegral.setVisibility(View.INVISIBLE);
                smartLayout_record.setVisibility(View.GONE);
                mRvXzq.setVisibility(View.VISIBLE);
                sll_integral.setVisibility(View.GONE);
                break;
            case R.id.ll_click_integral:
                mTvStudyRecord.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorStudyRecord.setVisibility(View.INVISIBLE);
                mTvXzq.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorXzq.setVisibility(View.INVISIBLE);
                mTvIntegral.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                mIndicatorIntegral.setVisibility(View.VISIBLE);
                smartLayout_record.setVisibility(View.GONE);
                mRvXzq.setVisibility(View.GONE);
                sll_integral.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * MineView callbacks this screen has no use for are left with empty bodies.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void uploadFilesSuccess(List<String> filePath) {

    }

    @Override
    public void myShareUserListSuccess(MyShareUserListEntity myShareUserListEntity) {

    }

    @Override
    public void getUserInfoDetailsSuccess(MyPersonalEntity myPersonalEntity) {

    }

    @Override
    public void getOSSParamsSuccess(OssParamsEntity ossParamsEntity) {

    }

    /**
     * Called for each integral page. pageIntegral still holds the page that was requested, so page
     * 1 ends the refresh spinner and any later page ends the load-more spinner.
     */
    @Override
    public void getUserIntegralLogListSuccess(IntegralEntity integralEntity) {
        // The empty-data layout is set only once a response has arrived, so the empty view is not
        // shown while the first page is still loading.
        mIntegralAdapter.setEmptyView(R.layout.layout_empty_no_data);
        if (pageIntegral == 1) {
            smartLayout_integral.finishRefresh();
        } else {
            smartLayout_integral.finishLoadMore();
        }
        // Refreshed on every page, so the load-more limit follows the latest response.
        totalPageIntegral = integralEntity.getListInfo().getTotal();
        // The new page is appended to the shared list and the whole list is handed to the adapter,
        // so rows from earlier pages stay in place.
        mIntegralEntityList.addAll(integralEntity.getListInfo().getData());
        mIntegralAdapter.setList(mIntegralEntityList);
        // The total shown above the list is taken from every response, not summed from the rows.
        tv_total_integral.setText("潜龙币总数：" + integralEntity.getUserAllIntegral());
    }

    @Override
    public void getUserStudyLogListSuccess(ClockUserInfoEntity clockUserInfoEntity) {
        // Mirrors the integral callback for the study-record pane: it picks the spinner to close
        // from pageRecord, updates the page count, appends the page and rebinds the whole list.
        mStudyRecordAdapter.setEmptyView(R.layout.layout_empty_no_data);
        if (pageRecord == 1) {
            smartLayout_record.finishRefresh();
        } else {
            smartLayout_record.finishLoadMore();
        }
        totalPageRecord = clockUserInfoEntity.getTotal();
        mListBeans.addAll(clockUserInfoEntity.getData());
        mStudyRecordAdapter.setList(mListBeans);
    }

    @Override
    public void getUserMedalListSuccess(List<MyPrizeEntity> list) {
        // The medal list is not paged, so setNewInstance simply replaces whatever the adapter
        // held.
        mXzqAdapter.setEmptyView(R.layout.layout_empty_no_data);
        mXzqAdapter.setNewInstance(list);
    }

    @Override
    public void uploadVersionSuccess(AppUploadEntity appUploadEntity) {

    }

    /**
     * Binds one integral log row: remark, signed value, creation time and a divider indicator.
     */
    private class IntegralAdapter extends BaseQuickAdapter<IntegralEntity.ListInfoBean.DataBean, BaseViewHolder> {

        public IntegralAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, IntegralEntity.ListInfoBean.DataBean item) {
            View vIndicator;
            TextView tvIntegralTitle;
            TextView tvIntegralScore;
            TextView tvIntegralTime;
            vIndicator = holder.getView(R.id.v_indicator);
            tvIntegralTitle = holder.getView(R.id.tv_integral_title);
            tvIntegralScore = holder.getView(R.id.tv_integral_score);
            tvIntegralTime = holder.getView(R.id.tv_integral_time);
            tvIntegralTitle.setText(item.getRemark());
            // A type of 1 is shown as a gain with a plus sign; every other type gets a minus sign
            // before the same value.
            if (item.getType() == 1) {
                tvIntegralScore.setText("+" + item.getValue());
            } else {
                tvIntegralScore.setText("-" + item.getValue());
            }
            tvIntegralTime.setText(item.getCreate_time());
            // The indicator is hidden only on the last row of the adapter's data. For example,
            // with 5 rows, position 4 hides it and positions 0 to 3 show it.
            if (holder.getAdapterPosition() == getData().size() - 1) {
                vIndicator.setVisibility(View.GONE);
            } else {
                vIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds one medal group: its title and a nested three-column grid of its medals. A new layout
     * manager and adapter are made on every bind, so a recycled row never keeps the previous
     * group's medals.
     */
    private class XzqAdapter extends BaseQuickAdapter<MyPrizeEntity, BaseViewHolder> {

        public XzqAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyPrizeEntity item) {
            RecyclerView rvSecondPrize;
            TextView tvPrizeClassify;
            rvSecondPrize = holder.getView(R.id.rv_second_prize);
            tvPrizeClassify = holder.getView(R.id.tv_prize_classify);
            rvSecondPrize.setLayoutManager(new GridLayoutManager(MyAchievementActivity.this, 3));
            SecondPrizeAdapter secondPrizeAdapter = new SecondPrizeAdapter(R.layout.item_second_prize);
            rvSecondPrize.setAdapter(secondPrizeAdapter);
            secondPrizeAdapter.setNewInstance(item.getMedalList());
            tvPrizeClassify.setText(item.getTitle());
        }
    }

    /**
     * Binds one medal cell inside a group's grid from the medal info's image and title.
     */
    private class SecondPrizeAdapter extends BaseQuickAdapter<MyPrizeEntity.MedalListBean, BaseViewHolder> {

        public SecondPrizeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyPrizeEntity.MedalListBean item) {
            ImageView ivPrizeLogo;
            TextView tvName;
            ivPrizeLogo = holder.getView(R.id.iv_prize_logo);
            tvName = holder.getView(R.id.tv_name);
            loadImage(item.getMedalInfo().getImages(), ivPrizeLogo);
            tvName.setText(item.getMedalInfo().getTitle());
        }
    }

    /**
     * Binds study-record rows. It has a full bind and a partial bind: the partial one runs when a
     * row is notified with a payload, which here comes only from the show-more click.
     */
    private class StudyRecordAdapter extends BaseQuickAdapter<ClockUserInfoEntity.DataBean, BaseViewHolder> {

        public StudyRecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ClockUserInfoEntity.DataBean item, @NonNull List<?> payloads) {
            super.convert(holder, item, payloads);
            RecyclerView rvClockAudio, rvClockVideoPic, rvCommentContent;
            TextView tvChapterTitle, tvClockContent, tvThumb, tvThumbPeople, tvClockDate, tvShowMoreComment;
            ShapeLinearLayout sllThumb, sllThumbComment;
            ImageView ivThumb, ivShowMoreComment;
            LinearLayout llThumbText, llShowMoreComment;
            View haveCommentLine;
            rvClockAudio = holder.getView(R.id.rv_clock_audio);
            rvClockVideoPic = holder.getView(R.id.rv_clock_video_pic);
            rvCommentContent = holder.getView(R.id.rv_comment_content);
            tvChapterTitle = holder.getView(R.id.tv_chapter_title);
            tvClockContent = holder.getView(R.id.tv_clock_content);
            sllThumb = holder.getView(R.id.sll_thumb);
            ivThumb = holder.getView(R.id.iv_thumb);
            tvThumb = holder.getView(R.id.tv_thumb);
            tvThumbPeople = holder.getView(R.id.tv_thumb_people);
            tvClockDate = holder.getView(R.id.tv_clock_date);
            sllThumbComment = holder.getView(R.id.sll_thumb_comment);
            llThumbText = holder.getView(R.id.ll_thumb_text);
            haveCommentLine = holder.getView(R.id.have_comment_line);
            llShowMoreComment = holder.getView(R.id.ll_show_more_comment);
            tvShowMoreComment = holder.getView(R.id.tv_show_more_comment);
            ivShowMoreComment = holder.getView(R.id.iv_show_more_comment);
            // With no payload the row goes through the full convert. With a payload only the like
            // and comment areas are recomputed, and the audio and image or video lists are left as
            // they are.
            if (payloads.isEmpty()) {
                //没载荷才走刷新
                convert(holder, item);
            } else {
                // Same visibility rules as the full bind, repeated here because a partial bind
                // skips the full one.
                if (item.getCourseCheckLikeInfo().getUserNameArr().size() == 0 && item.getCourseCheckCommentInfo().size() == 0) {
                    sllThumbComment.setVisibility(View.GONE);
                } else {
                    sllThumbComment.setVisibility(View.VISIBLE);
                    if (item.getCourseCheckLikeInfo().getUserNameArr().size() == 0) {
                        llThumbText.setVisibility(View.GONE);
                        haveCommentLine.setVisibility(View.GONE);
                    } else {
                        llThumbText.setVisibility(View.VISIBLE);
                        haveCommentLine.setVisibility(View.VISIBLE);
                    }
                    if (item.getCourseCheckCommentInfo().size() == 0) {
                        rvCommentContent.setVisibility(View.GONE);
                        llShowMoreComment.setVisibility(View.GONE);
                    } else {
                        rvCommentContent.setVisibility(View.VISIBLE);
                        if (item.getCourseCheckCommentInfo().size() > 3) {
                            llShowMoreComment.setVisibility(View.VISIBLE);
                        } else {
                            llShowMoreComment.setVisibility(View.GONE);
                        }
                    }
                }
                // Comments are rebuilt only after a show-more tap has set refreshType. A collapsed
                // row shows at most the first three comments, and the label and arrow switch
                // between the expand and collapse texts. The full bind shows or hides the
                // show-more bar but never sets its label or icon.
                if (refreshType == 1) {
                    rvCommentContent.setLayoutManager(new LinearLayoutManager(MyAchievementActivity.this, RecyclerView.VERTICAL, false));
                    SecondCommentAdapter secondCommentAdapter = new SecondCommentAdapter(R.layout.item_user_comment);
                    rvCommentContent.setAdapter(secondCommentAdapter);
                    if (!item.isShow()) {
                        if (item.getCourseCheckCommentInfo().size() > 3) {
                            secondCommentAdapter.setList(item.getCourseCheckCommentInfo().subList(0, 3));
                        } else {
                            secondCommentAdapter.setList(item.getCourseCheckCommentInfo());
                        }
                        tvShowMoreComment.setText("展开更多评论");
                        ivShowMoreComment.setBackgroundResource(R.mipmap.zhankai);
                    } else {
                        secondCommentAdapter.setList(item.getCourseCheckCommentInfo());
                        tvShowMoreComment.setText("收起更多评论");
                        ivShowMoreComment.setBackgroundResource(R.mipmap.shouqi);
                    }
                }

            }
        }

        @Override
        protected void convert(BaseViewHolder holder, ClockUserInfoEntity.DataBean item) {
            // The full bind looks up the same views as the partial bind, then fills the whole row:
            // visibility of the like and comment panel, title, likers, like state, text, date and
            // the three nested lists.
            RecyclerView rvClockAudio, rvClockVideoPic, rvCommentContent;
            TextView tvChapterTitle, tvClockContent, tvThumb, tvThumbPeople, tvClockDate, tvShowMoreComment;
            ShapeLinearLayout sllThumb, sllThumbComment;
            ImageView ivThumb, ivShowMoreComment;
            LinearLayout llThumbText, llShowMoreComment;
            View haveCommentLine;
            rvClockAudio = holder.getView(R.id.rv_clock_audio);
            rvClockVideoPic = holder.getView(R.id.rv_clock_video_pic);
            rvCommentContent = holder.getView(R.id.rv_comment_content);
            tvChapterTitle = holder.getView(R.id.tv_chapter_title);
            tvClockContent = holder.getView(R.id.tv_clock_content);
            sllThumb = holder.getView(R.id.sll_thumb);
            ivThumb = holder.getView(R.id.iv_thumb);
            tvThumb = holder.getView(R.id.tv_thumb);
            tvThumbPeople = holder.getView(R.id.tv_thumb_people);
            tvClockDate = holder.getView(R.id.tv_clock_date);
            sllThumbComment = holder.getView(R.id.sll_thumb_comment);
            llThumbText = holder.getView(R.id.ll_thumb_text);
            haveCommentLine = holder.getView(R.id.have_comment_line);
            llShowMoreComment = holder.getView(R.id.ll_show_more_comment);
            tvShowMoreComment = holder.getView(R.id.tv_show_more_comment);
            ivShowMoreComment = holder.getView(R.id.iv_show_more_comment);
            // The like and comment panel is hidden only when there are no likers and no comments.
            // For example, with 0 likers and 5 comments the panel shows with the liker line and
            // its divider gone, the comment list shown, and the show-more bar shown because 5 is
            // more than 3.
            if (item.getCourseCheckLikeInfo().getUserNameArr().size() == 0 && item.getCourseCheckCommentInfo().size() == 0) {
                sllThumbComment.setVisibility(View.GONE);
            } else {
                sllThumbComment.setVisibility(View.VISIBLE);
                if (item.getCourseCheckLikeInfo().getUserNameArr().size() == 0) {
                    llThumbText.setVisibility(View.GONE);
                    haveCommentLine.setVisibility(View.GONE);
                } else {
                    llThumbText.setVisibility(View.VISIBLE);
                    haveCommentLine.setVisibility(View.VISIBLE);
                }
                if (item.getCourseCheckCommentInfo().size() == 0) {
                    rvCommentContent.setVisibility(View.GONE);
                    llShowMoreComment.setVisibility(View.GONE);
                } else {
                    rvCommentContent.setVisibility(View.VISIBLE);
                    if (item.getCourseCheckCommentInfo().size() > 3) {
                        llShowMoreComment.setVisibility(View.VISIBLE);
                    } else {
                        llShowMoreComment.setVisibility(View.GONE);
                    }
                }
            }
            tvChapterTitle.setText(item.getCourseSectionInfo().getTitle());
            // The liker sentence is the joined names followed by the count. Colouring starts at
            // the length of the joined names and runs to the end of the text, so only the count
            // phrase after the names is coloured.
            if (item.getCourseCheckLikeInfo().getUserNameArr().size() > 0) {
                String text = StringToListUtil.listToStr(item.getCourseCheckLikeInfo().getUserNameArr()) + "等" + item.getCourseCheckLikeInfo().getUserNameArr().size() + "人觉得很赞";
                CommonUtils.setSpanColor(tvThumbPeople, text, StringToListUtil.listToStr(item.getCourseCheckLikeInfo().getUserNameArr()).length(), text.length());
            }
            // An is_my_like of 1 shows the row as already liked, with the selected stroke colour,
            // filled icon and text. Any other value shows the not-liked style.
            if (item.getCourseCheckLikeInfo().getIs_my_like() == 1) {
                sllThumb.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.bottom_select_true)).into(sllThumb);
                ivThumb.setBackgroundResource(R.mipmap.icon_dianzan_s);
                tvThumb.setText("已赞");
                tvThumb.setTextColor(getResources().getColor(R.color.bottom_select_true));
            } else {
                sllThumb.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.thumb_no_select)).into(sllThumb);
                ivThumb.setBackgroundResource(R.mipmap.icon_dianzan_n);
                tvThumb.setText("点赞");
                tvThumb.setTextColor(getResources().getColor(R.color.textColor));
            }
            tvClockContent.setText(item.getContent().getText());
            tvClockDate.setText(item.getCreate_time());
            // The nested audio, image or video, and comment lists each get a new layout manager
            // and adapter on every full bind, so a recycled row never shows another record's
            // media.
            rvClockAudio.setLayoutManager(new LinearLayoutManager(MyAchievementActivity.this));
            SecondAudioAdapter secondAudioAdapter = new SecondAudioAdapter(R.layout.item_audio_clock);
            rvClockAudio.setAdapter(secondAudioAdapter);
            secondAudioAdapter.setNewInstance(item.getContent().getAudio());
            rvClockVideoPic.setLayoutManager(new GridLayoutManager(MyAchievementActivity.this, 3));
            SecondVideoPicAdapter secondVideoPicAdapter = new SecondVideoPicAdapter(R.layout.item_grid_picture);
            rvClockVideoPic.setAdapter(secondVideoPicAdapter);
            secondVideoPicAdapter.setNewInstance(item.getContent().getImageVideo());
            rvCommentContent.setLayoutManager(new LinearLayoutManager(MyAchievementActivity.this, RecyclerView.VERTICAL, false));
            SecondCommentAdapter secondCommentAdapter = new SecondCommentAdapter(R.layout.item_user_comment);
            rvCommentContent.setAdapter(secondCommentAdapter);
            // As in the partial bind, a collapsed row shows at most three comments and an expanded
            // row (isShow true) all of them.
            if (!item.isShow()) {
                if (item.getCourseCheckCommentInfo().size() > 3) {
                    secondCommentAdapter.setList(item.getCourseCheckCommentInfo().subList(0, 3));
                } else {
                    secondCommentAdapter.setList(item.getCourseCheckCommentInfo());
                }
            } else {
                secondCommentAdapter.setList(item.getCourseCheckCommentInfo());
            }
            // Flips this item's expanded flag, then rebinds only this row with a payload. The
            // non-empty payload sends it through the partial bind, which reads refreshType and
            // rebuilds the comment list.
            llShowMoreComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //更新列表
                    item.setShow(!item.isShow());
                    refreshType = 1;
                    notifyItemChanged(holder.getAdapterPosition(), 1);
                }
            });
        }


    }

    /**
     * Binds one cell of a record's three-column media grid; a cell shows either an image or a
     * video player.
     */
    private class SecondVideoPicAdapter extends BaseQuickAdapter<ClockUserInfoEntity.DataBean.ContentBean.ImageVideoBean, BaseViewHolder> {

        public SecondVideoPicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ClockUserInfoEntity.DataBean.ContentBean.ImageVideoBean item) {
            ImageView imgUrl;
            ImageView deletePicture;
            JzvdStdPlayNext videoPlayer;
            imgUrl = holder.getView(R.id.img_url);
            deletePicture = holder.getView(R.id.delete_picture);
            videoPlayer = holder.getView(R.id.video_player);
            deletePicture.setVisibility(View.GONE);
            // A type of 2 is an image. Any other type is handled as a video, set up through
            // initVideoNet.
            if (item.getType() == 2) {
                imgUrl.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                loadImage(item.getLinkurl(), imgUrl);
            } else {
                imgUrl.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                // All playing videos are released before this cell's player is set up.
                JzvdStd.releaseAllVideos();
                initVideoNet(item.getLinkurl(), videoPlayer);
            }
            // The delete button is hidden just above, so this listener can only run if the button
            // is made visible again.
            deletePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MyAchievementActivity.this, LookBigVideoActivity.class));
                }
            });
            imgUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the browser's list from the image items only and opens it at the
                    // tapped image. For example, with data [video, imgA, imgB], picList is [A, B]
                    // and tapping B opens at page 1. With duplicate URLs the first match wins.
                    ArrayList<String> picList = new ArrayList<>();
                    int currentPage = 0;
                    for (int i = 0; i < getData().size(); i++) {
                        if (getData().get(i).getType() == 2) {
                            picList.add(getData().get(i).getLinkurl());
                        }
                    }
                    for (int i = 0; i < picList.size(); i++) {
                        if (item.getLinkurl().equals(picList.get(i))) {
                            currentPage = i;
                            break;
                        }
                    }
                    MNImageBrowser.with(MyAchievementActivity.this)
                            //当前位置
                            .setCurrentPosition(currentPage)
                            //图片加载引擎
                            .setImageEngine(new GlideImageEngine())
                            //图片集合
                            .setImageList(picList)
                            //打开
                            .show(imgUrl);
                }
            });
        }
    }

    //录音播放
    private class SecondAudioAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SecondAudioAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Binds one audio clip row. The checkbox is the play control: checked means paused or
         * stopped, as shown by completion and by stopping other rows, which both set it to
         * checked.
         */
        @Override
        protected void convert(BaseViewHolder holder, String item) {
            CheckBox cb_pause_start;
            TextView tv_current_time;
            TextView tv_total_time;
            SeekBar music_seekBar;
            cb_pause_start = holder.getView(R.id.cb_pause_start);
            tv_current_time = holder.getView(R.id.tv_current_time);
            tv_total_time = holder.getView(R.id.tv_total_time);
            music_seekBar = holder.getView(R.id.music_seekBar);
            // A CheckBox flips its checked state before its click listener runs, so isChecked
            // below is the state the tap has just produced.
            cb_pause_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The status list has one entry per audio row that has played, whatever its
                    // record; the row's entry is the one holding this row's checkbox. position is
                    // its index, or the list size when the row has none yet, and then this branch
                    // creates one through initAudio.
                    int position = mPlayStatusEntityList.size();
                    for (int i = 0; i < mPlayStatusEntityList.size(); i++) {
                        if (mPlayStatusEntityList.get(i).getCbPlayOrPause() == cb_pause_start) {
                            position = i;
                        }
                    }
                    // The row has no entry yet. Every entry flagged as playing is released and its
                    // controls are reset before a new player starts for this row; initAudio then
                    // appends this row's entry at index position.
                    if (position == mPlayStatusEntityList.size()) {
                        for (int i = 0; i < mPlayStatusEntityList.size(); i++) {
                            if (mPlayStatusEntityList.get(i).isPlaying()) {
                                mPlayStatusEntityList.get(i).getMediaPlayerUtils().destory();
                                mPlayStatusEntityList.get(i).getMusicSeekBar().setProgress(0);
                                mPlayStatusEntityList.get(i).getCbPlayOrPause().setChecked(true);
                                mPlayStatusEntityList.get(i).getTvCurrentTime().setText("00:00");
                            }
                        }
                        initAudio(1, item, music_seekBar, tv_total_time, tv_current_time, cb_pause_start,position);
                        Log.i("列表音频", "我是没有被播放过的！" + holder.getAdapterPosition());
                    }else {
                        // Only the row flagged as playing keeps toggling its own player; any other
                        // existing row falls through to the else branch and gets a brand new
                        // MediaPlayerUtils.
                        if (mPlayStatusEntityList.get(position).isPlaying()) {
                            mMediaPlayerUtils =mPlayStatusEntityList.get(position).getMediaPlayerUtils();

                            // The tap has just checked the box, so the row pauses. Otherwise the
                            // row resumes if the player reports it is running, and starts it if
                            // not.
                            if (cb_pause_start.isChecked()) {
                                mMediaPlayerUtils.pause();
                            }else {
                                if (mMediaPlayerUtils.isRunning()) {
                                    mMediaPlayerUtils.resume();
                                } else {
                                    ToastUtil.showToast("开始播放");
                                    mMediaPlayerUtils.start();
                                }
                            }
                            Log.i("列表音频", "我是当前正在播放的！" + holder.getAdapterPosition());
                        }else {
                            // Before starting another row, the player of every row still marked as
                            // playing is released (that row gets a new one when tapped again), its
                            // seek bar and time reset to zero, and its checkbox set back to the
                            // checked (paused) state.
                            for (int i = 0; i < mPlayStatusEntityList.size(); i++) {
                                if (mPlayStatusEntityList.get(i).isPlaying()) {
                                    Log.i("列表音频", mPlayStatusEntityList.get(i).isPlaying() + "" + i);
                                    mPlayStatusEntityList.get(i).getMediaPlayerUtils().destory();
                                    mPlayStatusEntityList.get(i).getMusicSeekBar().setProgress(0);
                                    mPlayStatusEntityList.get(i).getCbPlayOrPause().setChecked(true);
                                    mPlayStatusEntityList.get(i).getTvCurrentTime().setText("00:00");
                                }
                            }
                            initAudio(1, item, music_seekBar, tv_total_time, tv_current_time, cb_pause_start,position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Binds one comment under a record: the commenter's avatar, name and comment text.
     */
    private class SecondCommentAdapter extends BaseQuickAdapter<ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean, BaseViewHolder> {

        public SecondCommentAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean item) {
            ImageFilterView ifvIcon;
            TextView tvCommentUserName, tvCommentOrReplay;
            ifvIcon = holder.getView(R.id.ifv_icon);
            tvCommentUserName = holder.getView(R.id.tv_comment_user_name);
            tvCommentOrReplay = holder.getView(R.id.tv_comment_or_replay);
            tvCommentOrReplay.setText(item.getContent());
            loadImage(item.getCommentUserInfo().getWechat_avatar(), ifvIcon);
            tvCommentUserName.setText(item.getCommentUserInfo().getName());
        }
    }

    /**
     * 播放网络视频
     */
    private void initVideoNet(String videoFile, JzvdStdPlayNext jzvdStd) {
        // The video URL is given with an empty title and a screen value of 0.
        jzvdStd.setUp(videoFile,
                "", 0);
        // The thumbnail is loaded from the video URL with a fixed query suffix added to it.
        loadImage(videoFile+ "?vframe/jpg/offset/7/w/600/h/340", jzvdStd.thumbImageView);

        // On completion a runnable with an empty body is posted after 500 ms, so finishing a video
        // has no further effect on this screen.
        jzvdStd.setOnCompletionListener(new JzvdStdPlayNext.CompletionListener() {
            @Override
            public void onPlayCompletion() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Videos are released when the screen leaves the foreground, so none keeps playing in the
        // background.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped after the activity's own teardown has run.
        mMinePresenter.onStop();
        // The player exists only after some audio was played, hence the null check. It is the only
        // one not yet released, since a row's player is released when another row starts.
        if (mMediaPlayerUtils != null) {
            mMediaPlayerUtils.destory();
        }
    }


    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 播放音频
     */
    private void initAudio(int type, String pathOrvideoUrl, SeekBar seekBar, TextView
            tvTotalTime, TextView tvCurrentTime, CheckBox checkBox,int position) {
        // A null path returns before the loading dialog is shown.
        if (pathOrvideoUrl == null) return;
        // The shared loading dialog stays up until the player reports prepared, or an error
        // dismisses it.
        mCustomDialogOne.show();
        // Each call makes a new player for this row and keeps it in mMediaPlayerUtils; the row's
        // listeners below use mediaPlayerUtils, its own player, which later calls do not replace.
        MediaPlayerUtils mediaPlayerUtils = new MediaPlayerUtils();
        mMediaPlayerUtils = mediaPlayerUtils;
        mMediaPlayerUtils.setLooping(false);
        // A type of 1 loads from a network address and any other value from a local path; the only
        // caller in this file passes 1.
        if (type == 1) {
            mMediaPlayerUtils.setNetPath(pathOrvideoUrl);
        } else {
            mMediaPlayerUtils.setPathPlay(pathOrvideoUrl);
        }
        mMediaPlayerUtils.setMediaPlayFunctionListener(new MediaPlayFunctionListener() {
            @Override
            public void prepared() {
                Log.i(TAG, "准备完毕自动开始播放");
                mCustomDialogOne.dismiss();
            }

            @Override
            public void start() {
                // getTotalTime is used directly as the seek bar maximum and divided by 1000 for
                // the label, so it is in milliseconds. For example, 95000 gives a bar of 0 to
                // 95000 and a total label made from 95 seconds.
                seekBar.setMax(mediaPlayerUtils.getTotalTime(pathOrvideoUrl));
                int totalTime = mediaPlayerUtils.getTotalTime(pathOrvideoUrl) / 1000;
                Log.i("time", totalTime + "");
                tvTotalTime.setText(mediaPlayerUtils.calculateTime(totalTime));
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
        // These listeners use this call's own player, so they keep working for this row after
        // mMediaPlayerUtils moves on to another row.
        mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
            @Override
            public void onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "播放错误");
                ToastUtil.showToast("音频加载出现问题，请稍后重试！");
                mCustomDialogOne.dismiss();
                // A playback error closes the whole screen after the toast, not just this clip.
                finish();
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.i(TAG, "播放完成");
                // Completion sets the checkbox back to checked, so the next tap unchecks it and
                // takes the resume or start path.
                checkBox.setChecked(true);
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
                //滑动条进度
                seekBar.setProgress(progress);
                // Progress is in the same millisecond units as the seek bar maximum, so the
                // current-time label is computed from progress / 1000 seconds.
                tvCurrentTime.setText(mediaPlayerUtils.calculateTime(progress / 1000));
            }

        });
        //以下是SeekBar控制音频播放部分
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the user lets go of the thumb, not on every progress
                // change.
                mediaPlayerUtils.seekTo(seekBar.getProgress());
            }
        });
        //该位置已有播放记录则复用，否则新增一条
        if (position <= mPlayStatusEntityList.size()&&position!=mPlayStatusEntityList.size()) {
            for (int i = 0; i < mPlayStatusEntityList.size(); i++) {
                if (i == position) {
                    mPlayStatusEntityList.get(i).setMediaPlayerUtils(mMediaPlayerUtils);
                    mPlayStatusEntityList.get(i).setPlaying(true);
                    Log.i("列表音频", "这里已经设置成正在播放的了！" + position);
                } else {
                    mPlayStatusEntityList.get(i).setPlaying(false);
                }
            }
        }else {
            for (int i = 0; i < mPlayStatusEntityList.size(); i++) {
                mPlayStatusEntityList.get(i).setPlaying(false);
            }
            // The new entry keeps this row's own seek bar, labels and checkbox, so the click
            // listener can find the row again by checkbox identity.
            mPlayStatusEntityList.add(new PlayStatusEntity(seekBar, tvTotalTime,tvCurrentTime,checkBox, mMediaPlayerUtils, true));
        }
        // Playback starts only after the entry is recorded, so the status list already marks this
        // row as the one playing.
        mMediaPlayerUtils.start();
    }

}
