package com.example.educationmodad.base;

/**
 * Common part of every screen interface: the presenters show and hide the progress dialog
 * around a request.
 */
public interface BaseView {
    void showProgress();

    void hideProgress();
}
