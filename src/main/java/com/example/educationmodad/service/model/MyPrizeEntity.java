/*
 * Models one medal group as a title plus a list of MedalListBean wrappers. Each wrapper holds a
 * single MedalInfoBean with a title and an images string, so a medal's picture is reached by
 * getMedalList().get(i).getMedalInfo().getImages().
 */
package com.example.educationmodad.service.model;

import java.util.List;

/**
 * One medal group with the medals the user has earned in it.
 */
public class MyPrizeEntity {

    private String title;
    private List<MedalListBean> medalList;

    public String getTitle() {
        return title;
    }

    public List<MedalListBean> getMedalList() {
        return medalList;
    }

    public static class MedalListBean {
        private MedalInfoBean medalInfo;

        public MedalInfoBean getMedalInfo() {
            return medalInfo;
        }

        public static class MedalInfoBean {
            private String title;
            private String images;

            public String getTitle() {
                return title;
            }

            public String getImages() {
                return images;
            }
        }
    }
}
