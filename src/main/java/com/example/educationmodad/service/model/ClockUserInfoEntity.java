/*
 * Holds one page of check-in records as plain data: the page fields total and last_page sit beside
 * the data list, and each DataBean nests the author, the section title, the content, the like
 * state and the comment list. The class computes nothing, and its getters return the stored
 * references unchanged, so every caller shares and can change the same lists. Only a few members
 * have setters: a record's comment list and isShow flag, the like flag, and every field of a
 * comment. That lets the client edit a loaded record in place instead of fetching the page again.
 */
package com.example.educationmodad.service.model;

import java.util.List;

/**
 * One page of check-ins (classmates' check-ins of a section, or the user's own study log).
 */
public class ClockUserInfoEntity {

    /**
     * Kept apart from data; nothing here checks it against data.size(), so the two can differ.
     */
    private int total;
    /**
     * Returned as stored; comparing a requested page number with it is left to callers.
     */
    private int last_page;
    /**
     * Nothing initializes this list, so it stays null unless it is filled from outside; the getter
     * does no defaulting, so check for null before iterating.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * An int flag rather than a boolean, and read-only here since it has no setter.
         */
        private int is_selected;
        private String create_time;
        private UserInfoBean userInfo;
        private CourseSectionInfoBean courseSectionInfo;
        private ContentBean content;
        private CourseCheckLikeInfoBean courseCheckLikeInfo;
        /**
         * The only list in DataBean with a setter, so a caller can put in a list with a new
         * comment added without rebuilding the whole record.
         */
        private List<CourseCheckCommentInfoBean> courseCheckCommentInfo;
        /**
         * Client-side only: whether all comments are shown.
         */
        private boolean isShow;

        public int getId() {
            return id;
        }

        public int getIs_selected() {
            return is_selected;
        }

        public String getCreate_time() {
            return create_time;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public CourseSectionInfoBean getCourseSectionInfo() {
            return courseSectionInfo;
        }

        public ContentBean getContent() {
            return content;
        }

        public CourseCheckLikeInfoBean getCourseCheckLikeInfo() {
            return courseCheckLikeInfo;
        }

        public List<CourseCheckCommentInfoBean> getCourseCheckCommentInfo() {
            return courseCheckCommentInfo;
        }

        /**
         * Replaces the reference and keeps no copy, so later changes to the passed list show up in
         * this record.
         */
        public void setCourseCheckCommentInfo(List<CourseCheckCommentInfoBean> courseCheckCommentInfo) {
            this.courseCheckCommentInfo = courseCheckCommentInfo;
        }

        /**
         * False for every record until setShow is called, because a boolean field defaults to
         * false.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public static class UserInfoBean {
            private String wechat_avatar;
            private String wechat_nickname;
            /**
             * A plain int count shown with the author; no setter, so it changes only when the page
             * is loaded again.
             */
            private int course_check_number;

            public String getWechat_avatar() {
                return wechat_avatar;
            }

            public String getWechat_nickname() {
                return wechat_nickname;
            }

            public int getCourse_check_number() {
                return course_check_number;
            }
        }

        public static class CourseSectionInfoBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class ContentBean {
            private String text;
            private List<String> audio;
            /**
             * Images and videos share this one list; each element's type decides how it is shown.
             */
            private List<ImageVideoBean> imageVideo;

            public String getText() {
                return text;
            }

            public List<String> getAudio() {
                return audio;
            }

            public List<ImageVideoBean> getImageVideo() {
                return imageVideo;
            }

            /**
             * type 2 = image, anything else = video.
             */
            public static class ImageVideoBean {
                private int type;
                private String linkurl;

                public int getType() {
                    return type;
                }

                /**
                 * The setters let the client build or change an entry itself instead of only
                 * reading loaded ones.
                 */
                public void setType(int type) {
                    this.type = type;
                }

                public String getLinkurl() {
                    return linkurl;
                }

                public void setLinkurl(String linkurl) {
                    this.linkurl = linkurl;
                }
            }
        }

        public static class CourseCheckLikeInfoBean {
            private List<String> userNameArr;
            /**
             * The setter lets the client flip this flag after a like without reloading.
             * userNameArr has no setter, but its getter returns the live list, so the names can be
             * edited through that reference to match.
             */
            private int is_my_like;

            public List<String> getUserNameArr() {
                return userNameArr;
            }

            public int getIs_my_like() {
                return is_my_like;
            }

            public void setIs_my_like(int is_my_like) {
                this.is_my_like = is_my_like;
            }
        }

        /**
         * returnUserInfo is null for a plain comment and names the replied-to user for a reply.
         */
        public static class CourseCheckCommentInfoBean {
            /**
             * Both user ids default to 0 when never set, for example on a comment built
             * client-side before setUser_id is called.
             */
            private int user_id;
            private int return_user_id;
            private String content;
            private String create_time;
            private CommentUserInfoBean commentUserInfo;
            private ReturnUserInfoBean returnUserInfo;
            /**
             * Client-side only: the check this comment belongs to and that check's row.
             */
            private int course_check_id;
            /**
             * Defaults to 0 until set, which looks the same as the first row.
             */
            private int currentCommentPos;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getReturn_user_id() {
                return return_user_id;
            }

            public void setReturn_user_id(int return_user_id) {
                this.return_user_id = return_user_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public CommentUserInfoBean getCommentUserInfo() {
                return commentUserInfo;
            }

            public void setCommentUserInfo(CommentUserInfoBean commentUserInfo) {
                this.commentUserInfo = commentUserInfo;
            }

            public ReturnUserInfoBean getReturnUserInfo() {
                return returnUserInfo;
            }

            public void setReturnUserInfo(ReturnUserInfoBean returnUserInfo) {
                this.returnUserInfo = returnUserInfo;
            }

            public int getCourse_check_id() {
                return course_check_id;
            }

            public void setCourse_check_id(int course_check_id) {
                this.course_check_id = course_check_id;
            }

            public int getCurrentCommentPos() {
                return currentCommentPos;
            }

            public void setCurrentCommentPos(int currentCommentPos) {
                this.currentCommentPos = currentCommentPos;
            }

            /**
             * Has setters for name and avatar, so a comment made on this device can carry the
             * current user's display info before any reload.
             */
            public static class CommentUserInfoBean {
                private String name;
                private String wechat_avatar;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getWechat_avatar() {
                    return wechat_avatar;
                }

                public void setWechat_avatar(String wechat_avatar) {
                    this.wechat_avatar = wechat_avatar;
                }
            }

            /**
             * Holds only the replied-to user's name; no avatar is kept for the other side of a
             * reply.
             */
            public static class ReturnUserInfoBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
