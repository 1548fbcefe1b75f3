/*
 * Plain data holder with an int id and seven String fields, among them title, cover image, QR code
 * URL and the sharing user's name and avatar. No constructor is declared, so id starts at 0 and
 * each String at null. Each getter and setter reads or replaces its field directly, without
 * checks.
 */
package com.example.educationmodad.service.model;

public class ShareHBEntity {

    private int id;
    private String title;
    private String cover_image;
    /**
     * Stored as a plain String; nothing here checks that it is a well-formed URL or builds an
     * image from it.
     */
    private String qrcode_url;
    private String update_time;
    private String share_user_name;
    private String share_user_wechat_avatar;
    private String sub_title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getShare_user_name() {
        return share_user_name;
    }

    public void setShare_user_name(String share_user_name) {
        this.share_user_name = share_user_name;
    }

    public String getShare_user_wechat_avatar() {
        return share_user_wechat_avatar;
    }

    public void setShare_user_wechat_avatar(String share_user_wechat_avatar) {
        this.share_user_wechat_avatar = share_user_wechat_avatar;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }
}
