/*
 * Collects feedback text, an optional contact string and up to 9 images. mDataPath holds the
 * compressed local paths of the chosen images and is shared by the picker result, the grid adapter
 * and submission. The grid shows one cell per image plus an add tile while fewer than 9 are
 * chosen. Tapping the tile opens PictureSelector, and the picked paths are appended. Submitting
 * with images first calls updateMultiPics, and uploadFilesSuccess then sends the feedback with the
 * returned URLs; without images, addFeedbackInfo is called at once with an empty list.
 */
package com.example.educationmodad.ui.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.service.model.AppUploadEntity;
import com.example.educationmodad.service.model.ClockUserInfoEntity;
import com.example.educationmodad.service.model.IntegralEntity;
import com.example.educationmodad.service.model.MyPersonalEntity;
import com.example.educationmodad.service.model.MyPrizeEntity;
import com.example.educationmodad.service.model.MyShareUserListEntity;
import com.example.educationmodad.service.model.OssParamsEntity;
import com.example.educationmodad.service.presenter.MinePresenter;
import com.example.educationmodad.service.view.MineView;
import com.example.educationmodad.ui.widgets.MyGridView;
import com.example.educationmodad.utils.GlideEngine;
import com.example.educationmodad.utils.GlideImageEngine;
import com.example.educationmodad.utils.GlideUtil;
import com.example.educationmodad.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.maning.imagebrowserlibrary.MNImageBrowser;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements MineView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_content)
    EditText mEdtInputContent;
    @BindView(R.id.edt_wechat)
    EditText mEdtWechat;
    @BindView(R.id.gv_pic)
    MyGridView mGvPic;
    private MinePresenter mMinePresenter;
    /**
     * Created in init. Index i here is grid position i, and the add tile sits at index size().
     */
    private List<String> mDataPath;
    private UriAdapter mUriAdapter;
    /**
     * Set on submit and read later by uploadFilesSuccess, so edits made to the fields during an
     * upload are not sent.
     */
    private String wechatStr;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mDataPath = new ArrayList<>();
        mUriAdapter = new UriAdapter();
        mTvTitle.setText("意见反馈");
        mMinePresenter = new MinePresenter(this);
        mMinePresenter.onCreate();
        mMinePresenter.attachView(this);
        mGvPic.setAdapter(mUriAdapter);
        // Item clicks only matter for the add tile; image cells handle their own taps through the
        // adapter.
        mGvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {//添加图片

            @Override
            public void onItemClick(AdapterView<?> av, View v, int position, long id) {

                // The cell after the chosen images is the add-picture tile while fewer than 9 images
                // are chosen; at 9 there is no tile and no cell has that position.
                if (position == mDataPath.size()) {//添加图片
                    selectUpdatePic();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.stv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_commit:
                // The content is not trimmed, so whitespace-only feedback passes. The contact
                // field may be left empty.
                content = mEdtInputContent.getText().toString();
                wechatStr = mEdtWechat.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请输入反馈内容");
                } else {

                    if (mDataPath.size() > 0) {
                        //需要上传图片 上传成功后在另起新的接口
                        mMinePresenter.updateMultiPics(mDataPath);
                    } else {
                        //直接调用下面的接口，不传图片
                        List<String> imgList = new ArrayList<>();
                        // A new empty list is sent so the request always carries a non-null image
                        // list.
                        mMinePresenter.addFeedbackInfo(content, wechatStr, imgList);
                    }
                }
                break;
        }
    }


    /**
     * Compression must stay on, because onActivityResult reads getCompressPath for each picked
     * image.
     */
    public void selectUpdatePic() {
        // The picker allows as many images as the 9 still leave room for, so repeated picks
        // stop at 9 in total.
        PictureSelector.create(FeedbackActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)// 每行显示个数 int
                .loadImageEngine(GlideEngine.createGlideEngine())//// 外部传入图片加载引擎，必传项
                .maxSelectNum(9 - mDataPath.size())
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)//是否压缩
                .isPreviewImage(true)
                .minimumCompressSize(100)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other result code leaves mDataPath unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:  // 图片选择结果回调
                    // New paths are appended after the existing ones, e.g. picking 2 images on top
                    // of 4 puts them at positions 4 and 5.
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < localMediaList.size(); i++) {

                        String compressPath = localMediaList.get(i).getCompressPath();
                        Log.i("path123", compressPath);
                        mDataPath.add(compressPath);
                    }
                    // setData only notifies. The adapter reads mDataPath directly, so nothing is
                    // copied.
                    mUriAdapter.setData();
                    break;

            }
        }
    }


    private class UriAdapter extends BaseAdapter {
        private GlideUtil mGlideUtil = new GlideUtil();

        public UriAdapter() {
            super();

        }

        public void setData() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // For example, 4 paths give 5 cells with the last as the add tile, while 9 paths give
            // 9 cells and no tile.
            int size = mDataPath.size();
            if (size < 9) {
                return mDataPath != null ? mDataPath.size() + 1 : 0;
            } else {
                return mDataPath != null ? mDataPath.size() : 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Valid only for image positions; the add-tile position is past the end of the list.
            return mDataPath.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every cell and convertView is ignored, so recycled state
            // such as a hidden delete icon never carries over.
            ViewHolder holder = new ViewHolder();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_picture, null);
            holder.imgUrl = view.findViewById(R.id.img_url);
            holder.deleteImg = view.findViewById(R.id.delete_picture);
            // Positions below the list size are images. The single position equal to the size is
            // the add tile, whose delete icon is hidden.
            if (position < mDataPath.size()) {
                mGlideUtil.attach(holder.imgUrl).loadRectangleWithNull(mDataPath.get(position), FeedbackActivity.this);
                Log.i("uri", mDataPath.get(position));
            } else {
                holder.imgUrl.setImageResource(R.mipmap.btn_sctp);
                holder.deleteImg.setVisibility(View.GONE);
            }

            // Only image cells can trigger this, because the tile's icon is gone. Removing shifts
            // later paths down by one, and notifyDataSetChanged rebinds every cell with its new
            // position.
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDataPath.remove(position);
                    notifyDataSetChanged();

                }
            });
            // Only image cells open the preview; the tile is left to the grid's item listener.
            if (position < mDataPath.size()) {
                holder.imgUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast to ArrayList holds because init creates mDataPath as an
                        // ArrayList. The browser opens at the tapped position.
                        MNImageBrowser.with(FeedbackActivity.this)
                                .setCurrentPosition(position)
                                .setImageEngine(new GlideImageEngine())
                                .setImageList((ArrayList<String>) mDataPath)
                                .show(holder.imgUrl);
                    }
                });
            }

            return view;
        }

        class ViewHolder {
            ImageView imgUrl;
            ImageView deleteImg;
        }
    }

    @Override
    public void getUserInfoDetailsSuccess(MyPersonalEntity mineEntity) {

    }

    @Override
    public void getOSSParamsSuccess(OssParamsEntity ossParamsEntity) {

    }

    @Override
    public void getUserStudyLogListSuccess(ClockUserInfoEntity clockUserInfoEntity) {

    }

    @Override
    public void uploadFilesSuccess(List<String> urlList) {
        // Sends the content and contact saved at submit time, together with the URLs returned by
        // the upload.
        mMinePresenter.addFeedbackInfo(content, wechatStr, urlList);

    }

    @Override
    public void getUserIntegralLogListSuccess(IntegralEntity integralEntity) {

    }

    @Override
    public void getUserMedalListSuccess(List<MyPrizeEntity> myPrizeEntityList) {

    }

    @Override
    public void uploadVersionSuccess(AppUploadEntity appUploadEntity) {

    }

    @Override
    public void myShareUserListSuccess(MyShareUserListEntity myShareUserListEntity) {

    }

    @Override
    public void showProgress() {
        // mCustomDialogOne comes from BaseActivity and is shared by the upload and the feedback
        // request.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped after the base class's onDestroy has run.
        mMinePresenter.onStop();
    }
}
