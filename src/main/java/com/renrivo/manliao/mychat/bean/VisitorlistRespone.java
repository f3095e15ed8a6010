/*
 * Holds one visitor entry filled by the JSON converter. time stays as text for display.
 */
package com.renrivo.manliao.mychat.bean;

/**
 * One visitor of user/visitorlist.
 */
public class VisitorlistRespone {
    /**
     * Defaults to 0 when the key is missing.
     */
    private int uid;
    private String avatar;
    private String nickname;
    private int sex;
    private int age;
    /** When the visit was, e.g. "2026-12-01 20:15". */
    private String time;

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getTime() {
        return time;
    }

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
