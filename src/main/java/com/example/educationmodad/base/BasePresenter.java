package com.example.educationmodad.base;

/**
 * Lifecycle of a presenter; the screen attaches itself as the view after onCreate.
 */
public interface BasePresenter {
    void onCreate();

    void onStart();

    void pause();

    void onStop();

    void attachView(BaseView view);
}
