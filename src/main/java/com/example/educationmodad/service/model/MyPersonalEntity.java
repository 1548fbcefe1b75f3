/*
 * Plain data holder for an account profile. Compared with LoginEntity it adds a frame string, a
 * level number, a stage count, level text, a password and two more counters, and it declares name,
 * avatar and nickname as String. No constructor is declared, so ints start at 0 and references at
 * null. Each field has one getter and one setter that read or replace it directly, with no
 * validation, derivation or copying. Nothing here computes level or levelText from the scores, so
 * callers must keep them consistent.
 */
package com.example.educationmodad.service.model;

import java.util.List;

public class MyPersonalEntity {
    private String avatar_frame;
    /**
     * level, stageNumber and levelText are stored independently of total_score and stage_score;
     * setting a score does not update them, so one value can disagree with another unless the
     * caller sets all of them together.
     */
    private int level;
    private int stageNumber;
    private String levelText;
    private int id;
    private int parent_id;
    private String name;
    private String wechat_avatar;
    /**
     * wechat_signal, wechat_unionid and wechat_openid stay typed Object while the avatar and
     * nickname beside them are String, so only these three need a type check or cast before use as
     * text.
     */
    private Object wechat_signal;
    private String wechat_nickname;
    private Object wechat_unionid;
    private Object wechat_openid;
    private String mobile;
    /**
     * Held as a plain String and returned unchanged by getPassword.
     */
    private String password;
    private Object baby_name;
    private int baby_sex;
    private Object baby_brithday;
    private int clock_number;
    private int share_number;
    /**
     * A String, not a number, so arithmetic on it needs parsing first.
     */
    private String total_revenue;
    private int total_score;
    private int stage_score;
    /**
     * Counter defaulting to 0; the setter accepts any int, negatives included.
     */
    private int course_check_number;
    private String token;
    private String create_time;
    private String update_time;
    /**
     * The getter returns the same list reference the setter stored, so changes made through either
     * are visible to every holder of that list.
     */
    private List<Integer> growth_level;

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStageNumber() {
        return stageNumber;
    }

    public void setStageNumber(int stageNumber) {
        this.stageNumber = stageNumber;
    }

    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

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

    public Object getWechat_signal() {
        return wechat_signal;
    }

    public void setWechat_signal(Object wechat_signal) {
        this.wechat_signal = wechat_signal;
    }

    public String getWechat_nickname() {
        return wechat_nickname;
    }

    public void setWechat_nickname(String wechat_nickname) {
        this.wechat_nickname = wechat_nickname;
    }

    public Object getWechat_unionid() {
        return wechat_unionid;
    }

    public void setWechat_unionid(Object wechat_unionid) {
        this.wechat_unionid = wechat_unionid;
    }

    public Object getWechat_openid() {
        return wechat_openid;
    }

    public void setWechat_openid(Object wechat_openid) {
        this.wechat_openid = wechat_openid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getBaby_name() {
        return baby_name;
    }

    public void setBaby_name(Object baby_name) {
        this.baby_name = baby_name;
    }

    public int getBaby_sex() {
        return baby_sex;
    }

    public void setBaby_sex(int baby_sex) {
        this.baby_sex = baby_sex;
    }

    public Object getBaby_brithday() {
        return baby_brithday;
    }

    public void setBaby_brithday(Object baby_brithday) {
        this.baby_brithday = baby_brithday;
    }

    public int getClock_number() {
        return clock_number;
    }

    public void setClock_number(int clock_number) {
        this.clock_number = clock_number;
    }

    public int getShare_number() {
        return share_number;
    }

    public void setShare_number(int share_number) {
        this.share_number = share_number;
    }

    public String getTotal_revenue() {
        return total_revenue;
    }

    public void setTotal_revenue(String total_revenue) {
        this.total_revenue = total_revenue;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public int getStage_score() {
        return stage_score;
    }

    public void setStage_score(int stage_score) {
        this.stage_score = stage_score;
    }

    public int getCourse_check_number() {
        return course_check_number;
    }

    public void setCourse_check_number(int course_check_number) {
        this.course_check_number = course_check_number;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public List<Integer> getGrowth_level() {
        return growth_level;
    }

    public void setGrowth_level(List<Integer> growth_level) {
        this.growth_level = growth_level;
    }
}
