/*
 * A parsed list of hosts, each with just an avatar URL and a nickname, enough for a picture and a
 * name per entry.
 */
package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * The hosts shown in the fate (greeting) dialog.
 */
public class GreetListRespone {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
