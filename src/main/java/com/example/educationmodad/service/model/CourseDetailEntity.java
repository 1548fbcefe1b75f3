/*
 * Carries one course's detail: header fields and progress counts at the top, plus three lists of
 * sections, downloadable materials and description blocks. Sections form a two-level tree through
 * CourseSectionInfoBean.children, and ChildrenBean has no children field, so the tree never goes
 * deeper. Apart from the client-side isShow flag, which has the only setter, every member is
 * read-only here.
 */
package com.example.educationmodad.service.model;

import java.util.List;

/**
 * A course with its description blocks, section table (sections may hold children), materials
 * and the signed-in user's progress. can_check 1 means the course is purchased.
 */
public class CourseDetailEntity {

    private String title;
    private String cover_image;
    private String acronym_image;
    private String share_info;
    private int can_check;
    /**
     * checkNumber and courseSectionNumber are separate counts; nothing here combines them, so
     * turning them into a share, such as 3 of 12, is done by callers, including the case where the
     * section count is 0.
     */
    private int checkNumber;
    private int courseSectionNumber;
    private List<CourseSectionInfoBean> courseSectionInfo;
    private List<CourseDataInfoBean> courseDataInfo;
    /**
     * The field name is used as it stands; any renaming must match the data it is filled from.
     */
    private List<InfomationBean> infomation;

    public String getTitle() {
        return title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getAcronym_image() {
        return acronym_image;
    }

    public String getShare_info() {
        return share_info;
    }

    public int getCan_check() {
        return can_check;
    }

    public int getCheckNumber() {
        return checkNumber;
    }

    public int getCourseSectionNumber() {
        return courseSectionNumber;
    }

    public List<CourseSectionInfoBean> getCourseSectionInfo() {
        return courseSectionInfo;
    }

    public List<CourseDataInfoBean> getCourseDataInfo() {
        return courseDataInfo;
    }

    public List<InfomationBean> getInfomation() {
        return infomation;
    }

    public static class CourseSectionInfoBean {
        private int id;
        private String title;
        /**
         * A parent's flag and its children's flags are stored independently; nothing here derives
         * one from the other.
         */
        private int checked;
        /**
         * Null for a section without children; such a section opens the check-in itself.
         */
        private List<ChildrenBean> children;
        /**
         * Client-side only: whether the children are expanded.
         */
        private boolean isShow;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getChecked() {
            return checked;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public static class ChildrenBean {
            private int id;
            private String title;
            private int checked;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getChecked() {
                return checked;
            }
        }
    }

    public static class CourseDataInfoBean {
        private String files_title;
        private String files_url;

        public String getFiles_title() {
            return files_title;
        }

        public String getFiles_url() {
            return files_url;
        }
    }

    public static class InfomationBean {
        private int type;
        private String content;
        /**
         * Read only, next to type and content; the meaning of each value is not defined in this
         * class.
         */
        private int videoType;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public int getVideoType() {
            return videoType;
        }
    }
}
