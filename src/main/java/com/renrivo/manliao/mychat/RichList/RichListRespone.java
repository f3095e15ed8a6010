package com.renrivo.manliao.mychat.RichList;

import com.renrivo.manliao.mychat.bean.Level;

/**
 * One row of the rich / honour list (anchor/honorlist).
 */
public class RichListRespone {
    private int uid;
    private String avatar;
    private String nickname;
    private int vip;
    private String state;
    private Level level;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }
}
