package com.renrivo.manliao.mychat.bean;

/**
 * One barrage (danmaku) item: who sent it and what it says.
 */
public class BarrageRespon {
    private String avatar;
    private String nickname;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
