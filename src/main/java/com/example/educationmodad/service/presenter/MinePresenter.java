/*
 * Drives the personal-center screens: each public method sends one request through DataManager,
 * runs it on an RxJava I/O thread and passes the result to the attached MineView on the main
 * thread. onCreate must run before any request, because it builds the DataManager, and attachView
 * must run before any method that touches the view. Every callback stores the unwrapped payload in
 * a field during onNext and reads it in onComplete, so the view is called once per finished stream
 * and skipped when the payload is null. Each subscription goes into one CompositeDisposable that
 * onStop disposes, and both image uploads share one list of multipart parts.
 */
package com.example.educationmodad.service.presenter;

import android.app.Activity;
import android.util.Log;

import com.example.educationmodad.base.BasePresenter;
import com.example.educationmodad.base.BaseResultEntity;
import com.example.educationmodad.base.BaseView;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.service.manager.DataManager;
import com.example.educationmodad.service.model.AppUploadEntity;
import com.example.educationmodad.service.model.ClockUserInfoEntity;
import com.example.educationmodad.service.model.IntegralEntity;
import com.example.educationmodad.service.model.MyPersonalEntity;
import com.example.educationmodad.service.model.MyPrizeEntity;
import com.example.educationmodad.service.model.MyShareUserListEntity;
import com.example.educationmodad.service.model.OssParamsEntity;
import com.example.educationmodad.service.view.MineView;
import com.example.educationmodad.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Of the lifecycle hooks, only onCreate, onStop and attachView do work; onStart and pause are
 * empty.
 */
public class MinePresenter implements BasePresenter {

