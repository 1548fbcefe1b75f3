/*
 * Declares result callbacks for a user's own screen: details, study logs, version info, upload
 * parameters and results, medals, points logs and shared users. Each one hands over a single
 * entity or list.
 */
package com.example.educationmodad.service.view;

import com.example.educationmodad.base.BaseView;
import com.example.educationmodad.service.model.AppUploadEntity;
import com.example.educationmodad.service.model.ClockUserInfoEntity;
import com.example.educationmodad.service.model.IntegralEntity;
import com.example.educationmodad.service.model.MyPersonalEntity;
import com.example.educationmodad.service.model.MyPrizeEntity;
import com.example.educationmodad.service.model.MyShareUserListEntity;
import com.example.educationmodad.service.model.OssParamsEntity;

import java.util.List;

public interface MineView extends BaseView {

    void getUserInfoDetailsSuccess(MyPersonalEntity info);

    void getUserStudyLogListSuccess(ClockUserInfoEntity info);

    void uploadVersionSuccess(AppUploadEntity info);

    /**
     * Takes only the parameters; CourseView's method of the same name also receives a file list.
     */
    void getOSSParamsSuccess(OssParamsEntity info);

    void uploadFilesSuccess(List<String> list);

    void getUserMedalListSuccess(List<MyPrizeEntity> list);

    void getUserIntegralLogListSuccess(IntegralEntity info);

    void myShareUserListSuccess(MyShareUserListEntity info);
}
