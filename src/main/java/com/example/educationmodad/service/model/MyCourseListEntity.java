/*
 * Holds one page of the user's courses, with last_page marking the end. Each DataBean carries a
 * course's id and title and two counts, checkNumber and courseSectionNumber. These are the same
 * pair that CourseDetailEntity gives for a single course.
 */
package com.example.educationmodad.service.model;

import java.util.List;

/**
 * One page of "my courses" with the user's progress per course.
 */
public class MyCourseListEntity {

    private int last_page;
    private List<DataBean> data;

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private int checkNumber;
        private int courseSectionNumber;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getCheckNumber() {
            return checkNumber;
        }

        public int getCourseSectionNumber() {
            return courseSectionNumber;
        }
    }
}
