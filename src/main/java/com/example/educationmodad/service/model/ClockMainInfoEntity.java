/*
 * Holds the data of api/courseSectionInfoDetails as Gson builds it: each private field is filled
 * from the JSON key of the same name, so these snake_case names must match the server's keys, and
 * a key that is absent leaves 0, false or null. Nested classes mirror nested JSON objects: the
 * section's course, its content blocks, and the user's check-in with its text and media, likes and
 * comments. Setters exist only for the check-in's comment list and isShow flag, the like flag, and
 * the comment objects with their user objects; changes made through them stay in memory.
 */
package com.example.educationmodad.service.model;

import java.util.List;

/**
 * A lesson section: its content blocks, its neighbours (0 = none) and the signed-in user's own
 * check-in of it (null until the user has checked in).
 */
public class ClockMainInfoEntity {

    private int id;
    private int course_id;
    private String title;
    /**
     * Nested object carrying only a title; null if the server omits it.
     */
    private CourseInfoBean courseInfo;
    /**
     * An int, so a missing key also reads 0, the same as no neighbour.
     */
    private int prev_id;
    private int next_id;
    /**
     * Null when the key is absent, empty when the array is empty; Gson keeps the blocks in the
     * JSON order.
     */
    private List<ContentBeanX> content;
    private MyCourseCheckBean myCourseCheck;

    public int getId() {
        return id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getTitle() {
        return title;
    }

    public CourseInfoBean getCourseInfo() {
        return courseInfo;
    }

    public int getPrev_id() {
        return prev_id;
    }

    public int getNext_id() {
        return next_id;
    }

    public List<ContentBeanX> getContent() {
        return content;
    }

    public MyCourseCheckBean getMyCourseCheck() {
        return myCourseCheck;
    }

    public static class CourseInfoBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * A content block: type 1 html, 2 image, 3 video, 4 audio; videoType 1 = horizontal.
     */
    public static class ContentBeanX {
        /**
         * A missing key reads 0, which matches none of the four block types.
         */
        private int type;
        private String content;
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

    public static class MyCourseCheckBean {
        private int id;
        /**
         * Kept as the int the server sends.
         */
        private int is_selected;
        /**
         * Kept as the raw string, not parsed into a date.
         */
        private String create_time;
        private UserInfoBean userInfo;
        private ContentBean content;
        private CourseCheckLikeInfoBean courseCheckLikeInfo;
        /**
         * Null when the key is absent; the setter replaces the whole list reference.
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

        public ContentBean getContent() {
            return content;
        }

        public CourseCheckLikeInfoBean getCourseCheckLikeInfo() {
            return courseCheckLikeInfo;
        }

        public List<CourseCheckCommentInfoBean> getCourseCheckCommentInfo() {
            return courseCheckCommentInfo;
        }

        public void setCourseCheckCommentInfo(List<CourseCheckCommentInfoBean> courseCheckCommentInfo) {
            this.courseCheckCommentInfo = courseCheckCommentInfo;
        }

        /**
         * Gson would fill it from a JSON key named isShow; without one it starts false.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        /**
         * The check-in's author; course_check_number is an int taken as the server sends it.
         */
        public static class UserInfoBean {
            private int id;
            private String wechat_avatar;
            private String wechat_nickname;
            private int course_check_number;

            public int getId() {
                return id;
            }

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

        public static class ContentBean {
            private String text;
            /**
             * Each audio entry is a plain string.
             */
            private List<String> audio;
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

                public String getLinkurl() {
                    return linkurl;
                }
            }
        }

        public static class CourseCheckLikeInfoBean {
            /**
             * Names as plain strings; null when the key is absent.
             */
            private List<String> userNameArr;
            private int is_my_like;

            public List<String> getUserNameArr() {
                return userNameArr;
            }

            public int getIs_my_like() {
                return is_my_like;
            }

            /**
             * Changes only this object; nothing here sends the new value to the server.
             */
            public void setIs_my_like(int is_my_like) {
                this.is_my_like = is_my_like;
            }
        }

        /**
         * returnUserInfo is null for a plain comment and names the replied-to user for a reply.
         */
        public static class CourseCheckCommentInfoBean {
            /**
             * Plain int ids; a missing key reads 0.
             */
            private int user_id;
            private int return_user_id;
            private String content;
            private String create_time;
            private CommentUserInfoBean commentUserInfo;
            private ReturnUserInfoBean returnUserInfo;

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

            /**
             * The comment's author: name and avatar URL string.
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
             * Carries only the replied-to user's name.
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
