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

    public List<String> getAvatar() {
        return avatar;
    }
}