    /**
     * The screen that owns this presenter: it gives DataManager its context and is closed with
     * finish() after a successful code redemption or feedback submission.
     */
    private Activity mContext;
    private DataManager mDataManager;
    private MineView mMineView;
    /**
     * Each result field from here down belongs to one request type; it is written in onNext and
     * read in onComplete, and none is reset before a new request of the same type.
     */
    private BaseResultEntity<Object> mObjectBaseResultEntity;
    private MyPersonalEntity mMyPersonalEntity;
    private ClockUserInfoEntity mClockUserInfoEntity;
    private BaseResultEntity<Object> mCodeAddJson;
    private IntegralEntity mIntegralEntity;
    private BaseResultEntity<Object> mObjectBaseResultEntityEdit;
    private List<MyPrizeEntity> mMyPrizeEntityList;
    private MyShareUserListEntity mMyShareUserListEntity;
    /**
     * Written by both updatePics and updateMultiPics, so it holds the URL list of whichever upload
     * finished last.
     */
    private List<String> mImageUrl;
    private AppUploadEntity mAppUploadEntity;
    private OssParamsEntity mOssParamsEntity;
    /**
     * Collects every request's subscription through doOnSubscribe, so onStop can cancel them all
     * in one call.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    public MinePresenter(Activity context){
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        // Built here and not in the constructor, so any request method called before onCreate
        // finds mDataManager still null.
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onStop() {
        // Called when the screen goes: requests still running, and any started later, are dropped
        // with the view, so no answer reaches the screen after this.
        mDisposables.dispose();
        mMineView = null;
    }

    @Override
    public void attachView(BaseView mView) {
        // The cast has no check: a view that does not implement MineView throws ClassCastException
        // here.
        mMineView = (MineView) mView;
    }

    public void getUserInfoDetails() {
        // The request runs on Schedulers.io() and its callbacks run on the Android main thread, so
        // the view is touched only from the UI thread; every request below uses the same pattern.
        // No progress indicator is shown for this call.
        mDataManager.getUserInfoDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<MyPersonalEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<MyPersonalEntity> myPersonalEntityBaseResultEntity) {
                        // Unwraps the response envelope; if its data is null, onComplete skips the
                        // view callback.
                        mMyPersonalEntity = myPersonalEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged: RxJava does not call onComplete after onError,
                        // so the view gets no callback on failure.
                        Log.i("error", String.valueOf(e));
                    }

                    @Override
                    public void onComplete() {
                        if (mMyPersonalEntity != null) {
                            mMineView.getUserInfoDetailsSuccess(mMyPersonalEntity);
                        }
                    }
                });
    }

    /**
     * Sends one profile change as an option name plus its new value; progress stays visible until
     * the call ends, whether it succeeds or fails.
     */
    public void userInfoCenterEdit(String options,String value) {
        mMineView.showProgress();
        mDataManager.userInfoCenterEdit(options,value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mObjectBaseResultEntityEdit = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e));
                        // onComplete is not reached after an error, so progress must also be
                        // hidden here or the indicator would stay on screen.
                        mMineView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Success needs a non-null response whose code is exactly 200; any other
                        // code, or a stream with no item, only hides progress and shows no
                        // message.
                        if (mObjectBaseResultEntityEdit != null && mObjectBaseResultEntityEdit.getCode() == 200) {
                            ToastUtil.showToast("修改成功");
                            // Sets the shared modification flag, then fetches the profile again,
                            // so a successful edit ends with getUserInfoDetailsSuccess carrying
                            // the fresh data.
                            ConstantInfo.isModify = true;
                            getUserInfoDetails();
                        }
                        mMineView.hideProgress();
                    }
                });
    }

    /**
     * Loads one page of the points log; pageNum is passed to DataManager unchanged, and nothing is
     * shown while it loads.
     */
    public void getUserIntegralLogList(int pageNum) {
        mDataManager.getUserIntegralLogList(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<IntegralEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<IntegralEntity> integralEntityBaseResultEntity) {
                        mIntegralEntity = integralEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e));
                    }

                    @Override
                    public void onComplete() {
                        if (mIntegralEntity != null) {
                            mMineView.getUserIntegralLogListSuccess(mIntegralEntity);
                        }
                    }
                });
    }

    /**
     * Redeems a code; progress is shown first and hidden in both the error and the complete path.
     */
    public void userCodeAddCommit(String integralCode) {
        mMineView.showProgress();
        mDataManager.userCodeAddCommit(integralCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mCodeAddJson = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e));
                        mMineView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Same success rule as the profile edit: code 200 only, otherwise the
                        // screen stays open and only progress is hidden.
                        if (mCodeAddJson != null && mCodeAddJson.getCode() == 200) {
                            ToastUtil.showToast("兑换成功");
                            ConstantInfo.isModify = true;
                            // Closes the screen that owns this presenter; hideProgress below still
                            // runs after finish() on the same callback.
                            mContext.finish();
                        }
                        mMineView.hideProgress();
                    }
                });
    }

    /**
     * Loads one page of the study log; pageNum is passed through unchanged.
     */
    public void getUserStudyLogList(int pageNum) {
        mDataManager.getUserStudyLogList(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<ClockUserInfoEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ClockUserInfoEntity> clockUserInfoEntityBaseResultEntity) {
                        mClockUserInfoEntity = clockUserInfoEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e));
                        mMineView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mClockUserInfoEntity != null) {
                            // Only a null payload is skipped; an object with empty contents still
                            // reaches the view.
                            mMineView.getUserStudyLogListSuccess(mClockUserInfoEntity);
                        }
                    }
                });
    }

    /**
     * Loads the medal list in one request, with no paging argument.
     */
    public void getUserMedalList() {
        mDataManager.getUserMedalList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<MyPrizeEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<MyPrizeEntity>> myPrizeEntityListBaseResultEntity) {
                        mMyPrizeEntityList = myPrizeEntityListBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e));
                        mMineView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // An empty but non-null list is still handed to the view, so the view must
                        // handle zero items.
                        if (mMyPrizeEntityList != null) {
                            mMineView.getUserMedalListSuccess(mMyPrizeEntityList);
                        }
                    }
                });
    }

    /**
     * Loads one page of the share-user list; pageNum is passed through unchanged.
     */
    public void myShareUserList(int pageNum) {
        mDataManager.myShareUserList(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<MyShareUserListEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<MyShareUserListEntity> myShareUserListEntityBaseResultEntity) {
                        mMyShareUserListEntity = myShareUserListEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e));
                        mMineView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mMyShareUserListEntity != null) {
                            mMineView.myShareUserListSuccess(mMyShareUserListEntity);
                        }
                    }
                });
    }

    /**
     * Reused by both upload methods and cleared at the start of each, so it only ever holds the
     * files of the latest call.
     */
    List<MultipartBody.Part> parts = new ArrayList<>();

    /**
     * Sends every local path in imgUrlList as one multipart request; an empty list builds no parts
     * but still calls updateImages.
     */
    public void updatePics(List<String> imgUrlList) {
        mMineView.showProgress();

        parts.clear();
        for (int i = 0; i < imgUrlList.size(); i++) {
            // Each entry is used as a file-system path, and the part's file name is its last
            // segment from File.getName().
            File file = new File(imgUrlList.get(i));
            // Each file body is sent with the media type multipart/form-data rather than an image
            // type.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every part uses the same form field name "file", so the server sees one repeated
            // field; updateMultiPics numbers the names instead.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(part);
        }

        mDataManager.updateImages(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<String>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<String>> stringBaseResultEntity) {
                        mImageUrl = stringBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e));
                        mMineView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // The list the server returns goes to the view; progress is hidden whether
                        // or not a list came back.
                        if (mImageUrl != null) {
                            mMineView.uploadFilesSuccess(mImageUrl);
                        }
                        mMineView.hideProgress();
                    }
                });
    }

    /**
     * Same as updatePics, except each part gets a field name built from its index: two paths give
     * the fields file0 and file1, in list order.
     */
    public void updateMultiPics(List<String> imgUrlList) {
        mMineView.showProgress();

        parts.clear();
        for (int i = 0; i < imgUrlList.size(); i++) {
            File file = new File(imgUrlList.get(i));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file" + i, file.getName(), requestFile);
            parts.add(part);
        }

        mDataManager.updateImages(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<String>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<String>> stringBaseResultEntity) {
                        mImageUrl = stringBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e));
                        mMineView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Both upload methods end the same way and feed the same
                        // uploadFilesSuccess callback, so the view cannot tell which one ran.
                        if (mImageUrl != null) {
                            mMineView.uploadFilesSuccess(mImageUrl);
                        }
                        mMineView.hideProgress();
                    }
                });
    }

    /**
     * Submits feedback with a name, text and the picture list as given; the pictures themselves
     * are not uploaded here.
     */
    public void addFeedbackInfo(String name, String contents, List<String> contentPics) {
        mMineView.showProgress();
        mDataManager.addFeedbackInfo(name, contents, contentPics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mObjectBaseResultEntity = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e));
                        mMineView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // On code 200 it shows a toast and closes the screen; any other outcome
                        // only hides progress, so the user stays on the form.
                        if (mObjectBaseResultEntity != null && mObjectBaseResultEntity.getCode() == 200) {
                            ToastUtil.showToast("提交反馈成功！");
                            mContext.finish();
                        }
                        mMineView.hideProgress();
                    }
                });
    }

    /**
     * Requests app version data and hands it to the view, with progress shown for the whole call.
     */
    public void uploadVersion() {
        mMineView.showProgress();
        mDataManager.uploadVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AppUploadEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AppUploadEntity> appUploadEntityBaseResultEntity) {
                        mAppUploadEntity = appUploadEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e));
                        mMineView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mAppUploadEntity != null) {
                            mMineView.uploadVersionSuccess(mAppUploadEntity);
                        }
                        mMineView.hideProgress();
                    }
                });
    }

    /**
     * Fetches the OSS parameters with no progress shown; errors are only logged, so the view hears
     * nothing on failure.
     */
    public void getOSSParams() {
        mDataManager.getOSSParams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<OssParamsEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<OssParamsEntity> ossParamsEntityBaseResultEntity) {
                        mOssParamsEntity = ossParamsEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e));
                    }

                    @Override
                    public void onComplete() {
                        if (mOssParamsEntity != null) {
                            // The view gets the parameters only when the response carried data; a
                            // null payload ends the call silently.
                            mMineView.getOSSParamsSuccess(mOssParamsEntity);
                        }
                    }
                });
    }
}
