/*
 * Plain data holder for an account record with identity fields, contact data, counters, a token
 * and timestamps. No constructor is declared, so a new instance starts with every int at 0 and
 * every String, Object and List field at null until a setter or an external filler assigns it.
 * Each field has one getter and one setter that read or replace it directly, with no checks,
 * conversion or copying. Several fields are typed Object, so the declared types, not the getters,
 * decide what can be stored.
 */
package com.example.educationmodad.service.model;

import java.util.List;

public class LoginEntity {

    private String openid;
    private String nickname;
    private String headimgurl;
    private String unionid;
    private int id;
    private int parent_id;
    /**
     * Declared as Object, so any value, a String or a number, can be stored here; callers must
     * check or cast what getName returns before using it as text.
     */
    private Object name;
    private Object wechat_avatar;
    private Object wechat_signal;
    private Object wechat_nickname;
    private Object wechat_unionid;
    private Object wechat_openid;
    private String mobile;
    private Object baby_name;
    /**
     * An int that defaults to 0 when never set, so a stored 0 cannot be told apart from an unset
     * value by this class.
     */
    private int baby_sex;
    /**
     * Typed Object like baby_name, so this class enforces no date type or format.
     */
    private Object baby_brithday;
    private int clock_number;
    private int share_number;
    /**
     * Kept as a String rather than a number, so any sum or comparison needs parsing first; the
     * getter returns the text exactly as stored.
     */
    private String total_revenue;
    private int total_score;
    private String token;
    /**
     * Both timestamps are plain Strings; nothing here parses them or checks that update_time is
     * not earlier than create_time.
     */
    private String create_time;
    private String update_time;
    /**
     * Holds the list reference as given; getGrowth_level returns that same list, so adding to or
     * clearing it through the getter changes the list this entity holds.
     */
    private List<Integer> growth_level;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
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

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getWechat_avatar() {
        return wechat_avatar;
    }

    public void setWechat_avatar(Object wechat_avatar) {
        this.wechat_avatar = wechat_avatar;
    }

    public Object getWechat_signal() {
        return wechat_signal;
    }

    public void setWechat_signal(Object wechat_signal) {
        this.wechat_signal = wechat_signal;
    }

    public Object getWechat_nickname() {
        return wechat_nickname;
    }

    public void setWechat_nickname(Object wechat_nickname) {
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
