package com.example.educationmodad.service.manager;

import com.example.educationmodad.base.BaseResultEntity;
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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The backend's HTTP interface: reads are GETs with query parameters, writes are form posts, the
 * upload is multipart. The signed-in user is named by the "token" header (added by DataManager).
 */
public interface ApiService {

    /**
     * Sends no parameters; the only extra data on the request is the token header.
     */
    @GET("api/getHomeConfigInfo")
    Observable<BaseResultEntity<FirstInfoEntity>> getHomeConfigInfo();

    @GET("api/getFirstBannerList")
    Observable<BaseResultEntity<List<BannerEntity>>> getFirstBannerList();

    @GET("api/firstClassifyListInfo")
    Observable<BaseResultEntity<List<FirstClassifyEntity>>> firstClassifyListInfo();

    /**
     * Example: menuId 3 requests api/getCourseFirstClassify?menu_id=3.
     */
    @GET("api/getCourseFirstClassify")
    Observable<BaseResultEntity<List<CourseFirstClassifyEntity>>> getCourseFirstClassify(@Query("menu_id") int menuId);

    @GET("api/getMyCourseTopClassify")
    Observable<BaseResultEntity<List<CourseFirstClassifyEntity>>> getMyCourseTopClassify();

    /**
     * Both ints are always sent, so page 0 goes out as page=0 rather than being left off.
     */
    @GET("api/getCourseInfoListData")
    Observable<BaseResultEntity<CourseSecondListEntity>> getCourseInfoListData(@Query("id") int id, @Query("page") int page);

    @GET("api/getCourseInfoDetails")
    Observable<BaseResultEntity<CourseDetailEntity>> getCourseInfoDetails(@Query("id") int id);

    /**
     * The first argument goes out as course_cate_id.
     */
    @GET("api/getMyCourseInfoList")
    Observable<BaseResultEntity<MyCourseListEntity>> getMyCourseInfoList(@Query("course_cate_id") int courseCateId, @Query("page") int page);

    /**
     * The answer has the same type as getUserStudyLogList's.
     */
    @GET("api/getClockInfoList")
    Observable<BaseResultEntity<ClockUserInfoEntity>> getClockInfoList(@Query("course_section_id") int sectionId, @Query("page") int page);

    /**
     * The data part is typed Object, so Gson yields whatever JSON shape comes back: a map, list,
     * string, number or null.
     */
    @FormUrlEncoded
    @POST("api/courseCheckLikeInfo")
    Observable<BaseResultEntity<Object>> courseCheckLikeInfo(@Field("course_check_id") int checkId);

    /**
     * Sends the check-in id, the id of the user replied to as return_user_id, and the text; the
     * answer is a list of comment entries of ClockUserInfoEntity's comment type.
     */
    @FormUrlEncoded
    @POST("api/courseCheckCommentInfoAdd")
    Observable<BaseResultEntity<List<ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean>>> courseCheckCommentInfoAdd(
            @Field("course_check_id") int checkId, @Field("return_user_id") int returnUserId, @Field("content") String content);

    @GET("api/courseSectionInfoDetails")
    Observable<BaseResultEntity<ClockMainInfoEntity>> courseSectionInfoDetails(@Query("id") int id);

    /**
     * Retrofit repeats a List field once per element, so two URLs go out as urls[]=a&urls[]=b, and
     * an empty list adds no urls[] entry at all.
     */
    @FormUrlEncoded
    @POST("api/saveMyClockInfo")
    Observable<BaseResultEntity<ClockSuccessEntity>> saveMyClockInfo(@Field("urls[]") List<String> urls, @Field("content") String content,
            @Field("id") int id, @Field("course_id") int courseId, @Field("course_section_id") int sectionId);

    /**
     * Each element becomes one part of the multipart body, in list order; the answer's data is a
     * list of strings.
     */
    @Multipart
    @POST("api/updateImages")
    Observable<BaseResultEntity<List<String>>> updateImages(@Part List<MultipartBody.Part> parts);

    @GET("api/uploadVersion")
    Observable<BaseResultEntity<AppUploadEntity>> uploadVersion();

    @GET("api/courseSharePosterInfo")
    Observable<BaseResultEntity<ShareHBEntity>> courseSharePosterInfo(@Query("id") int id);

