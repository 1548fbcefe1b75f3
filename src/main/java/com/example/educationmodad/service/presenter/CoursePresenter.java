/*
 * Runs the course, banner, check-in, comment, upload and configuration requests for a CourseView
 * and hands each result back to that view. Each public request method calls DataManager, does the
 * network work on the IO scheduler and delivers results on the Android main thread. onNext only
 * stores the payload in a field; onComplete then passes it to a matching CourseView callback if it
 * is non-null (or, for a few methods, if the code is 200). The required order is constructor,
 * onCreate, attachView, then any request. onStop cancels all outstanding subscriptions through one
 * shared CompositeDisposable.
 */
package com.example.educationmodad.service.presenter;

import android.content.Context;
import android.util.Log;

import com.example.educationmodad.base.BasePresenter;
import com.example.educationmodad.base.BaseResultEntity;
import com.example.educationmodad.base.BaseView;
import com.example.educationmodad.service.manager.DataManager;
import com.example.educationmodad.service.model.AppUploadEntity;
import com.example.educationmodad.service.model.BannerEntity;
import com.example.educationmodad.service.model.ClockMainInfoEntity;
import com.example.educationmodad.service.model.ClockSuccessEntity;
import com.example.educationmodad.service.model.ClockUserInfoEntity;
import com.example.educationmodad.service.model.CourseDetailEntity;
import com.example.educationmodad.service.model.CourseFirstClassifyEntity;
import com.example.educationmodad.service.model.CourseSecondListEntity;
import com.example.educationmodad.service.model.FirstClassifyEntity;
import com.example.educationmodad.service.model.FirstInfoEntity;
import com.example.educationmodad.service.model.MyCourseListEntity;
import com.example.educationmodad.service.model.OssParamsEntity;
import com.example.educationmodad.service.model.ShareHBEntity;
import com.example.educationmodad.service.view.CourseView;
import com.example.educationmodad.utils.ToastUtilIcon;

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

public class CoursePresenter implements BasePresenter {

	/**
	 * Null until attachView and again after onStop; every request method dereferences it, either
	 * at once through showProgress or later in its callbacks.
	 */
	private CourseView mCourseView;
	/**
	 * Created in onCreate, not in the constructor, so calling any request method before onCreate
	 * fails on a null manager.
	 */
	private DataManager mDataManager;
	private Context mContext;
	/**
	 * Each request adds its Disposable here through doOnSubscribe, so a single dispose in onStop
	 * cancels every call that is still in flight.
	 */
	private final CompositeDisposable mDisposables = new CompositeDisposable();

	public CoursePresenter(Context context) {
		this.mContext = context;
	}

	@Override
	public void onCreate() {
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
		// with the view, so no callback reaches it after this.
		mDisposables.dispose();
		mCourseView = null;
	}

	@Override
	public void attachView(BaseView view) {
		// The cast throws ClassCastException if the view passed in does not implement CourseView.
		mCourseView = (CourseView) view;
	}

	/**
	 * This and the other result fields hold the last payload received and are never reset, so each
	 * one carries over from one call to the next.
	 */
	private FirstInfoEntity mFirstInfoEntity;

