package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of userinfo/remind: the reminder lines scrolled in the chat.
 */
public class userInfoRemindRespon {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
