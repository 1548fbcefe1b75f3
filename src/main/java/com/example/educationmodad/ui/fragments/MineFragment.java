/*
 * 'Mine' tab showing the user's avatar, frame, nickname, growth level, points and a row of level
 * icons, with links to settings, the exchange centre, shares, achievements, the profile and an
 * invite share sheet. initView calls wxInit, creates and attaches a MinePresenter, builds the
 * horizontal icon list, then asks for user details, which return in getUserInfoDetailsSuccess to
 * fill the header and the list. onResume fetches again only when the static ConstantInfo.isModify
 * flag is set, then clears it. currentLevel, written by the details callback, is read by
 * StarLevelAdapter for each row.
 */
package com.example.educationmodad.ui.fragments;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseFragment;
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
import com.example.educationmodad.ui.activities.mine.ChangeCenterActivity;
import com.example.educationmodad.ui.activities.mine.MyAchievementActivity;
import com.example.educationmodad.ui.activities.mine.MyShareActivity;
import com.example.educationmodad.ui.activities.mine.PersonalInfoActivity;
import com.example.educationmodad.ui.activities.mine.SystemSetActivity;
import com.example.educationmodad.utils.HtmlUtils;
import com.example.educationmodad.utils.ThreePartShareUtils;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class MineFragment extends BaseFragment implements MineView {
    @BindView(R.id.ifv_head_icon)
    ImageFilterView mIfvHeadIcon;
    @BindView(R.id.rv_star_level)
    RecyclerView mRvStarLevel;
    @BindView(R.id.tv_cz_level)
    TextView mTvCzLevel;
    @BindView(R.id.tv_my_integral)
    TextView mTvMyIntegral;
    @BindView(R.id.iv_border)
    ImageView iv_border;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Created in initView and stopped in onDestroyView; onResume and the clicks rely on it being
     * set.
     */
    private MinePresenter mMinePresenter;
    private StarLevelAdapter mStarLevelAdapter;
    private Layer mAnyLayerShare;

    /**
     * Holds the last level from user details; every row of the icon list uses this one value.
     */
    private int currentLevel;

    @Override
    public int initLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Runs before anything else in initView; the share sheet later passes iwxapi to the share
        // helper.
        wxInit();
        mMinePresenter = new MinePresenter(getActivity());
        mMinePresenter.onCreate();
        mMinePresenter.attachView(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRvStarLevel.setLayoutManager(linearLayoutManager);
        mStarLevelAdapter = new StarLevelAdapter(R.layout.item_level_start);
        mRvStarLevel.setAdapter(mStarLevelAdapter);

        // The first fetch; the answer comes back through getUserInfoDetailsSuccess.
        mMinePresenter.getUserInfoDetails();
    }

    @OnClick({R.id.iv_set, R.id.tv_system_set, R.id.tv_dh_center, R.id.tv_my_share, R.id.tv_my_achievement, R.id.tv_invite_friend, R.id.rl_click_personal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_set:
            // Both the icon and the text item open the same settings screen.
            case R.id.tv_system_set:
                Intent intent = new Intent(getActivity(), SystemSetActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_dh_center:
                startActivity(new Intent(getActivity(), ChangeCenterActivity.class));
                break;
            case R.id.tv_my_share:
                startActivity(new Intent(getActivity(), MyShareActivity.class));
                break;
            case R.id.tv_my_achievement:
                startActivity(new Intent(getActivity(), MyAchievementActivity.class));
                break;
            case R.id.tv_invite_friend:
                popShareDialog();
                break;
            case R.id.rl_click_personal:
                startActivity(new Intent(getActivity(),PersonalInfoActivity.class));
                break;
        }
    }

    @Override
    public void getOSSParamsSuccess(OssParamsEntity ossParamsEntity) {

    }

    @Override
    public void uploadFilesSuccess(List<String> objectKeyList) {

    }

    @Override
    public void getUserInfoDetailsSuccess(MyPersonalEntity myPersonalEntity) {
        // A null frame hides the border; any non-null value is loaded and shown.
        if (myPersonalEntity.getAvatar_frame()!=null) {
            loadImage(myPersonalEntity.getAvatar_frame(), iv_border);
            iv_border.setVisibility(View.VISIBLE);
        }else{
            iv_border.setVisibility(View.GONE);
        }
        loadImage(myPersonalEntity.getWechat_avatar(), mIfvHeadIcon);
        // Set before the adapter gets its new list so that convert draws rows with this level.
        currentLevel=myPersonalEntity.getLevel();

        // Concatenating with an empty string turns the nickname into a String for setText.
        tv_name.setText(myPersonalEntity.getWechat_nickname()+"");
        mTvCzLevel.setText("成长等级："+myPersonalEntity.getLevelText());
        mTvMyIntegral.setText("潜龙币："+myPersonalEntity.getTotal_score());

        List<String> strings = new ArrayList<>();
        // One placeholder string per stage; for example a stage number of 3 gives "0", "1" and
        // "2", and 0 or less gives an empty list.
        for (int i = 0; i <myPersonalEntity.getStageNumber(); i++) {
            strings.add(i+"");
        }
        // Replaces the adapter's whole list, so the row count always equals the latest stage
        // number.
        mStarLevelAdapter.setNewInstance(strings);

    }

    @Override
    public void getUserIntegralLogListSuccess(IntegralEntity integralEntity) {

    }

    @Override
    public void myShareUserListSuccess(MyShareUserListEntity myShareUserListEntity) {

    }

    @Override
    public void getUserMedalListSuccess(List<MyPrizeEntity> myPrizeEntities) {

    }

    @Override
    public void getUserStudyLogListSuccess(ClockUserInfoEntity clockUserInfoEntity) {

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
    public void onResume() {
        super.onResume();
        // The flag is static and shared, so whatever sets it causes one refetch here, and clearing
        // it keeps later resumes from fetching.
        if (ConstantInfo.isModify){
            mMinePresenter.getUserInfoDetails();
            ConstantInfo.isModify=false;
        }
    }

    /**
     * The string items are never read; only how many there are matters, since each row draws the
     * same level icon.
     */
    private class StarLevelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public StarLevelAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, String item) {

            ImageView iv_level = baseViewHolder.getView(R.id.v_level);
            // Levels 1 to 12 each pick one image; for example level 5 gives user_level_five on
            // every row, and any other value leaves the background untouched.
            if (currentLevel==1){
                iv_level.setBackgroundResource(R.mipmap.user_level_one);
            }else if (currentLevel==2){
                iv_level.setBackgroundResource(R.mipmap.user_level_two);

            }else if (currentLevel==3){
                iv_level.setBackgroundResource(R.mipmap.user_level_three);

            }else if (currentLevel==4){
                iv_level.setBackgroundResource(R.mipmap.user_level_four);

            }else if (currentLevel==5){
                iv_level.setBackgroundResource(R.mipmap.user_level_five);

            }else if (currentLevel==6){
                iv_level.setBackgroundResource(R.mipmap.user_level_six);

            }else if (currentLevel==7){
                iv_level.setBackgroundResource(R.mipmap.user_level_seven);

            }else if (currentLevel==8){
                iv_level.setBackgroundResource(R.mipmap.user_level_eight);

            }else if (currentLevel==9){
                iv_level.setBackgroundResource(R.mipmap.user_level_nine);

            }else if (currentLevel==10){
                iv_level.setBackgroundResource(R.mipmap.user_level_ten);

            }else if (currentLevel==11){
                iv_level.setBackgroundResource(R.mipmap.user_level_eleven);

            }else if (currentLevel==12){
                iv_level.setBackgroundResource(R.mipmap.user_level_twelve);

            }

        }
    }

    public void popShareDialog() {
        // Each tap builds a new dialog and stores it in mAnyLayerShare, replacing any earlier one.
        mAnyLayerShare = AnyLayer.dialog(getActivity())
                .contentView(R.layout.pop_item_share)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(@NonNull View content) {
                        return AnimatorHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator createOutAnimator(@NonNull View content) {
                        return AnimatorHelper.createBottomOutAnim(content);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        // The views are looked up in onShow, so the listeners are set each time
                        // the sheet appears.
                        LinearLayout llWx = layer.getView(R.id.ll_wx);
                        LinearLayout llFriendCircle = layer.getView(R.id.ll_friend_circle);
                        LinearLayout llBeHb = layer.getView(R.id.ll_be_hb);
                        // The third share option is always hidden in this sheet.
                        llBeHb.setVisibility(View.GONE);
                        llWx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The link carries ConstantInfo.userId as parent_id; this call
                                // matches the one below except for the last argument, 0 here and 1
                                // there.
                                ThreePartShareUtils.shareWxMessage(getActivity(), iwxapi,
                                        HtmlUtils.delHTMLTag("快来进入知学大家庭，和我们一起学习打卡吧！"),
                                        "大家一起加油打气监督学习，让孩子更好更快的成长！",
                                        ConstantInfo.appShareLogo,
                                        "https://h5.share-host.example/index.html?parent_id=" + ConstantInfo.userId, 0);
                            }
                        });
                        llFriendCircle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ThreePartShareUtils.shareWxMessage(getActivity(), iwxapi,
                                        HtmlUtils.delHTMLTag("快来进入知学大家庭，和我们一起学习打卡吧！"),
                                        "大家一起加油打气监督学习，让孩子更好更快的成长！",
                                        ConstantInfo.appShareLogo,
                                        "https://h5.share-host.example/index.html?parent_id=" + ConstantInfo.userId, 1);
                            }
                        });

                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        // The sheet appears only once this call runs, after the listeners above are in place.
        mAnyLayerShare.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter when the fragment's view goes away, pairing with its creation in
        // initView.
        mMinePresenter.onStop();
    }
}
