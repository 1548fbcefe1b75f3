/*
 * Wraps the ApiService proxy that Retrofit builds in the constructor and passes each call straight
 * through, changing no values. Every instance shares one OkHttpClient whose interceptor copies
 * ConstantInfo.user_token into each request at send time, so a login or log-out takes effect on
 * the next request without a new DataManager. Callers subscribe to the returned Observables; no
 * request is made before that.
 */
package com.example.educationmodad.service.manager;

import android.content.Context;

import com.example.educationmodad.base.BaseResultEntity;
import com.example.educationmodad.constants.ConstantInfo;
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
import com.example.educationmodad.service.model.IntegralEntity;
import com.example.educationmodad.service.model.LoginEntity;
import com.example.educationmodad.service.model.MyCourseListEntity;
import com.example.educationmodad.service.model.MyPersonalEntity;
import com.example.educationmodad.service.model.MyPrizeEntity;
import com.example.educationmodad.service.model.MyShareUserListEntity;
import com.example.educationmodad.service.model.OssParamsEntity;
import com.example.educationmodad.service.model.ShareHBEntity;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every server call of the app. The base URL is ConstantInfo.baseUrl as it is when this object is
 * built; each request carries the signed-in user's token in the "token" header.
 * Some callers hand over their values in another order than the parameter names say; each method
 * notes what it really receives and sends every value under the field it belongs to.
 */
public class DataManager {

