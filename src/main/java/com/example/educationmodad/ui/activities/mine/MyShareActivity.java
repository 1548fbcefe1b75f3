/*
 * Shows the people the current user has shared with, in two tabs. The first tab pages through
 * MinePresenter.myShareUserList results; the second is filled once from ConstantInfo.testData.
 * init attaches the presenter, builds both lists and starts a refresh. The SmartRefreshLayout
 * listeners then request pages using the shared page, totalPage and mListBeans fields.
 * myShareUserListSuccess ends the refresh or load-more and redraws the first list from every entry
 * loaded so far. Tapping a tab header swaps the bold text, the indicator and which list is
 * visible. Callbacks this screen has no use for are left empty.
 */
package com.example.educationmodad.ui.activities.mine;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.service.model.AppUploadEntity;
import com.example.educationmodad.service.model.ClockUserInfoEntity;
import com.example.educationmodad.service.model.IntegralEntity;
import com.example.educationmodad.service.model.MyPersonalEntity;
import com.example.educationmodad.service.model.MyPrizeEntity;
import com.example.educationmodad.service.model.MyShareUserListEntity;
import com.example.educationmodad.service.model.OssParamsEntity;
import com.example.educationmodad.service.presenter.MinePresenter;
import com.example.educationmodad.service.view.MineView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的分享
 */
@SuppressLint("NonConstantResourceId")
public class MyShareActivity extends BaseActivity implements MineView {

    /**
     * Created and attached in init; the refresh and load-more listeners call it later, so it must
     * exist before the first refresh fires.
     */
    private MinePresenter mMinePresenter;
    //底部指示线
    @BindView(R.id.indicator_ysj)
    ShapeTextView mIndicatorYsj;
    //底部指示线
    @BindView(R.id.indicator_wsj)
    ShapeTextView mIndicatorWsj;
    //已完成
    @BindView(R.id.tv_ysj)
    TextView mTvYsj;
    //未完成
    @BindView(R.id.tv_wsj)
    TextView mTvWsj;
    //标题
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    //已注册
    @BindView(R.id.rv_have_sj)
    RecyclerView mRvHaveSj;
    //未注册
    @BindView(R.id.rv_no_sj)
    RecyclerView mRvNoSj;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    /**
     * Shows the paged MyShareUserListEntity rows in the first tab.
     */
    private HaveRegisterAdapter mHaveRegisterAdapter;
    /**
     * Shows the fixed ConstantInfo.testData rows in the second tab.
     */
    private NoRegisterAdapter mNoRegisterAdapter;
    /**
     * 当前页
     */
    private int page = 1;

    /**
     * Highest page number reported by the last response. Starting at 1 means a load-more before
     * any response just ends: page goes to 2, which is greater than 1.
     */
    private int totalPage = 1;

