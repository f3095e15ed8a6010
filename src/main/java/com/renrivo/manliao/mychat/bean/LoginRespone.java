package com.renrivo.manliao.mychat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of every login. Cached whole under "user_info" through SharedPreferenceUtils (Java
 * serialization), so it and all it holds are Serializable.
 */
public class LoginRespone implements Serializable {
    private long uid;
    private long ts;
    private String uuid;
    private String token;
    private String user_sig;
    private String task_link;
    private Info info;
    private int is_show_videochat_btn;
    private long mobile;
    private String wx;
    /**
     * "0", "1", or "2"/empty when not chosen yet (then CompleteInfoActivity opens).
     */
    private String sex;
    private int userLoginNum;
    private int isTrue;
    private int greet_auth;
    private Anchorinfo anchorinfo;
    /**
     * Suggested hosts; the login screens copy them only when there are exactly four.
     */
    private List<Anchorinfo> anchorinfos;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public String getTask_link() {
        return task_link;
    }

    public void setTask_link(String task_link) {
        this.task_link = task_link;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public int getIs_show_videochat_btn() {
        return is_show_videochat_btn;
    }

    public void setIs_show_videochat_btn(int is_show_videochat_btn) {
        this.is_show_videochat_btn = is_show_videochat_btn;
    }

    public long getMobile() {
        return mobile;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getUserLoginNum() {
        return userLoginNum;
    }

    public void setUserLoginNum(int userLoginNum) {
        this.userLoginNum = userLoginNum;
    }

    public int getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(int isTrue) {
        this.isTrue = isTrue;
    }

    public int getGreet_auth() {
        return greet_auth;
    }

    public void setGreet_auth(int greet_auth) {
        this.greet_auth = greet_auth;
    }

    public Anchorinfo getAnchorinfo() {
        return anchorinfo;
    }

    public void setAnchorinfo(Anchorinfo anchorinfo) {
        this.anchorinfo = anchorinfo;
    }

    public List<Anchorinfo> getAnchorinfos() {
        return anchorinfos;
    }

    public void setAnchorinfos(List<Anchorinfo> anchorinfos) {
        this.anchorinfos = anchorinfos;
    }

    public static class Info implements Serializable {
        private String nickname;
        private String avatar;
        private int vip;
        private int gold;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }
    }

    public static class Anchorinfo implements Serializable {
        private int aid;
        private String nickname;
        private String anchoravatar;
        private String anchorvideo;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAnchoravatar() {
            return anchoravatar;
        }

        public void setAnchoravatar(String anchoravatar) {
            this.anchoravatar = anchoravatar;
        }

        public String getAnchorvideo() {
            return anchorvideo;
        }

        public void setAnchorvideo(String anchorvideo) {
            this.anchorvideo = anchorvideo;
        }
    }
}
