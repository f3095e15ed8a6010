package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of user/visitor: the visitor count and some visitor avatars.
 */
public class VisitorRespone {
    private int visitornum;
    private List<String> avatar;

    public int getVisitornum() {
        return visitornum;
    }

    public void setVisitornum(int visitornum) {
        this.visitornum = visitornum;
    }

    public List<String> getAvatar() {
        return avatar;
    }

    public void setAvatar(List<String> avatar) {
        this.avatar = avatar;
    }
}