    /**
     * Collects every page loaded since the last refresh. The same list is handed to the adapter
     * each time, so new pages are appended rather than replacing earlier ones.
     */
    private List<MyShareUserListEntity.DataBean> mListBeans;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_share;
    }

    /**
     * The order matters here: the list and presenter are set up before getShareUserData starts a
     * refresh that clears mListBeans and calls the presenter.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        //标题
        mTvTitle.setText("我的分享");
        mListBeans = new ArrayList<>();
        mMinePresenter = new MinePresenter(this);
        mMinePresenter.onCreate();
        // Without attaching, the presenter's results would not reach this activity's MineView
        // callbacks.
        mMinePresenter.attachView(this);
        //已注册
        LinearLayoutManager haveRegisterLayoutManager = new LinearLayoutManager(MyShareActivity.this,LinearLayoutManager.VERTICAL,false);
        mRvHaveSj.setLayoutManager(haveRegisterLayoutManager);
        mHaveRegisterAdapter = new HaveRegisterAdapter(R.layout.item_my_share);
        mRvHaveSj.setAdapter(mHaveRegisterAdapter);

        //未注册
        LinearLayoutManager noRegisterLayoutManager = new LinearLayoutManager(MyShareActivity.this,LinearLayoutManager.VERTICAL,false);
        mRvNoSj.setLayoutManager(noRegisterLayoutManager);
        mNoRegisterAdapter = new NoRegisterAdapter(R.layout.item_my_share);
        mRvNoSj.setAdapter(mNoRegisterAdapter);

        // This tab is never requested from the presenter; it keeps these rows for the life of the
        // screen.
        mNoRegisterAdapter.setNewInstance(ConstantInfo.testData);
        getShareUserData();
    }

    private void getShareUserData() {
        // Starts the refresh animation; page 1 is requested by the refresh listener registered
        // just below, not by this call.
        smartLayout.autoRefresh();
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so that myShareUserListSuccess takes its page 1 branch
                // and the fresh first page replaces old data instead of being appended to it.
                page = 1;
                mListBeans.clear();
                mMinePresenter.myShareUserList(page);
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the check. Example: totalPage 3, page 3 becomes 4, which
                // is greater than 3, so the spinner just stops and nothing is requested. page
                // stays 4 until the next refresh resets it.
                page++;
                if (page > totalPage) {
                    smartLayout.finishLoadMore();
                } else {
                    mMinePresenter.myShareUserList(page);
                }
            }
        });
    }

    /**
     * Back closes the screen; the two headers switch tabs by restyling the headers and swapping
     * which RecyclerView is shown.
     */
    @OnClick({R.id.iv_back, R.id.ll_click_ysj, R.id.ll_click_wsj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
                //已完成
            case R.id.ll_click_ysj:
                // The chosen tab gets bold text and a visible indicator. The other indicator
                // becomes INVISIBLE, so it keeps its space, while the other list is GONE, so it
                // frees its space.
                mTvYsj.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                mIndicatorYsj.setVisibility(View.VISIBLE);
                mTvWsj.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorWsj.setVisibility(View.INVISIBLE);
                mRvHaveSj.setVisibility(View.VISIBLE);
                mRvNoSj.setVisibility(View.GONE);
                break;
                //未完成
            case R.id.ll_click_wsj:
                mTvYsj.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                mIndicatorYsj.setVisibility(View.INVISIBLE);
                mTvWsj.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                mIndicatorWsj.setVisibility(View.VISIBLE);
                mRvHaveSj.setVisibility(View.GONE);
                mRvNoSj.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void getOSSParamsSuccess(OssParamsEntity entity) {

    }

    @Override
    public void getUserInfoDetailsSuccess(MyPersonalEntity entity) {

    }

    /**
     * Runs for both refresh and load-more responses; page tells them apart. page 1 means the
     * refresh sent this response; any higher page means a load-more did.
     */
    @Override
    public void myShareUserListSuccess(MyShareUserListEntity entity) {
        // Shown by the adapter whenever mListBeans is empty, for example when the first page
        // returns no rows.
        mHaveRegisterAdapter.setEmptyView(R.layout.layout_empty_no_data);
        if (page == 1) {
            smartLayout.finishRefresh();
        } else {
            smartLayout.finishLoadMore();
        }
        // Updated on every response, so the bound used by the next load-more follows the server's
        // latest last_page.
        totalPage = entity.getLast_page();
        mListBeans.addAll(entity.getData());
        // Redraws the whole accumulated list. With 20 rows per page, after page 2 the adapter
        // holds 40 rows.
        mHaveRegisterAdapter.setList(mListBeans);
    }

    @Override
    public void uploadFilesSuccess(List<String> list) {

    }

    @Override
    public void uploadVersionSuccess(AppUploadEntity appUploadEntity) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getUserIntegralLogListSuccess(IntegralEntity integralEntity) {

    }

    @Override
    public void getUserMedalListSuccess(List<MyPrizeEntity> list) {

    }

    @Override
    public void getUserStudyLogListSuccess(ClockUserInfoEntity clockUserInfoEntity) {

    }

    /**
     * Binds one shared user per row: name, paid amount, avatar, and a divider line.
     */
    private class HaveRegisterAdapter extends BaseQuickAdapter<MyShareUserListEntity.DataBean, BaseViewHolder> {

        public HaveRegisterAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MyShareUserListEntity.DataBean item) {
            ImageFilterView ifvHeadIcon = baseViewHolder.getView(R.id.ifv_head_icon);
            TextView tvName = baseViewHolder.getView(R.id.tv_name);
            View vIndicator = baseViewHolder.getView(R.id.v_indicator);
            TextView tvAmount = baseViewHolder.getView(R.id.tv_amount);
            // The string concatenation turns a null nickname into the text "null" instead of
            // passing null to setText.
            tvName.setText("" + item.getWechat_nickname());
            tvAmount.setText("完成支付" + item.getAmount() + "元");
            loadImage(item.getWechat_avatar(),ifvHeadIcon);
            // Hides the divider under the last row only. Example: with 5 rows, position 4 hides it
            // and positions 0–3 show it.
            if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
                vIndicator.setVisibility(View.GONE);
            } else {
                vIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds the second tab's rows. The row string s is not read; every row gets the same
     * ConstantInfo.testPicTwo avatar.
     */
    private class NoRegisterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public NoRegisterAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s) {
            ImageFilterView ifvHeadIcon = baseViewHolder.getView(R.id.ifv_head_icon);
            TextView tvName = baseViewHolder.getView(R.id.tv_name);
            View vIndicator = baseViewHolder.getView(R.id.v_indicator);
            loadImage(ConstantInfo.testPicTwo,ifvHeadIcon);
            // Same last-row divider rule as HaveRegisterAdapter.
            if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
                vIndicator.setVisibility(View.GONE);
            } else {
                vIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMinePresenter.onStop();
    }
}
