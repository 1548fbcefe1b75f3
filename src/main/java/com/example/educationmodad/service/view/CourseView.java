/*
 * Declares the callbacks a course screen implements to receive results: banners, classifications,
 * home configuration, course details and lists, section and clock-in data, upload parameters and
 * upload results as strings, like and comment updates, version info and share-poster info. Most
 * hand over one entity or list. saveMyClockInfoSuccess takes nothing, and the like and comment
 * callbacks also carry an int position.
 */
package com.example.educationmodad.service.view;

import com.example.educationmodad.base.BaseView;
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

import java.util.List;

public interface CourseView extends BaseView {
    void getFirstBannerListSuccess(List<BannerEntity> list);

    void getCourseFirstClassifySuccess(List<CourseFirstClassifyEntity> info);

    void getHomeConfigInfoSuccess(FirstInfoEntity info);

    void firstClassifyListInfoSuccess(List<FirstClassifyEntity> info);

    void getCourseInfoDetailsSuccess(CourseDetailEntity info);

    void getCourseInfoListDataSuccess(CourseSecondListEntity info);

    void getMyCourseInfoListSuccess(MyCourseListEntity info);

    void courseSectionInfoDetailsSuccess(ClockMainInfoEntity info);

    /**
     * Receives a list of file strings along with the parameters, unlike the one-argument method of
     * the same name in MineView.
     */
    void getOSSParamsSuccess(OssParamsEntity info, List<String> files);

    void uploadFilesSuccess(List<String> list);

    void saveMyClockInfoSuccess();

    /**
     * The only callback here that carries two plain ints and no entity.
     */
    void courseCheckLikeInfo(int position, int type);

    /**
     * Pairs a comment list with an int position.
     */
    void courseCheckCommentInfoAddSuccess(List<ClockUserInfoEntity.DataBean.CourseCheckCommentInfoBean> list,int position);

    void getClockInfoListSuccess(ClockUserInfoEntity info);

    void uploadVersionSuccess(AppUploadEntity info);

    void courseSharePosterInfoSuccess(ShareHBEntity info);
}
