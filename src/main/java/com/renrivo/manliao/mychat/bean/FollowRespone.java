/*
 * Parsed, read-only follow data. The two lists hold one shape of entry, since Fansinfo adds
 * nothing to Followinfo, so one item layout can show both lists. A list missing from the JSON
 * stays null.
 */
package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of user/followlist: the users one follows and one's fans.
 */
public class FollowRespone {
    private List<Followinfo> followinfo;
    private List<Fansinfo> fansinfo;

    public List<Followinfo> getFollowinfo() {
        return followinfo;
    }

    public List<Fansinfo> getFansinfo() {
        return fansinfo;
    }

    /**
     * Static so that JSON parsing can create it without an outer FollowRespone.
     */
    public static class Followinfo {
        /**
         * An int id, the same type as aid in FriendsListRespone.
         */
        private int aid;
        private String state;
        private String avatar;
        private int sex;
        private String nickname;
        private int age;
        /**
         * The same Level badge type that the home and ranking rows use.
         */
        private Level level;
        private String signature;

        public int getAid() {
            return aid;
        }

        public String getState() {
            return state;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }

        public String getNickname() {
            return nickname;
        }

        public int getAge() {
            return age;
        }

        public Level getLevel() {
            return level;
        }

        public String getSignature() {
            return signature;
        }
    }

    /** A fan: the same fields as a followed account. */
    public static class Fansinfo extends Followinfo {
    }
}