	public void getHomeConfigInfo() {
		// The progress indicator is shown before subscribing and hidden in both onError and
		// onComplete, so it is closed on either terminal path.
		mCourseView.showProgress();
		mDataManager.getHomeConfigInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<FirstInfoEntity>>() {


					@Override
					public void onNext(BaseResultEntity<FirstInfoEntity> firstInfoEntityBaseResultEntity) {
						// Only stored here; the view is told in onComplete, once the stream has
						// finished.
						mFirstInfoEntity = firstInfoEntityBaseResultEntity.getData();
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
						mCourseView.hideProgress();
					}

					@Override
					public void onComplete() {
						// If the response carries no data, the view gets no success callback, but
						// the progress indicator is still hidden on the next line.
						if (mFirstInfoEntity != null) {
							mCourseView.getHomeConfigInfoSuccess(mFirstInfoEntity);
						}
						mCourseView.hideProgress();
					}
				});
	}

	private List<BannerEntity> mBannerEntitiesList;

	/**
	 * No progress indicator is shown, and on failure the error is only logged, so the view hears
	 * nothing.
	 */
	public void getFirstBannerList() {
		mDataManager.getFirstBannerList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<List<BannerEntity>>>() {


					@Override
					public void onNext(BaseResultEntity<List<BannerEntity>> listBaseResultEntity) {
						mBannerEntitiesList = listBaseResultEntity.getData();
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
					}

					@Override
					public void onComplete() {
						if (mBannerEntitiesList != null) {
							mCourseView.getFirstBannerListSuccess(mBannerEntitiesList);
						}
					}
				});
	}

	private List<FirstClassifyEntity> mFirstClassifyEntityList;

	public void firstClassifyListInfo() {
		mDataManager.firstClassifyListInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<List<FirstClassifyEntity>>>() {


					@Override
					public void onNext(BaseResultEntity<List<FirstClassifyEntity>> listBaseResultEntity) {
						mFirstClassifyEntityList = listBaseResultEntity.getData();
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
					}

					@Override
					public void onComplete() {
						if (mFirstClassifyEntityList != null) {
							mCourseView.firstClassifyListInfoSuccess(mFirstClassifyEntityList);
						}
					}
				});
	}

	private List<CourseFirstClassifyEntity> mCourseFirstClassifyEntities;

	/**
	 * isGovernment is passed to DataManager unchanged; the result goes into the same field and the
	 * same view callback that getMyCourseTopClassify uses.
	 */
	public void getCourseFirstClassify(int isGovernment) {
		mDataManager.getCourseFirstClassify(isGovernment)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<List<CourseFirstClassifyEntity>>>() {


					@Override
					public void onNext(BaseResultEntity<List<CourseFirstClassifyEntity>> listBaseResultEntity) {
						mCourseFirstClassifyEntities = listBaseResultEntity.getData();
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
					}

					@Override
					public void onComplete() {
						if (mCourseFirstClassifyEntities != null) {
							mCourseView.getCourseFirstClassifySuccess(mCourseFirstClassifyEntities);
						}
					}
				});
	}

	/**
	 * Shares mCourseFirstClassifyEntities and getCourseFirstClassifySuccess with
	 * getCourseFirstClassify, so the view cannot tell which of the two requests produced a list.
	 * If both run at once, each completion delivers whatever the field holds at that moment.
	 */
	public void getMyCourseTopClassify() {
		mDataManager.getMyCourseTopClassify()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<List<CourseFirstClassifyEntity>>>() {


					@Override
					public void onNext(BaseResultEntity<List<CourseFirstClassifyEntity>> listBaseResultEntity) {
						mCourseFirstClassifyEntities = listBaseResultEntity.getData();
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
					}

					@Override
					public void onComplete() {
						if (mCourseFirstClassifyEntities != null) {
							mCourseView.getCourseFirstClassifySuccess(mCourseFirstClassifyEntities);
						}
					}
				});
	}

	private CourseSecondListEntity mCourseSecondListEntity;

	/**
	 * id and page are forwarded as given; this presenter keeps no page counter, so the caller
	 * tracks paging.
	 */
	public void getCourseInfoListData(int id, int page) {
		mDataManager.getCourseInfoListData(id, page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<CourseSecondListEntity>>() {


					@Override
					public void onNext(BaseResultEntity<CourseSecondListEntity> courseSecondListEntityBaseResultEntity) {
						mCourseSecondListEntity = courseSecondListEntityBaseResultEntity.getData();
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
					}

					@Override
					public void onComplete() {
						if (mCourseSecondListEntity != null) {
							mCourseView.getCourseInfoListDataSuccess(mCourseSecondListEntity);
						}
					}
				});
	}

	private CourseDetailEntity mCourseDetailEntity;

	public void getCourseInfoDetails(int id) {
		// Unlike the list loaders, the detail request blocks with a progress indicator, which is
		// hidden again on both error and completion.
		mCourseView.showProgress();
		mDataManager.getCourseInfoDetails(id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<CourseDetailEntity>>() {


					@Override
					public void onNext(BaseResultEntity<CourseDetailEntity> courseDetailEntityBaseResultEntity) {
						mCourseDetailEntity = courseDetailEntityBaseResultEntity.getData();
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
						mCourseView.hideProgress();
					}

					@Override
					public void onComplete() {
						if (mCourseDetailEntity != null) {
							mCourseView.getCourseInfoDetailsSuccess(mCourseDetailEntity);
						}
						mCourseView.hideProgress();
					}
				});
	}

	private MyCourseListEntity mMyCourseListEntity;

	public void getMyCourseInfoList(int id, int page) {
		mDataManager.getMyCourseInfoList(id, page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<MyCourseListEntity>>() {


					@Override
					public void onNext(BaseResultEntity<MyCourseListEntity> myCourseListEntityBaseResultEntity) {
						mMyCourseListEntity = myCourseListEntityBaseResultEntity.getData();
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
					}

					@Override
					public void onComplete() {
						if (mMyCourseListEntity != null) {
							mCourseView.getMyCourseInfoListSuccess(mMyCourseListEntity);
						}
					}
				});
	}

	private ClockUserInfoEntity mClockUserInfoEntity;

	public void getClockInfoList(int id, int page) {
		mDataManager.getClockInfoList(id, page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<ClockUserInfoEntity>>() {


					@Override
					public void onNext(BaseResultEntity<ClockUserInfoEntity> userInfoEntityBaseResultEntity) {
						mClockUserInfoEntity = userInfoEntityBaseResultEntity.getData();
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
					}

					@Override
					public void onComplete() {
						if (mClockUserInfoEntity != null) {
							mCourseView.getClockInfoListSuccess(mClockUserInfoEntity);
						}
					}
				});
	}

	private BaseResultEntity<Object> mObjectBaseResultEntity;

	/**
	 * Only id is sent to the server; position and type are captured by the observer and handed
	 * back unchanged on success.
	 */
	public void courseCheckLikeInfo(int id, int position, int type) {
		mCourseView.showProgress();
		mDataManager.courseCheckLikeInfo(id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<Object>>() {


					@Override
					public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
						// The whole envelope is kept rather than getData(), because completion
						// decides on getCode().
						mObjectBaseResultEntity = objectBaseResultEntity;
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
						mCourseView.hideProgress();
					}

					@Override
					public void onComplete() {
						// Example: a reply with code 200 triggers courseCheckLikeInfo(position,
						// type). Any other code, such as 500, skips that callback, and only the
						// progress indicator is hidden.
						if (mObjectBaseResultEntity != null && mObjectBaseResultEntity.getCode() == 200) {
							mCourseView.courseCheckLikeInfo(position, type);
						}
						mCourseView.hideProgress();
					}
				});
	}

	private BaseResultEntity<List<ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean>> mBaseResultEntityComment;

	/**
	 * id, pid and content go to the server; position is only echoed back to the view with the
	 * returned comment list.
	 */
	public void courseCheckCommentInfoAdd(int id, int pid, String content, int position) {
		mCourseView.showProgress();
		mDataManager.courseCheckCommentInfoAdd(id, pid,content)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<List<ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean>>>() {


					@Override
					public void onNext(BaseResultEntity<List<ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean>> listBaseResultEntity) {
						mBaseResultEntityComment = listBaseResultEntity;
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
						mCourseView.hideProgress();
					}

					@Override
					public void onComplete() {
						// As with the like request, success is a non-null envelope whose code is
						// exactly 200; the data list inside is passed on as it is.
						if (mBaseResultEntityComment != null && mBaseResultEntityComment.getCode() == 200) {
							mCourseView.courseCheckCommentInfoAddSuccess(mBaseResultEntityComment.getData(), position);
						}
						mCourseView.hideProgress();
					}
				});
	}

	private ClockMainInfoEntity mClockMainInfoEntity;

	public void courseSectionInfoDetails(int id) {
		mDataManager.courseSectionInfoDetails(id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<ClockMainInfoEntity>>() {


					@Override
					public void onNext(BaseResultEntity<ClockMainInfoEntity> clockMainInfoEntityBaseResultEntity) {
						mClockMainInfoEntity = clockMainInfoEntityBaseResultEntity.getData();
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
					}

					@Override
					public void onComplete() {
						if (mClockMainInfoEntity != null) {
							mCourseView.courseSectionInfoDetailsSuccess(mClockMainInfoEntity);
						}
					}
				});
	}

	private BaseResultEntity<ClockSuccessEntity> uploadClock;

	/**
	 * All five arguments are forwarded to DataManager in the same order; urls come from the
	 * caller.
	 */
	public void saveMyClockInfo(List<String> urls, String content, int id, int pid, int firstClassifyId) {
		mCourseView.showProgress();
		mDataManager.saveMyClockInfo(urls, content, id, pid, firstClassifyId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<ClockSuccessEntity>>() {


					@Override
					public void onNext(BaseResultEntity<ClockSuccessEntity> clockSuccessEntityBaseResultEntity) {
						uploadClock = clockSuccessEntityBaseResultEntity;
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
						mCourseView.hideProgress();
					}

					@Override
					public void onComplete() {
						if (uploadClock != null && uploadClock.getCode() == 200) {
							// The toast text is a fixed prefix followed by the integral value from
							// the response data, and it is shown before the view is told the save
							// succeeded.
							ToastUtilIcon.showToast("潜龙币 + " + uploadClock.getData().getIntegral());
							mCourseView.saveMyClockInfoSuccess();
						}
						mCourseView.hideProgress();
					}
				});
	}

	private List<String> mImageUrl;
	/**
	 * Package-private and reused by every updatePics call instead of being built fresh per
	 * request.
	 */
	List<MultipartBody.Part> parts = new ArrayList<>();

	public void updatePics(List<String> picPaths) {
		mCourseView.showProgress();
		// Clearing first keeps parts from an earlier upload from being sent again with the new
		// files.
		parts.clear();
		// One form part is built per path, named by its index. For example, ["a/x.jpg", "b/y.png"]
		// gives part "file0" with file name x.jpg and part "file1" with file name y.png. An empty
		// list sends a request with no parts.
		for (int i = 0; i < picPaths.size(); i++) {
			File file = new File(picPaths.get(i));
			// The file is not read here: an OkHttp file body streams its contents when the request
			// is written. A missing or unreadable file therefore shows up only when the request is
			// sent, not in this loop.
			RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			// getName() keeps only the last path segment, so two paths whose file names match are
			// sent with the same file name under different part names.
			MultipartBody.Part part = MultipartBody.Part.createFormData("file" + i, file.getName(), requestBody);
			parts.add(part);
		}
		mDataManager.updateImages(parts)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<List<String>>>() {


					@Override
					public void onNext(BaseResultEntity<List<String>> listBaseResultEntity) {
						mImageUrl = listBaseResultEntity.getData();
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));
						mCourseView.hideProgress();
					}

					@Override
					public void onComplete() {
						if (mImageUrl != null) {
							// The list of strings returned by the server is handed to the view as
							// it is; the progress indicator is hidden after this either way.
							mCourseView.uploadFilesSuccess(mImageUrl);
						}
						mCourseView.hideProgress();
					}
				});
	}

	private AppUploadEntity mAppUploadEntity;

	/**
	 * Runs without a progress indicator; on failure the error is only logged.
	 */
	public void uploadVersion() {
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
					}

					@Override
					public void onComplete() {
						if (mAppUploadEntity != null) {
							mCourseView.uploadVersionSuccess(mAppUploadEntity);
						}
					}
				});
	}

	private ShareHBEntity mShareHBEntity;

	/**
	 * The poster request shows no progress indicator; id is forwarded unchanged.
	 */
	public void courseSharePosterInfo(int id) {
		mDataManager.courseSharePosterInfo(id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(mDisposables::add)
				.subscribe(new DefaultObserver<BaseResultEntity<ShareHBEntity>>() {


					@Override
					public void onNext(BaseResultEntity<ShareHBEntity> shareHBEntityBaseResultEntity) {
						mShareHBEntity = shareHBEntityBaseResultEntity.getData();
					}

					@Override
					public void onError(Throwable e) {
						Log.i("error", String.valueOf(e));

					}

					@Override
					public void onComplete() {
						if (mShareHBEntity != null) {
							mCourseView.courseSharePosterInfoSuccess(mShareHBEntity);
						}
					}
				});
	}

	private OssParamsEntity mOssParamsEntity;

	/**
	 * files is not sent with the request; the observer captures it and hands it back together with
	 * the fetched parameters, so the view receives both in one callback.
	 */
	public void getOSSParams(List<String> files) {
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
						// On failure the error is only logged, so the view never gets the files
						// list back.
						Log.i("error", String.valueOf(e));

					}

					@Override
					public void onComplete() {
						if (mOssParamsEntity != null) {
							mCourseView.getOSSParamsSuccess(mOssParamsEntity, files);
						}
					}
				});
	}
}
