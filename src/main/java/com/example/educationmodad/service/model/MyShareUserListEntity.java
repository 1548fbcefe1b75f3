/*
 * Holds one page of invited users, with last_page marking the end. Each DataBean gives the
 * invitee's nickname and avatar plus an amount.
 */
package com.example.educationmodad.service.model;

import java.util.List;

/**
 * One page of the users the signed-in user has invited.
 */
public class MyShareUserListEntity {

    private int last_page;
    private List<DataBean> data;

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String wechat_nickname;
        private String wechat_avatar;
        /**
         * Kept as a String, not a number, so any arithmetic on it needs a parse first.
         */
        private String amount;

        public String getWechat_nickname() {
            return wechat_nickname;
        }

        public String getWechat_avatar() {
            return wechat_avatar;
        }

        public String getAmount() {
            return amount;
        }
    }
}
