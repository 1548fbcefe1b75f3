/*
 * Wraps one page of a category's courses as a bare data list. Unlike the other page types it has
 * no total or last_page, so it carries no marker for the end of the list.
 */
package com.example.educationmodad.service.model;

import java.util.List;

/**
 * One page of the courses of a category.
 */
public class CourseSecondListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String cover_image;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_image() {
            return cover_image;
        }
    }
}