    @GET("api/getOSSParams")
    Observable<BaseResultEntity<OssParamsEntity>> getOSSParams();

    /**
     * The data is a boxed Boolean, so it is null when the envelope carries none, as on failure.
     */
    @GET("api/judgePhoneExist")
    Observable<BaseResultEntity<Boolean>> judgePhoneExist(@Query("mobile") String mobile);

    @FormUrlEncoded
    @POST("api/sendMsg")
    Observable<BaseResultEntity<String>> sendMsg(@Field("mobile") String mobile);

    /**
     * invite_code is an int and is always sent; a caller without an invite must still pass a
     * number, e.g. 0 goes out as invite_code=0.
     */
    @FormUrlEncoded
    @POST("api/userMobileRegister")
    Observable<BaseResultEntity<LoginEntity>> userMobileRegister(@Field("mobile") String mobile, @Field("password") String password,
            @Field("code") String code, @Field("invite_code") int inviteCode);

    @FormUrlEncoded
    @POST("api/userPasswordLogin")
    Observable<BaseResultEntity<LoginEntity>> userPasswordLogin(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/userSmscodeLogin")
    Observable<BaseResultEntity<LoginEntity>> userSmscodeLogin(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/userEditPassword")
    Observable<BaseResultEntity<Object>> userEditPassword(@Field("mobile") String mobile, @Field("password") String password,
            @Field("code") String code);

    @FormUrlEncoded
    @POST("api/getAccessToken")
    Observable<BaseResultEntity<LoginEntity>> getAccessToken(@Field("code") String code);

    /**
     * Six form fields; Retrofit drops a null string from the body instead of sending it empty, so
     * a missing unionid simply does not appear.
     */
    @FormUrlEncoded
    @POST("api/threePartBindPhone")
    Observable<BaseResultEntity<LoginEntity>> threePartBindPhone(@Field("mobile") String mobile, @Field("code") String code,
            @Field("openid") String openid, @Field("nickname") String nickname, @Field("headimgurl") String headimgurl,
            @Field("unionid") String unionid);

    /**
     * baby_brithday is the exact key that goes on the wire; changing its spelling here changes the
     * request.
     */
    @FormUrlEncoded
    @POST("api/userBabyInfoAdd")
    Observable<BaseResultEntity<Object>> userBabyInfoAdd(@Field("baby_name") String babyName, @Field("baby_sex") int babySex,
            @Field("baby_brithday") String birthday);

    @FormUrlEncoded
    @POST("api/changePhoneFirst")
    Observable<BaseResultEntity<Object>> changePhoneFirst(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/userBindMobile")
    Observable<BaseResultEntity<Object>> userBindMobile(@Field("mobile") String mobile, @Field("code") String code);

    @GET("api/getUserInfoDetails")
    Observable<BaseResultEntity<MyPersonalEntity>> getUserInfoDetails();

    /**
     * Both fields are sent on every call; an empty string goes out as an empty value, e.g.
     * nickname=.
     */
    @FormUrlEncoded
    @POST("api/userInfoCenterEdit")
    Observable<BaseResultEntity<Object>> userInfoCenterEdit(@Field("nickname") String nickname, @Field("avatar") String avatar);

    /**
     * The page number is the only query parameter.
     */
    @GET("api/getUserIntegralLogList")
    Observable<BaseResultEntity<IntegralEntity>> getUserIntegralLogList(@Query("page") int page);

    @FormUrlEncoded
    @POST("api/userCodeAddCommit")
    Observable<BaseResultEntity<Object>> userCodeAddCommit(@Field("code") String code);

    @GET("api/getUserStudyLogList")
    Observable<BaseResultEntity<ClockUserInfoEntity>> getUserStudyLogList(@Query("page") int page);

    @GET("api/getUserMedalList")
    Observable<BaseResultEntity<List<MyPrizeEntity>>> getUserMedalList();

    @GET("api/myShareUserList")
    Observable<BaseResultEntity<MyShareUserListEntity>> myShareUserList(@Query("page") int page);

    /**
     * pics[] is repeated once per picture URL, as with urls[] in saveMyClockInfo.
     */
    @FormUrlEncoded
    @POST("api/addFeedbackInfo")
    Observable<BaseResultEntity<Object>> addFeedbackInfo(@Field("content") String content, @Field("wechat") String wechat,
            @Field("pics[]") List<String> pics);
}
