/*
 * Shows and edits the user's profile. init attaches MinePresenter and requests the details, and
 * getUserInfoDetailsSuccess fills the avatar, nickname, phone and WeChat-binding label. An avatar
 * change runs from the gallery picker (request 188) to onActivityResult, which previews the
 * compressed file and uploads it. uploadFilesSuccess then saves the first returned string through
 * userInfoCenterEdit. A nickname comes back from ModifyNicknameActivity with result code 103 and
 * is saved the same way. Phone changes are reloaded in onResume through the shared
 * ConstantInfo.changePhone flag.
 */
package com.example.educationmodad.ui.activities.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.example.educationmodad.ui.activities.login.ForgetActivity;
import com.example.educationmodad.utils.GlideEngine;
import com.example.educationmodad.utils.GlideUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class PersonalInfoActivity extends BaseActivity implements MineView {

    private MinePresenter mMinePresenter;
    private GlideUtil mGlideUtil;
    //个人中心
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    //头像
    @BindView(R.id.ifv_head_icon)
    ImageFilterView mIfvHeadIcon;
    //用户昵称
    @BindView(R.id.tv_my_nick_name)
    TextView mTvMyNickName;
    //手机号码
    @BindView(R.id.tv_my_phone)
    TextView mTvMyPhone;
    //修改密码
    @BindView(R.id.tv_modify_password)
    TextView mTvModifyPassword;
    //绑定微信
    @BindView(R.id.tv_bind_wechat)
    TextView mTvBindWechat;
    /**
     * Reused for each avatar pick: it is cleared first, so it holds at most one path when passed
     * to updatePics.
     */
    private List<String> picPath = new ArrayList<>();
    private String pathPic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("个人中心");

        mMinePresenter = new MinePresenter(this);
        mMinePresenter.onCreate();
        mMinePresenter.attachView(this);

        // Used only to preview the picked local file in the avatar view before the upload
        // finishes.
        mGlideUtil = new GlideUtil();
        mMinePresenter.getUserInfoDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads details only while the shared flag is set, then clears it so later resumes don't
        // fetch again.
        if(ConstantInfo.changePhone){
            mMinePresenter.getUserInfoDetails();
            ConstantInfo.changePhone = false;
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_click_head_icon, R.id.rl_click_nick_name, R.id.rl_click_phone, R.id.tv_modify_password, R.id.rl_click_bind_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
                //修改头像
            case R.id.rl_click_head_icon:
                selectUpdatePic();
                break;
                //修改昵称
            case R.id.rl_click_nick_name:
                // Request code 102 is matched in onActivityResult together with result code 103.
                startActivityForResult(new Intent(PersonalInfoActivity.this, ModifyNicknameActivity.class), 102);
                break;
                //修改手机号码
            case R.id.rl_click_phone:
                startActivityForResult(new Intent(this, ModifyPhoneActivity.class), 105);
                break;
                //修改密码
            case R.id.tv_modify_password:
                // Opens ForgetActivity with the extra "modify" set to true.
                startActivity(new Intent(PersonalInfoActivity.this, ForgetActivity.class).putExtra("modify",true));
                break;
        }
    }

    /**
     * 修改头像
     */
    public void selectUpdatePic() {
        // Asks for exactly one image, compressed unless it is under 100 KB. The request code 188
        // is what onActivityResult checks.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(3)// 每行显示个数int
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .isPreviewImage(true)// 是否可预览图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .isDragFrame(false)// 是否可拖动截裁框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports RESULT_OK. The nickname screen returns the custom code 103 instead,
        // which is why the nickname case is in the else branch.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                picPath.clear();
                List<LocalMedia> selectLists = PictureSelector.obtainMultipleResult(data);
                if (selectLists.size() > 0) {
                    // Uses the compressed file's path, matching isCompress(true) in
                    // selectUpdatePic.
                    pathPic = selectLists.get(0).getCompressPath();
                    mGlideUtil.attach(mIfvHeadIcon).loadRectangleWithNull(pathPic, PersonalInfoActivity.this);
                    picPath.add(pathPic);
                    // Upload result arrives in uploadFilesSuccess, which saves the avatar.
                    mMinePresenter.updatePics(picPath);
                }
            }
        } else {
            //修改昵称
            if (requestCode == 102 && resultCode == 103) {
                String name = data.getStringExtra("name");
                mTvMyNickName.setText(name);
                // Saves only the nickname; the empty second argument is the avatar slot, as the
                // avatar save shows.
                mMinePresenter.userInfoCenterEdit(name,"");
            }
        }
    }

    @Override
    public void getOSSParamsSuccess(OssParamsEntity entity) {

    }

    @Override
    public void getUserInfoDetailsSuccess(MyPersonalEntity entity) {
        loadImage(entity.getWechat_avatar(), mIfvHeadIcon);
        mTvMyNickName.setText(entity.getWechat_nickname());
        mTvMyPhone.setText(entity.getMobile());
        // Keeps a shared copy of the phone number in ConstantInfo.userPhone.
        ConstantInfo.userPhone = entity.getMobile();
        // A null openid means no WeChat account is linked. That case shows "去绑定" in textColorTwo;
        // otherwise "已绑定" in textColor.
        if(entity.getWechat_openid() == null){
            mTvBindWechat.setText("去绑定");
            mTvBindWechat.setTextColor(getResources().getColor(R.color.textColorTwo));
        }else{
            mTvBindWechat.setText("已绑定");
            mTvBindWechat.setTextColor(getResources().getColor(R.color.textColor));
        }
    }

    @Override
    public void uploadFilesSuccess(List<String> list) {
        //修改头像
        if (list.size() > 0) {
            // Saves only the avatar, using the first uploaded entry, with an empty nickname. An
            // empty list saves nothing.
            mMinePresenter.userInfoCenterEdit("",list.get(0));
        }
    }

    @Override
    public void uploadVersionSuccess(AppUploadEntity appUploadEntity) {

    }

    @Override
    public void showProgress() {
        // mCustomDialogOne is inherited from BaseActivity; the presenter calls this around its
        // requests.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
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

    @Override
    public void myShareUserListSuccess(MyShareUserListEntity myShareUserListEntity) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMinePresenter.onStop();
    }
}
