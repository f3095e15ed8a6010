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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
