/*
 * Declares the callbacks a login screen implements: three pass a LoginEntity, two pass a String,
 * and two take no arguments.
 */
package com.example.educationmodad.service.view;

import com.example.educationmodad.base.BaseView;
import com.example.educationmodad.service.model.LoginEntity;

public interface LoginView extends BaseView {

    void loginAppSuccess(LoginEntity info);

    void threePartLoginAppSuccess(LoginEntity info);

    void registerSuccess(LoginEntity info);

    void forgetPassSuccess();

    void getVerificationCodeSuccess(String code);

    void checkVerificationCode();

    void passwordJudge(String content);
}
