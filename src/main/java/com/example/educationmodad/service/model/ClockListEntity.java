/*
 * Mutable holder for two boolean flags: both are set by the constructor and afterwards changed
 * only through their setters. The class carries no other state or logic.
 */
package com.example.educationmodad.service.model;

public class ClockListEntity {
    private boolean isShow;
    private boolean isThumb;

    public ClockListEntity(boolean isShow, boolean isThumb){
        this.isShow = isShow;
        this.isThumb = isThumb;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isThumb() {
        return isThumb;
    }

    public void setThumb(boolean thumb) {
        isThumb = thumb;
    }
}
