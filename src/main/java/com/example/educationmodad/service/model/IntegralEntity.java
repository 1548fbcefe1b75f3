/*
 * Pairs the user's coin total with one page of the coin log. The outer field holds the overall
 * total, and ListInfoBean holds the log page together with its own total count. Every member is
 * read-only here.
 */
package com.example.educationmodad.service.model;

import java.util.List;

/**
 * The user's coin total and one page of the coin log (type 1 = earned, else spent).
 */
public class IntegralEntity {

    private int userAllIntegral;
    private ListInfoBean listInfo;

    public int getUserAllIntegral() {
        return userAllIntegral;
    }

    public ListInfoBean getListInfo() {
        return listInfo;
    }

    public static class ListInfoBean {
        /**
         * A separate figure from userAllIntegral; the two are not tied together or checked against
         * each other here.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String remark;
            private int type;
            /**
             * An int amount that is read together with type to tell an earned entry from a spent
             * one.
             */
            private int value;
            private String create_time;

            public String getRemark() {
                return remark;
            }

            public int getType() {
                return type;
            }

            public int getValue() {
                return value;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