    // One client for every DataManager (each presenter builds one); the token is read per request.
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                // newBuilder copies the outgoing request so it can be changed; header() replaces
                // any token header already present rather than adding a second one.
                Request.Builder builder = chain.request().newBuilder();
                // A null token leaves the request without the header; after log-out the token is
                // "" and the header is still sent, empty.
                if (ConstantInfo.user_token != null) {
                    builder.header("token", ConstantInfo.user_token);
                }
                // Passes the rebuilt request on and returns its response unchanged.
                return chain.proceed(builder.build());
            })
            .build();

    /**
     * Proxy made once per instance; each method call on it builds a new HTTP call.
     */
    private ApiService mApiService;

    public DataManager(Context context) {
        // Retrofit rejects a base URL that does not end in "/" with an IllegalArgumentException;
        // the Gson converter parses bodies into the declared BaseResultEntity types and the
        // RxJava2 adapter turns each call into an Observable.
        mApiService = new Retrofit.Builder()
                .baseUrl(ConstantInfo.baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public Observable<BaseResultEntity<FirstInfoEntity>> getHomeConfigInfo() {
        return mApiService.getHomeConfigInfo();
    }

    public Observable<BaseResultEntity<List<BannerEntity>>> getFirstBannerList() {
        return mApiService.getFirstBannerList();
    }

    public Observable<BaseResultEntity<List<FirstClassifyEntity>>> firstClassifyListInfo() {
        return mApiService.firstClassifyListInfo();
    }

    /**
     * The caller passes the id of the home menu whose categories are wanted.
     */
    public Observable<BaseResultEntity<List<CourseFirstClassifyEntity>>> getCourseFirstClassify(int isGovernment) {
        // isGovernment goes out as the menu_id query parameter, e.g. 2 becomes ?menu_id=2.
        return mApiService.getCourseFirstClassify(isGovernment);
    }

    public Observable<BaseResultEntity<List<CourseFirstClassifyEntity>>> getMyCourseTopClassify() {
        return mApiService.getMyCourseTopClassify();
    }

    public Observable<BaseResultEntity<CourseSecondListEntity>> getCourseInfoListData(int id, int page) {
        return mApiService.getCourseInfoListData(id, page);
    }

    public Observable<BaseResultEntity<CourseDetailEntity>> getCourseInfoDetails(int id) {
        return mApiService.getCourseInfoDetails(id);
    }

    public Observable<BaseResultEntity<MyCourseListEntity>> getMyCourseInfoList(int id, int page) {
        // id goes out as course_cate_id.
        return mApiService.getMyCourseInfoList(id, page);
    }

    public Observable<BaseResultEntity<ClockUserInfoEntity>> getClockInfoList(int id, int page) {
        // id goes out as course_section_id.
        return mApiService.getClockInfoList(id, page);
    }

    public Observable<BaseResultEntity<Object>> courseCheckLikeInfo(int id) {
        // id goes out as course_check_id.
        return mApiService.courseCheckLikeInfo(id);
    }

    public Observable<BaseResultEntity<List<ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean>>> courseCheckCommentInfoAdd(int id, int pid, String content) {
        // id goes out as course_check_id and pid as return_user_id.
        return mApiService.courseCheckCommentInfoAdd(id, pid, content);
    }

    public Observable<BaseResultEntity<ClockMainInfoEntity>> courseSectionInfoDetails(int id) {
        return mApiService.courseSectionInfoDetails(id);
    }

    /**
     * Callers pass (urls, content, my check-in id (0 = new), course id, section id).
     */
    public Observable<BaseResultEntity<ClockSuccessEntity>> saveMyClockInfo(List<String> urls, String content, int id, int pid, int firstClassifyId) {
        // In ApiService's order: id goes out as id, pid as course_id and firstClassifyId as
        // course_section_id; for example (urls, text, 0, 12, 34) posts id=0, course_id=12,
        // course_section_id=34.
        return mApiService.saveMyClockInfo(urls, content, id, pid, firstClassifyId);
    }

    public Observable<BaseResultEntity<List<String>>> updateImages(List<MultipartBody.Part> parts) {
        // The parts pass through unchanged; building them is up to the caller.
        return mApiService.updateImages(parts);
    }

    public Observable<BaseResultEntity<AppUploadEntity>> uploadVersion() {
        return mApiService.uploadVersion();
    }

    public Observable<BaseResultEntity<ShareHBEntity>> courseSharePosterInfo(int id) {
        return mApiService.courseSharePosterInfo(id);
    }

    public Observable<BaseResultEntity<OssParamsEntity>> getOSSParams() {
        return mApiService.getOSSParams();
    }

    public Observable<BaseResultEntity<Boolean>> judgePhoneExist(String phone) {
        // phone goes out as the mobile query parameter.
        return mApiService.judgePhoneExist(phone);
    }

    public Observable<BaseResultEntity<String>> sendMsg(String phone) {
        return mApiService.sendMsg(phone);
    }

    public Observable<BaseResultEntity<LoginEntity>> userMobileRegister(String phone, String pwd, String code, int inviteCode) {
        // inviteCode goes out as invite_code.
        return mApiService.userMobileRegister(phone, pwd, code, inviteCode);
    }

    /**
     * account goes out as the mobile field.
     */
    public Observable<BaseResultEntity<LoginEntity>> userPasswordLogin(String account, String pwd) {
        return mApiService.userPasswordLogin(account, pwd);
    }

    public Observable<BaseResultEntity<LoginEntity>> userSmscodeLogin(String phone, String code) {
        return mApiService.userSmscodeLogin(phone, code);
    }

    public Observable<BaseResultEntity<Object>> userEditPassword(String phone, String pwd, String code) {
        // phone goes out as mobile, pwd as password.
        return mApiService.userEditPassword(phone, pwd, code);
    }

    public Observable<BaseResultEntity<LoginEntity>> getAccessToken(String code) {
        return mApiService.getAccessToken(code);
    }

    /**
     * The caller passes, in this order: phone number, SMS code, WeChat openid, nickname,
     * avatar URL, unionid.
     */
    public Observable<BaseResultEntity<LoginEntity>> threePartBindPhone(String mobile, String code, String openid, String nickname, String headimgurl, String unionid) {
        // Each value goes out under the field of the same name.
        return mApiService.threePartBindPhone(mobile, code, openid, nickname, headimgurl, unionid);
    }

    public Observable<BaseResultEntity<Object>> userBabyInfoAdd(String babyName, int babyType, String birthday) {
        // babyType goes out as baby_sex and birthday as baby_brithday.
        return mApiService.userBabyInfoAdd(babyName, babyType, birthday);
    }

    public Observable<BaseResultEntity<Object>> changePhoneFirst(String phone, String code) {
        // phone goes out as mobile.
        return mApiService.changePhoneFirst(phone, code);
    }

    public Observable<BaseResultEntity<Object>> userBindMobile(String phone, String code) {
        return mApiService.userBindMobile(phone, code);
    }

    public Observable<BaseResultEntity<MyPersonalEntity>> getUserInfoDetails() {
        return mApiService.getUserInfoDetails();
    }

    /**
     * The caller passes (new nickname, new avatar URL); "" leaves that one unchanged.
     */
    public Observable<BaseResultEntity<Object>> userInfoCenterEdit(String options, String value) {
        // options goes out as nickname and value as avatar; for example ("", url) sends nickname=
        // and avatar=url.
        return mApiService.userInfoCenterEdit(options, value);
    }

    public Observable<BaseResultEntity<IntegralEntity>> getUserIntegralLogList(int pageNum) {
        // pageNum goes out as page.
        return mApiService.getUserIntegralLogList(pageNum);
    }

    public Observable<BaseResultEntity<Object>> userCodeAddCommit(String integralCode) {
        // integralCode goes out as the code field.
        return mApiService.userCodeAddCommit(integralCode);
    }

    public Observable<BaseResultEntity<ClockUserInfoEntity>> getUserStudyLogList(int pageNum) {
        return mApiService.getUserStudyLogList(pageNum);
    }

    public Observable<BaseResultEntity<List<MyPrizeEntity>>> getUserMedalList() {
        return mApiService.getUserMedalList();
    }

    public Observable<BaseResultEntity<MyShareUserListEntity>> myShareUserList(int pageNum) {
        return mApiService.myShareUserList(pageNum);
    }

    /**
     * The caller passes (feedback text, WeChat id, picture URLs).
     */
    public Observable<BaseResultEntity<Object>> addFeedbackInfo(String name, String contents, List<String> contentPics) {
        // name goes out as content, contents as wechat, and each entry of contentPics as one
        // pics[] value.
        return mApiService.addFeedbackInfo(name, contents, contentPics);
    }
}
