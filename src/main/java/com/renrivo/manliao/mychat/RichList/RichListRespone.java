/*
 * A read-only ranking row. The fields are filled when the JSON answer is parsed, since there are
 * no setters, and read back only through the getters. level uses the shared Level badge type.
 */
package com.renrivo.manliao.mychat.RichList;

import com.renrivo.manliao.mychat.bean.Level;

/**
 * One row of the rich / honour list (anchor/honorlist).
 */
public class RichListRespone {
    /**
     * An int, unlike the long uid that the login answer and Config use.
     */
    private int uid;
    private String avatar;
    private String nickname;
    private int vip;
    private String state;
    private Level level;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getVip() {
        return vip;
    }

    public String getState() {
        return state;
    }

    public Level getLevel() {
        return level;
    }
}
