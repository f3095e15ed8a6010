package com.renrivo.manliao.mychat.bean;

/**
 * One host of user/shake, shown with a looping video.
 */
public class TytRespone {
    private int aid;
    private String video;
    private String nickname;
    private String avatar;
    /**
     * Price per minute, only shown.
     */
    private String gold;
    private int age;

    public int getAid() {
        return aid;
    }

    public String getVideo() {
        return video;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGold() {
        return gold;
    }

    public int getAge() {
        return age;
    }
}
