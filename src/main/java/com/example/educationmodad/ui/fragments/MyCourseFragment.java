/*
 * Shows the signed-in user's courses as a horizontal row of categories above a vertical, paged
 * list of the courses in the chosen category. initView creates a CoursePresenter and requests the
 * categories; when the selected category row is bound, it stores that category's id and triggers a
 * refresh, and the refresh and load-more listeners then ask the presenter for pages. The presenter
 * answers through CourseView callbacks, and only two of them act here: one fills the category row,
 * and the other appends a page to mListBeans, which the list adapter displays. The paging counters
 * page and totalPage, the selection currentPos and the category id are shared by the listeners,
 * the adapters and these callbacks.
 */
package com.example.educationmodad.ui.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.shape.ShapeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseFragment;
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
import com.example.educationmodad.ui.activities.course.CourseDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyCourseFragment extends BaseFragment implements CourseView {
    @BindView(R.id.rv_shop_classify)
    RecyclerView mRvShopClassify;
    @BindView(R.id.rv_course_list)
    RecyclerView mRvCourseList;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private CourseShopClassAdapter mCourseShopClassAdapter;
    /**
     * 1-based page of the course list most recently asked for; it is reset to 1 on every refresh.
     */
    private int page = 1;
    /**
     * Last page number reported by the server, starting at 1 until the first reply arrives.
     */
    private int totalPage = 1;
    /**
     * Adapter position of the selected category; it defaults to 0, so the first category is drawn
     * as selected and loaded first.
     */
    private int currentPos;
    private CourseListAdapter mCourseListAdapter;
    /**
     * All course pages loaded for the current category, appended page by page and handed to the
     * list adapter as a whole.
     */
    private List<MyCourseListEntity.DataBean> mListBeans;
    private CoursePresenter mCoursePresenter;
    /**
     * Category id sent with each list request; it changes only when a newly selected category row
     * is bound.
     */
    private int course_cate_id;

    @Override
    public int initLayout() {
        return R.layout.fragment_my_course;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mListBeans = new ArrayList<>();
        mCoursePresenter = new CoursePresenter(getActivity());
        // The presenter is created and attached before any request, so its replies can reach this
        // fragment's CourseView callbacks.
        mCoursePresenter.onCreate();
        mCoursePresenter.attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvShopClassify.setLayoutManager(linearLayoutManager);
        mCourseShopClassAdapter = new CourseShopClassAdapter(R.layout.item_course_classify);
        mRvShopClassify.setAdapter(mCourseShopClassAdapter);
        LinearLayoutManager courseListLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvCourseList.setLayoutManager(courseListLayoutManager);
        mCourseListAdapter = new CourseListAdapter(R.layout.item_course_list);
        mRvCourseList.setAdapter(mCourseListAdapter);
        // Fills the category row through getCourseFirstClassifySuccess, whose selected row then
        // starts the first list load.
        mCoursePresenter.getMyCourseTopClassify();
        getCourseData();
    }

    /**
     * Only installs listeners and sends no request itself; the first load comes from the selected
     * category row calling autoRefresh, which fires onRefresh.
     */
    private void getCourseData() {
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Cleared before the request so that the reply for page 1 starts a fresh list
                // instead of being appended to another category's pages.
                mListBeans.clear();
                mCoursePresenter.getMyCourseInfoList(course_cate_id,page);
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               // The counter is advanced before the check: with totalPage 3 and page 3 loaded, it
               // becomes 4 and the load is ended without a request, and it stays past totalPage
               // until a refresh resets it.
               page++;
               if (page > totalPage){
                   smartLayout.finishLoadMore();
               }else {
                   mCoursePresenter.getMyCourseInfoList(course_cate_id,page);
               }
            }
        });
   }


    /**
     * The presenter's progress callbacks draw nothing; this screen shows loading only through the
     * refresh layout's header and footer.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getHomeConfigInfoSuccess(FirstInfoEntity data) {

    }

    @Override
    public void getFirstBannerListSuccess(List<BannerEntity> data) {

    }

    @Override
    public void firstClassifyListInfoSuccess(List<FirstClassifyEntity> data) {

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void getCourseFirstClassifySuccess(List<CourseFirstClassifyEntity> listBeans) {
        // A null or empty reply leaves the adapter's previous list in place and shows the no-data
        // panel instead.
        if (listBeans != null && listBeans.size() != 0){
            mCourseShopClassAdapter.setNewInstance(listBeans);
            ll_no_data.setVisibility(View.GONE);
        }else {
            ll_no_data.setVisibility(View.VISIBLE);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void getMyCourseInfoListSuccess(MyCourseListEntity data) {
        // Set on every reply so the adapter shows the empty layout whenever the accumulated list
        // has no rows.
        mCourseListAdapter.setEmptyView(R.layout.layout_empty_no_data);
        // page is still 1 only after a refresh, so that is the animation to end; any later page
        // ends a load-more.
        if (page == 1){
            smartLayout.finishRefresh();
        }else {
            smartLayout.finishLoadMore();
        }
        totalPage = data.getLast_page();
        // Pages accumulate: with 10 courses per page, the reply for page 2 brings the list to 20
        // rows, and the whole list is passed to setList again.
        mListBeans.addAll(data.getData());
        mCourseListAdapter.setList(mListBeans);
    }

    @Override
    public void getCourseInfoListDataSuccess(CourseSecondListEntity data) {

    }

    @Override
    public void getCourseInfoDetailsSuccess(CourseDetailEntity data) {

    }

    @Override
    public void courseSectionInfoDetailsSuccess(ClockMainInfoEntity data) {

    }

    @Override
    public void getClockInfoListSuccess(ClockUserInfoEntity data) {

    }

    @Override
    public void getOSSParamsSuccess(OssParamsEntity data, List<String> filePath) {

    }

    @Override
    public void uploadFilesSuccess(List<String> list) {

    }

    @Override
    public void saveMyClockInfoSuccess() {

    }

    @Override
    public void courseCheckLikeInfo(int position, int type) {

    }

    @Override
    public void courseSharePosterInfoSuccess(ShareHBEntity shareHBEntity) {

    }

    @Override
    public void courseCheckCommentInfoAddSuccess(List<ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean> courseCheckCommentInfo, int id) {

    }

    @Override
    public void uploadVersionSuccess(AppUploadEntity data) {

    }

    /**
     * Draws each category title, with the selected one larger, bold and marked by an indicator,
     * and selects a row when it is tapped.
     */
    private class CourseShopClassAdapter extends BaseQuickAdapter<CourseFirstClassifyEntity, BaseViewHolder>{

        public CourseShopClassAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, CourseFirstClassifyEntity item) {
            TextView tv_title = holder.getView(R.id.tv_title);
            ShapeTextView stv_indicator = holder.getView(R.id.stv_indicator);
            tv_title.setText(item.getTitle());
            // This branch runs on every bind of the selected row, including each
            // notifyDataSetChanged and each rebind after scrolling, but it switches course_cate_id
            // and starts a new refresh only when the selected category is another one, so the
            // pages already loaded stay.
            if (holder.getAdapterPosition() == currentPos){
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                tv_title.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tv_title.setTextColor(getResources().getColor(R.color.textColor));
                stv_indicator.setVisibility(View.VISIBLE);
                if (course_cate_id != item.getId()) {
                    course_cate_id = item.getId();
                    smartLayout.autoRefresh();
                }
            }else {
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                tv_title.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tv_title.setTextColor(getResources().getColor(R.color.textColorTwo));
                stv_indicator.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onClick(View view) {
                    currentPos = holder.getAdapterPosition();
                    // Rebinds every row so the old selection is drawn plain and the new one bold.
                    // The selected row's bind then loads the list of a newly chosen category.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Draws one course row per MyCourseListEntity.DataBean and opens its details page when the row
     * is tapped.
     */
    private class CourseListAdapter extends BaseQuickAdapter<MyCourseListEntity.DataBean, BaseViewHolder>{

        public CourseListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyCourseListEntity.DataBean item) {
            TextView tv_title_name = holder.getView(R.id.tv_title_name);
            TextView tv_have_upload = holder.getView(R.id.tv_have_upload);
            TextView tv_have_study = holder.getView(R.id.tv_have_study);
            tv_title_name.setText(item.getTitle());
            // The counts are concatenated with an empty string because setText with a bare int
            // would treat it as a string resource id.
            tv_have_study.setText(item.getCheckNumber() + "");
            tv_have_upload.setText(item.getCourseSectionNumber()+"");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the course id under the key "id" to CourseDetailActivity.
                    startActivity(new Intent(getActivity(), CourseDetailActivity.class).putExtra("id",item.getId()));
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the presenter's onCreate call in initView, once the fragment's view is gone.
        mCoursePresenter.onStop();
    }
}
